// Stands in for com.lunar.calendar.LunarDate (not served): a day's stem-branch pairs, computed with cn.6tail:lunar.
package com.lunar.calendar

import com.nlf.calendar.Lunar
import java.util.Date

class LunarDate(date: Date) {

    private val lunar = Lunar.fromDate(date)

    /** The day's heavenly stem, 0 = 甲 … 9 = 癸. */
    val dayStemIndex: Int get() = lunar.dayGanIndex

    /** The day's earthly branch, 0 = 子 … 11 = 亥. */
    val dayBranchIndex: Int get() = lunar.dayZhiIndex

    /** The lunar year's pair, changing at the lunar new year: 2024-06-15 gives 甲辰. */
    fun yearGanZhi(): String = lunar.yearInGanZhi

    /** The month's pair, changing at each month's solar term: 2024-06-15 gives 庚午. */
    fun monthGanZhi(): String = lunar.monthInGanZhi
}
