package com.xt.calendar.frosts.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /** Parses [text] with [pattern]; "2024-3-5" also fits "yyyy-MM-dd". Throws on text that does not fit. */
    fun strToDate(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.CHINA).parse(text)!!
}
