/*
 * Clamps a monthly amount to a per-city floor and ceiling, with one table for the social insurance
 * base and one for the housing fund base. Both functions compare the city name by exact equality,
 * so only the thirteen plain names listed are recognised. Any other string, including prefixed
 * titles like "aa北京", yields 0.0. The two tables share the clamping rule but not the bounds, so
 * the same amount and city can give different results from each.
 */
package com.xt.calendar.frosts.ui.tax

// Below the lower bound the base is the floor, at or above the upper bound it is capped, otherwise the input is kept.
object SJCalTaxTools {

    /**
     * Clamps num to the city's contribution base: below the floor the result is the floor.
     * Example for 上海: 5000 gives 5975, 10000 gives 10000, 40000 gives 31014.
     */
    @JvmStatic
    fun getFiveInsurance(num:Double, city:String?): Double {
        // Stays 0.0 when city is null or not one of the listed names, because the when has no else
        // branch.
        var insurance:Double = 0.0
        when(city){
            "上海" -> insurance = when {
                // The floor test is strict and the cap test inclusive: 5975.0 itself falls to else
                // and is returned unchanged, while 31014.0 takes the cap branch, which returns the
                // same value.
                num < 5975.0 -> 5975.0
                num >= 31014.0 -> 31014.0
                else -> num
            }
            "北京" -> insurance = when {
                num < 5360.0 -> 5360.0
                num >= 28221.0 -> 28221.0
                else -> num
            }
            "南京" -> insurance = when {
                num < 3368.0 -> 3368.0
                num >= 19335.0 -> 19335.0
                else -> num
            }
            "合肥" -> insurance = when {
                num < 3017.0 -> 3017.0
                num >= 15085.0 -> 15085.0
                else -> num
            }
            "太原" -> insurance = when {
                num < 3235.0 -> 3235.0
                num >= 16176.0 -> 16176.0
                else -> num
            }
            "天津" -> insurance = when {
                num < 3364.0 -> 3364.0
                num >= 18969.0 -> 18969.0
                else -> num
            }
            "广州" -> insurance = when {
                // Here the insurance floor equals the fund floor of 2100, but the caps differ
                // (30876 here, 33786 for the fund), so 32000 gives 30876 here and 32000 from
                // getProvidentFund.
                num < 2100.0 -> 2100.0
                num >= 30876.0 -> 30876.0
                else -> num
            }
            "成都" -> insurance = when {
                num < 2193.0 -> 2193.0
                num >= 16445.0 -> 16445.0
                else -> num
            }
            "杭州" -> insurance = when {
                num < 3222.0 -> 3222.0
                num >= 17881.0 -> 17881.0
                else -> num
            }
            "济南" -> insurance = when {
                num < 3746.0 -> 3746.0
                num >= 18726.0 -> 18726.0
                else -> num
            }
            "福州" -> insurance = when {
                num < 1800.0 -> 1800.0
                num >= 17442.0 -> 17442.0
                else -> num
            }
            "西安" -> insurance = when {
                num < 3121.0 -> 3121.0
                num >= 19710.0 -> 19710.0
                else -> num
            }
            "长沙" -> insurance = when {
                num < 2859.0 -> 2859.0
                num >= 15162.0 -> 15162.0
                else -> num
            }
        }
        // NaN fails both comparisons and is returned as is for a listed city; any negative amount
        // goes to the floor.
        return insurance
    }

    /**
     * Same clamping rule as getFiveInsurance, with separate floors and ceilings per city. Example
     * for 北京: 2000 gives 2320, 20000 gives 20000, 30000 gives 28221. A null or unlisted city gives
     * 0.0.
     */
    @JvmStatic
    fun getProvidentFund(num:Double,city:String?): Double {
        var fund:Double = 0.0
        when(city){
            "上海" -> fund = when {
                num < 2480.0 -> 2480.0
                // The fund floor for 上海 is lower than its insurance floor (2480 against 5975), so
                // 3000 is kept here but raised to 5975 by getFiveInsurance.
                num >= 31014.0 -> 31014.0
                else -> num
            }
            "北京" -> fund = when {
                num < 2320.0 -> 2320.0
                num >= 28221.0 -> 28221.0
                else -> num
            }
            "南京" -> fund = when {
                num < 2280.0 -> 2280.0
                // For 南京 the fund cap 34500 lies above the insurance cap 19335, so 25000 is kept
                // here but capped at 19335 by getFiveInsurance.
                num >= 34500.0 -> 34500.0
                else -> num
            }
            "合肥" -> fund = when {
                num < 1550.0 -> 1550.0
                num >= 24207.0 -> 24207.0
                else -> num
            }
            "太原" -> fund = when {
                num < 1620.0 -> 1620.0
                num >= 21636.0 -> 21636.0
                else -> num
            }
            "天津" -> fund = when {
                num < 2050.0 -> 2050.0
                num >= 29730.0 -> 29730.0
                else -> num
            }
            "广州" -> fund = when {
                num < 2100.0 -> 2100.0
                num >= 33786.0 -> 33786.0
                else -> num
            }
            "成都" -> fund = when {
                num < 1780.0 -> 1780.0
                num >= 25499.0 -> 25499.0
                else -> num
            }
            "杭州" -> fund = when {
                num < 2010.0 -> 2010.0
                num >= 32077.0 -> 32077.0
                else -> num
            }
            "济南" -> fund = when {
                num < 1730.0 -> 1730.0
                num >= 27098.0 -> 27098.0
                else -> num
            }
            "福州" -> fund = when {
                num < 1720.0 -> 1720.0
                num >= 24120.0 -> 24120.0
                else -> num
            }
            "西安" -> fund = when {
                num < 1950.0 -> 1950.0
                num >= 24829.0 -> 24829.0
                else -> num
            }
            "长沙" -> fund = when {
                num < 1700.0 -> 1700.0
                num >= 26400.0 -> 26400.0
                else -> num
            }
        }
        return fund
    }
    
}
