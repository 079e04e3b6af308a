package com.xt.calendar.frosts.util

import java.util.Calendar

object CalendarUtils {

    /** Number of days of a month (1-12), which is also its last day: 2024, 2 gives 29. */
    fun getLastDayOfMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
