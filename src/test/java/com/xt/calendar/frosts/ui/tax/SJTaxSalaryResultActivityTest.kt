package com.xt.calendar.frosts.ui.tax

import android.app.Activity
import android.widget.TextView
import com.xt.calendar.frosts.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SJTaxSalaryResultActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    // No city, rates or items: the taxable amount is the salary less 5000.
    private fun incomeTax(salary: String): String {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        SJTaxSalaryResultActivity.actionStart(
            launcher, SJTaxBean("", salary, 0, "", "", "", "", "", "", "", "", "", "", "", "")
        )
        val screen = Robolectric.buildActivity(
            SJTaxSalaryResultActivity::class.java, shadowOf(launcher).nextStartedActivity
        ).setup().get()
        return screen.findViewById<TextView>(R.id.tv_incomeTax).text.toString()
    }

    @Test
    fun eachBracketTakesItsRateLessItsQuickDeduction() {
        mapOf(
            "4000" to "0.00", "6000" to "30.00", "41000" to "1080.00", "50000" to "1980.00",
            "149000" to "11880.00", "155000" to "13080.00", "355000" to "55580.00",
            "505000" to "97080.00", "705000" to "159080.00", "1005000" to "268080.00"
        ).forEach { (salary, tax) -> assertEquals(salary, tax, incomeTax(salary)) }
    }
}
