/*
 * Tests the network speed flow. SJNetSpeedActivity runs a measurement against LocalApi, stores it
 * in ThresholdSettings and forwards to SJFinishActivity with from_statu 6; that screen's texts
 * depend on the flag and on the stored value. finishPage builds the result screen directly with a
 * given flag, so texts and tiers can be checked without a run. advanceUntil comes from
 * SJNetSpeedFragmentTest.kt in the same package.
 */
package com.xt.calendar.frosts.ui.netspeed

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.settings.ThresholdSettings
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.stub.LocalApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SJNetSpeedActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun finishPage(from: Int) = Robolectric.buildActivity(SJFinishActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SJFinishActivity::class.java).putExtra("from_statu", from))
        .setup().get()

    private fun SJFinishActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun testOpensResultThenSkipsWithinFiveMinutes() {
        LocalApi.start()
        // Zeroed first so the later mb > 1 check proves this run wrote a new value.
        ThresholdSettings.getInstance().threshold = 0f
        val speed = Robolectric.buildActivity(SJNetSpeedActivity::class.java).setup().get()
        advanceUntil { speed.isFinishing }
        val next = shadowOf(speed).nextStartedActivity
        assertEquals(6, next.getIntExtra("from_statu", 0))
        val mb = ThresholdSettings.getInstance().threshold
        assertTrue(mb > 1f)
        val result = Robolectric.buildActivity(SJFinishActivity::class.java, next).setup().get()
        assertEquals("网络测速", result.text(R.id.tv_common_title))
        assertEquals("${mb}MB/S", result.text(R.id.tv_finish_context))
        assertTrue(result.text(R.id.tv_style_ok).matches(Regex("相当于(50|100|200|500|1000)MB带宽")))

        // Right after a finished run, a new speed screen finishes at once and goes straight to the
        // result screen.
        val again = Robolectric.buildActivity(SJNetSpeedActivity::class.java).setup().get()
        assertTrue(again.isFinishing)
        assertEquals(SJFinishActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun safetyTexts() {
        val page = finishPage(5)
        assertEquals("安全测试", page.text(R.id.tv_common_title))
        assertEquals("检测完成", page.text(R.id.tv_finish_context))
        assertEquals("该网络未发生安全隐患", page.text(R.id.tv_style_ok))
    }

    @Test
    fun bandwidthTiers() {
        // Tier bounds: 9.99 gives 50 and 10 gives 100; 49.9 gives 200 and 50 gives 500; 149 gives
        // 1000. Both 0 and 150 fall outside every tier and show 0.
        for ((mb, tier) in listOf(0f to 0, 9.99f to 50, 10f to 100, 49.9f to 200, 50f to 500, 149f to 1000, 150f to 0)) {
            ThresholdSettings.getInstance().threshold = mb
            assertEquals("相当于${tier}MB带宽", finishPage(6).text(R.id.tv_style_ok))
        }
    }
}
