/*
 * advanceUntil, also used by SJNetSpeedActivityTest, steps the main looper 100 ms at a time until
 * a condition holds. The one test drives the speed tab in MainActivity: it clears the history and
 * starts a run. It then shows that a second tap mid-run changes nothing, and checks the finish
 * toast, the single saved record and the detail screen built from the Intent the run started.
 */
package com.xt.calendar.frosts.ui.netspeed

import android.os.Looper
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.stub.LocalApi
import com.xt.calendar.frosts.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs the main looper with its clock moving (animations, postDelayed) until [done] holds. */
fun advanceUntil(timeoutMs: Long = 30000, done: () -> Boolean) {
    // The deadline is wall-clock time, not looper time, so timeoutMs bounds how long the test
    // really waits.
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A real pause each round gives work on other threads time to post its results before the
        // next idle.
        Thread.sleep(20)
    }
}

@RunWith(RobolectricTestRunner::class)
class SJNetSpeedFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun tabTestSavesRecordAndOpensDetail() {
        LocalApi.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Cleared after MainActivity is built, so the one record asserted below comes from this
        // run.
        SJNetSpeedHistoryUtils.removeAll()
        main.findViewById<android.view.View>(R.id.ll_five).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val start = main.findViewById<TextView>(R.id.tv_start)
        val nds = main.findViewById<TextView>(R.id.tv_nds)
        assertEquals("开始测速", start.text.toString())

        start.performClick()
        assertEquals("测速中...", start.text.toString())
        // Lets the 2 s count-up animations end before the ping (at least 3 s away) is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // The ping against 127.0.0.1 averages under 1 ms, which the page shows as "0.00".
        advanceUntil { nds.text.toString() == "0.00" }
        // A tap during the run must not restart or stop it: half a second later the label and the
        // ping are unchanged.
        start.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("测速中...", start.text.toString())
        assertEquals("0.00", nds.text.toString())

        advanceUntil { start.text.toString() == "开始测速" }
        assertEquals("测速完成", ShadowToast.getTextOfLatestToast())
        val saved = SJNetSpeedHistoryUtils.getHistoryList()
        assertEquals(1, saved.size)
        assertEquals("0.00", saved[0].nds)
        assertTrue(saved[0].downSpeed.toDouble() > 1.0)

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SJNetSpeedFinishActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(SJNetSpeedFinishActivity::class.java, intent).setup().get()
        assertEquals(saved[0].downSpeed, detail.findViewById<TextView>(R.id.tv_up_speed).text.toString())
        assertEquals(saved[0].createTime, detail.findViewById<TextView>(R.id.tv_create_time).text.toString())
    }
}
