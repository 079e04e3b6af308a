package com.xt.calendar.frosts.ui.tax

import android.content.Intent
import android.widget.TextView
import com.xt.calendar.frosts.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SJTaxAwardsResultActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun incomeTax(awards: String, monthSalary: String): String {
        val intent = Intent(RuntimeEnvironment.getApplication(), SJTaxAwardsResultActivity::class.java)
            .putExtra("preTaxIncome", awards).putExtra("monthSalary", monthSalary)
        val screen = Robolectric.buildActivity(SJTaxAwardsResultActivity::class.java, intent).setup().get()
        return screen.findViewById<TextView>(R.id.tv_incomeTax).text.toString()
    }

    // The bonus / 12 picks the bracket (a shared bound takes the lower one); its rate and quick
    // deduction apply to the whole bonus.
    @Test
    fun monthlyShareChoosesTheBracketForTheWholeBonus() {
        mapOf(
            "18000" to "540.00", "54000" to "5295.00", "90000" to "17445.00", "120000" to "28995.00",
            "600000" to "177245.00", "720000" to "246495.00", "1200000" to "526495.00",
            // Shares of 35000.50 and 55000.50 lie between the whole-number bounds.
            "420006" to "123246.80", "660006" to "225497.10"
        ).forEach { (awards, tax) -> assertEquals(awards, tax, incomeTax(awards, "5000")) }
    }

    // Below 3500 the shortfall comes off first and the tax is on the rest: (18500 - 500) / 12 = 1500
    // stays in the 3% bracket, 3% of 18000; a bonus within the shortfall owes nothing.
    @Test
    fun monthSalaryBelow3500IsMadeUpFromTheBonusFirst() {
        assertEquals("540.00", incomeTax("18500", "3000"))
        assertEquals("1745.00", incomeTax("18500", "5000"))
        assertEquals("0.00", incomeTax("400", "3000"))
    }
}
