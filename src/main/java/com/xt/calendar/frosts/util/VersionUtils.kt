package com.xt.calendar.frosts.util

object VersionUtils {

    /**
     * Whether newVersion is newer than oldVersion, compared part by part as numbers
     * ("1.0.9" < "1.0.10"); a missing part counts as 0.
     */
    fun isUpdata(oldVersion: String, newVersion: String): Boolean {
        val old = oldVersion.split(".")
        val new = newVersion.split(".")
        for (i in 0 until maxOf(old.size, new.size)) {
            val o = old.getOrNull(i)?.toInt() ?: 0
            val n = new.getOrNull(i)?.toInt() ?: 0
            if (n != o) {
                return n > o
            }
        }
        return false
    }
}
