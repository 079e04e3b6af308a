// Stands in for Tencent's MMKV (its AAR needs a native library): the members the app calls, kept in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val sp: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = sp.edit().putString(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = sp.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = sp.edit().putInt(key, value).commit()

    fun decodeString(key: String): String? = sp.getString(key, null)

    fun decodeBool(key: String): Boolean = sp.getBoolean(key, false)

    fun decodeInt(key: String): Int = sp.getInt(key, 0)

    fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    companion object {
        private var context: Context? = null

        /** Must run before defaultMMKV(); returns the storage folder as MMKV does. */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV =
            MMKV(context!!.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
    }
}
