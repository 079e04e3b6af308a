package com.xt.calendar.frosts.ui.tax

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SJTaxSalaryResultActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun start(bean: SJTaxBean): Intent {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        SJTaxSalaryResultActivity.actionStart(launcher, bean)
        return shadowOf(launcher).nextStartedActivity
    }

    private fun Intent.shown(id: Int) = Robolectric.buildActivity(SJTaxSalaryResultActivity::class.java, this)
        .setup().get().findViewById<TextView>(id).text.toString()

    // No city, rates or items: the taxable amount is the salary less 5000.
    private fun incomeTax(salary: String) =
        start(SJTaxBean("", salary, 0, "", "", "", "", "", "", "", "", "", "", "", "")).shown(R.id.tv_incomeTax)

    @Test
    fun eachBracketTakesItsRateLessItsQuickDeduction() {
        mapOf(
            "4000" to "0.00", "6000" to "30.00", "41000" to "1080.00", "50000" to "1980.00",
            "149000" to "11880.00", "155000" to "13080.00", "355000" to "55580.00",
            "505000" to "97080.00", "705000" to "159080.00", "1005000" to "268080.00"
        ).forEach { (salary, tax) -> assertEquals(salary, tax, incomeTax(salary)) }
    }

    // A salary below 上海's floor pays on the floor (8% of 5975); the figures come back when the
    // screen is recreated after its process died and the handed-over bean is gone.
    @Test
    fun lowSalaryPaysOnTheFloorAndSurvivesProcessDeath() {
        val intent = start(SJTaxBean("上海", "4000", 0, "8", "", "", "", "", "", "", "", "", "", "", ""))
        SJTaxSalaryResultActivity::class.java.getDeclaredField("taxBean").apply { isAccessible = true }.set(null, null)
        assertEquals("478.00", intent.shown(R.id.tv_total_personal_social_security))
    }
}
