/*
 * Each getInstance call wraps a new SharedPreferences handle. Writes use apply, so they are saved
 * in the background.
 */
package com.xt.calendar.frosts.util

import android.content.Context
import android.content.SharedPreferences

/** SharedPreferences by file name; getInstance() uses the file "spUtils". */
class SPUtils private constructor(private val sp: SharedPreferences) {

    /**
     * -1 marks a missing key, so a stored -1 reads the same as no value.
     */
    fun getLong(key: String): Long = sp.getLong(key, -1L)

    fun put(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    companion object {
        fun getInstance(): SPUtils = getInstance("spUtils")

        fun getInstance(name: String): SPUtils =
            SPUtils(Utils.app.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
