/*
 * Checks ChineseCalendarUtils against lunar 2023, which has a leap second month, and 2022, which
 * has none. getLeapMonth gives the leap month as a negative number, or 0 when there is none.
 * getLunarMonthDays takes that signed month, while getMonthDays takes the month's 1-based position
 * in the year with the leap month counted.
 */
package app.calendar.util

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ChineseCalendarUtilsTest {
    @Test fun leapYear2023() {
        assertEquals(-2, ChineseCalendarUtils.getLeapMonth(2023))
        assertEquals(0, ChineseCalendarUtils.getLeapMonth(2022))
        // 2023: 正月29 二月30 闰二月29 三月29 四月30
        assertArrayEquals(intArrayOf(29, 30, 29, 29, 30),
            intArrayOf(1, 2, -2, 3, 4).map { ChineseCalendarUtils.getLunarMonthDays(2023, it) }.toIntArray())
        // customary month 3 of 2023 is the leap second month, 4 is the third month
        assertEquals(29, ChineseCalendarUtils.getMonthDays(2023, 3, false))
        // Position 5 is the fourth month, because the leap month holds position 3; it has 30 days.
        assertEquals(30, ChineseCalendarUtils.getMonthDays(2023, 5, false))
        val names = ChineseCalendarUtils.getMonthNames(ChineseCalendarUtils.getLeapMonth(2023))
        assertEquals(listOf("一", "二", "闰二", "三"), names.take(4))
        // Twelve regular months plus the leap month, inserted after the month it repeats.
        assertEquals(13, names.size)
        assertEquals("初十", ChineseCalendarUtils.getDayName(10))
        assertEquals("二十", ChineseCalendarUtils.getDayName(20))
    }
}
