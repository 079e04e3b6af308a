package com.xt.calendar.frosts.ui.tax

import com.xt.calendar.frosts.ui.tax.SJCalTaxTools.getFiveInsurance
import com.xt.calendar.frosts.ui.tax.SJCalTaxTools.getProvidentFund
import org.junit.Assert.assertEquals
import org.junit.Test

class SJCalTaxToolsTest {

    // Below the floor the base is the floor, from the ceiling on it is capped; each table has its own bounds.
    @Test
    fun basesAreClampedPerCity() {
        assertEquals(5975.0, getFiveInsurance(5000.0, "上海"), 0.0)
        assertEquals(10000.0, getFiveInsurance(10000.0, "上海"), 0.0)
        assertEquals(31014.0, getFiveInsurance(40000.0, "上海"), 0.0)
        assertEquals(2320.0, getProvidentFund(2000.0, "北京"), 0.0)
        assertEquals(19335.0, getFiveInsurance(30000.0, "南京"), 0.0)
        assertEquals(30000.0, getProvidentFund(30000.0, "南京"), 0.0)
    }

    @Test
    fun unknownOrPrefixedCityGivesZero() {
        for (city in listOf(null, "aa北京", "")) {
            assertEquals(0.0, getFiveInsurance(10000.0, city) + getProvidentFund(10000.0, city), 0.0)
        }
    }
}
