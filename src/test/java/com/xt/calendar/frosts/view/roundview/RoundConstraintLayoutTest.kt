/*
 * Builds RoundConstraintLayout from hand-made attribute sets under Robolectric. It checks how the
 * layout's delegate reads the shared RoundTextView styleable and which background it installs.
 * Every view is laid out at 120 × 48 px, so radii that depend on the view's size can be checked.
 */
package com.xt.calendar.frosts.view.roundview

import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import com.xt.calendar.frosts.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoundConstraintLayoutTest {
    @After fun tearDown() { stopKoin() }

    /**
     * Each pair is an attribute resource id and the raw string it would have in XML, such as "9px"
     * or "#FFFF0000".
     */
    private fun inflate(vararg attrs: Pair<Int, String>): RoundConstraintLayout {
        val set = Robolectric.buildAttributeSet()
        attrs.forEach { set.addAttribute(it.first, it.second) }
        return RoundConstraintLayout(RuntimeEnvironment.getApplication(), set.build()).apply { layout(0, 0, 120, 48) }
    }

    @Test fun attributesAtTheirIndicesAndBackground() {
        val names = "bgColor bgEndColor bgPressColor bgPressEndColor bgPressStartColor bgStartColor cornerRadius " +
            "cornerRadius_BL cornerRadius_BR cornerRadius_TL cornerRadius_TR isRadiusHalfHeight isRippleEnable " +
            "isWidthHeightEqual strokeColor strokeDashGap strokeDashWidth strokePressColor strokeWidth textPressColor"
        val res = RuntimeEnvironment.getApplication().resources
        // Checks that each index of R.styleable.RoundTextView names the expected attribute, so a
        // change to the attribute list fails here first.
        assertEquals(names.split(" ").map { "pub_$it" }, R.styleable.RoundTextView.map { res.getResourceEntryName(it) })

        val v = inflate(R.attr.pub_bgColor to "#FFFF0000", R.attr.pub_bgPressColor to "#FF00FF00",
            R.attr.pub_cornerRadius_TR to "9px", R.attr.pub_strokeWidth to "2px", R.attr.pub_isRippleEnable to "false")
        val d = v.delegate
        // pressedStrokeColor is never set and reads as Int.MAX_VALUE, the value kept for a missing
        // colour; "9px" and "2px" read as 9 and 2 at density 1.
        assertEquals(listOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 9, 2, Int.MAX_VALUE),
            listOf(d.solidColor, d.pressedSolidColor, d.topRightRadius, d.strokeWidth, d.pressedStrokeColor))
        // With ripple disabled, the background is a StateListDrawable rather than the
        // RippleDrawable used when ripple is on.
        assertTrue(v.background is StateListDrawable)

        // ripple on by default; half-height radius 48 / 2 at density 1
        val round = inflate(R.attr.pub_bgColor to "#FF4D79ED", R.attr.pub_isRadiusHalfHeight to "true")
        assertTrue(round.background is RippleDrawable)
        assertEquals(24, round.delegate.cornerRadius)
    }

    // Only a pressed stroke set: the pressed gradient keeps the normal colours, ripple on or off.
    @Test fun pressedGradientFallsBackToNormalColours() {
        for (ripple in listOf("true", "false")) {
            val v = inflate(R.attr.pub_bgStartColor to "#FF112233", R.attr.pub_bgEndColor to "#FF445566",
                R.attr.pub_strokePressColor to "#FFFF0000", R.attr.pub_isRippleEnable to ripple)
            // The ripple string doubles as the failure message, so a failure names which pass
            // failed.
            assertEquals(ripple, listOf(0xFF112233.toInt(), 0xFF445566.toInt()), v.delegate.pressedDrawable.colors!!.toList())
        }
    }
}
