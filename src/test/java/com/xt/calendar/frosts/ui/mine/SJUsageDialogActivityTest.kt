/*
 * One Robolectric test builds SJUsageDialogActivity with no Intent. It reads the window attributes
 * and the animation drawable straight after setup(), without idling the looper.
 */
package com.xt.calendar.frosts.ui.mine

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.xt.calendar.frosts.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The usage sheet floats at the bottom, full width, with its frame animation running. */
@RunWith(RobolectricTestRunner::class)
class SJUsageDialogActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun sheetAtBottomWithAnimationRunning() {
        val a = Robolectric.buildActivity(SJUsageDialogActivity::class.java).setup().get()
        assertTrue(a.window.isFloating)
        assertEquals(Gravity.BOTTOM, a.window.attributes.gravity)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.window.attributes.width)
        val anim = a.findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable
        assertEquals(3, anim.numberOfFrames)
        // This is checked without idling, so the animation must already be running once setup()
        // has resumed the activity.
        assertTrue(anim.isRunning)
    }
}
