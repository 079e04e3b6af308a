/*
 * Weekday names in Chinese, and date formatting with the Chinese locale.
 */
package com.xt.calendar.frosts.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    private const val WEEK_DAYS = "日一二三四五六"

    /** Weekday of a date, month 1-12: 星期一 … 星期日. */
    fun getWeek(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so Monday gives 2, which is index 1, or 一.
        return "星期" + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    fun dateToStr(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)
}
