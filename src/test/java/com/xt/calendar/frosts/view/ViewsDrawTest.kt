/*
 * Runs two custom views under Robolectric and checks both their computed geometry and what they
 * draw. Each view draws onto a Canvas subclass that logs every drawText string and rotate angle,
 * then passes the call on. Temperature15DayView is laid out by hand and checked on its day and
 * night point coordinates and its two labels. SpeedTestView is animated to a value, then measured
 * and laid out, and checked on its tick labels and its final needle turn.
 */
package com.xt.calendar.frosts.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View.MeasureSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewsDrawTest {
    /**
     * Stops Koin after each test, so a Koin context started during one test does not carry over
     * into the next.
     */
    @After fun tearDown() { stopKoin() }

    /** Records the texts and rotations drawn. */
    class Recorder(w: Int, h: Int) : Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)) {
        val texts = mutableListOf<String>()
        val turns = mutableListOf<Float>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts.add(text); super.drawText(text, x, y, paint) }
        override fun rotate(degrees: Float) { turns.add(degrees); super.rotate(degrees) }
    }

    @Test fun temperatureColumn() {
        val v = Temperature15DayView(RuntimeEnvironment.getApplication())
        v.minTemp = 10; v.maxTemp = 30; v.temperatureDay = 25; v.temperatureNight = 15
        v.layout(0, 0, 100, 400)
        val c = Recorder(100, 400)
        v.draw(c)
        assertEquals(listOf(50, 140, 260), listOf(v.getxPointDay(), v.getyPointDay(), v.getyPointNight()))
        assertEquals(listOf("25°", "15°"), c.texts)
    }

    @Test fun speedDial() {
        val v = SpeedTestView(RuntimeEnvironment.getApplication())
        // The value is set as 30 × 1024 and read back as 30, so the view keeps it divided by 1024.
        v.setSpeedValue(30 * 1024f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(30.0, v.getSpeedValue(), 0.01)
        v.measure(MeasureSpec.makeMeasureSpec(220, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(170, MeasureSpec.EXACTLY))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val c = Recorder(v.measuredWidth, v.measuredHeight)
        v.draw(c)
        assertEquals(listOf("10", "0", "1", "2", "5", "25", "50", "75", "100"), c.texts)
        // 30 lies in 25–50: 1 + 5·29 + 29/5 = 151.8°, drawn as a turn of 151.8 − 120
        assertEquals(31.8f, c.turns.last(), 0.01f)
    }
}
