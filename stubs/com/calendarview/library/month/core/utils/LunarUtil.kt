// Stands in for the calendar library's LunarUtil (not served): solar to lunar texts, computed with cn.6tail:lunar.
package com.calendarview.library.month.core.utils

import com.nlf.calendar.Solar

object LunarUtil {

    /** Lunar month and day texts of a solar date (month 1-12): 2024-06-15 gives ["五月", "初十"]; a leap month reads "闰二月". */
    fun solarToLunar(year: Int, month: Int, day: Int): Array<String> {
        val lunar = Solar.fromYmd(year, month, day).lunar
        return arrayOf(lunar.monthInChinese + "月", lunar.dayInChinese)
    }
}
