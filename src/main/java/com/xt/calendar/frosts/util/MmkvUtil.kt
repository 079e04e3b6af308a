/*
 * Each call fetches the default MMKV instance, and every setter overwrites its key.
 */
package com.xt.calendar.frosts.util

import com.tencent.mmkv.MMKV

/** Key-value storage in the default MMKV. */
object MmkvUtil {

    fun set(key: String, value: String) = MMKV.defaultMMKV().encode(key, value)

    fun set(key: String, value: Boolean) = MMKV.defaultMMKV().encode(key, value)

    fun set(key: String, value: Int) = MMKV.defaultMMKV().encode(key, value)

    fun getString(key: String): String? = MMKV.defaultMMKV().decodeString(key)

    /**
     * An absent key reads as 0 here, as false in getBoolean and as null in getString.
     */
    fun getInt(key: String): Int = MMKV.defaultMMKV().decodeInt(key)

    fun getBoolean(key: String): Boolean = MMKV.defaultMMKV().decodeBool(key)
}
