/*
 * Exercises MainActivity's bottom bar, fragment handling, back handling and launch extras under
 * Robolectric, with the local server started before each test and Koin stopped after it. A tab tap
 * clicks an ll_* container and idles the main looper. Afterwards exactly one fragment in the
 * FragmentManager must be visible, and that fragment tells which tab shows. The recreation test
 * keeps the ActivityController so that it can rebuild the activity and look at the restored
 * fragments.
 */
package com.xt.calendar.frosts.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.stub.LocalApi
import com.xt.calendar.frosts.ui.home.SJCalendarFragment
import com.xt.calendar.frosts.ui.home.SJConstellationFragment
import com.xt.calendar.frosts.ui.netspeed.SJNetSpeedFragment
import com.xt.calendar.frosts.ui.tax.SJTaxFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Text colour of the selected tab's label.
     */
    private val blue = 0xFF4D79ED.toInt()
    /**
     * Text colour of unselected tab labels.
     */
    private val grey = 0xFF999999.toInt()

    @Before
    fun setUp() {
        LocalApi.start()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    // Each tab shows its fragment (made once, then shown/hidden) and restyles the bar; the selected tab ignores taps.
    @Test
    fun tabsSwitchFragments() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        // Returns the only visible fragment; single throws if none is shown or several are.
        fun tap(tab: Int): Fragment {
            activity.findViewById<android.view.View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return fm.fragments.single { !it.isHidden }
        }
        // At start, the calendar fragment is the only one added.
        val calendar = fm.fragments.single()
        assertFalse(calendar.isHidden)
        assertTrue(tap(R.id.ll_three) is SJConstellationFragment)
        assertTrue(calendar.isHidden)
        assertEquals(blue, activity.findViewById<TextView>(R.id.tv_three).currentTextColor)
        assertEquals(grey, activity.findViewById<TextView>(R.id.tv_one).currentTextColor)
        // createdFromResId tells which drawable each icon was loaded from: home3 for the selected
        // third tab, home_mar for the deselected first tab.
        assertEquals(R.drawable.home3, shadowOf(activity.findViewById<ImageView>(R.id.iv_three).drawable).createdFromResId)
        assertEquals(R.drawable.home_mar, shadowOf(activity.findViewById<ImageView>(R.id.iv_one).drawable).createdFromResId)
        assertTrue(tap(R.id.ll_four) is SJTaxFragment)
        assertTrue(tap(R.id.ll_five) is SJNetSpeedFragment)
        assertEquals(R.drawable.novice_sign_img, shadowOf(activity.findViewById<ImageView>(R.id.iv_five).drawable).createdFromResId)
        // Coming back to the calendar reuses the first instance; four fragments are now added, one
        // per visited tab, and none has been removed.
        assertSame(calendar, tap(R.id.ll_one))
        assertEquals(4, fm.fragments.size)

        // A tap on the selected tab does not reset the bar.
        activity.findViewById<android.view.View>(R.id.ll_bot).setBackgroundColor(Color.RED)
        // The red background set just before survives the tap, so tapping the selected tab did not
        // restyle the bar.
        assertSame(calendar, tap(R.id.ll_one))
        assertEquals(Color.RED, (activity.findViewById<android.view.View>(R.id.ll_bot).background as ColorDrawable).color)
    }

    // After a recreation each tab keeps one fragment, and only the calendar shows.
    @Test
    fun recreationKeepsOneFragmentPerTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun tapTax() { controller.get().findViewById<android.view.View>(R.id.ll_four).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        tapTax()
        // recreate destroys and rebuilds the activity, and the FragmentManager restores the
        // fragments that were added.
        controller.recreate()
        val fm = controller.get().supportFragmentManager
        // Only the two fragments added before recreation come back, and the calendar shows even
        // though tax was the last tab selected.
        assertEquals(listOf(SJCalendarFragment::class.java, SJTaxFragment::class.java), fm.fragments.map { it.javaClass })
        assertTrue(fm.fragments.single { !it.isHidden } is SJCalendarFragment)
        // tapTax reads controller.get() each time, so it now clicks the rebuilt activity's tab.
        tapTax()
        // Still two fragments: the restored tax fragment is shown again instead of a new one being
        // added.
        assertEquals(2, fm.fragments.size)
        assertTrue(fm.fragments.single { !it.isHidden } is SJTaxFragment)
    }

    // The first back toasts, a second one right after finishes.
    @Test
    fun backTwiceFinishes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first back press only shows a toast.
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // A second press, with the looper clock not advanced, finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    // The "intent" extra is read and removed on launch; a new intent is read the same way.
    @Test
    fun pushExtraIsReadAndRemoved() {
        // An explicit component, so the intent resolves to MainActivity.
        val launch = Intent(Intent.ACTION_MAIN).setClassName("com.xt.calendar.frosts", MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch.putExtra("intent", "weather")).setup()
        val activity = controller.get()
        // action holds the value of the "intent" extra read at launch.
        assertEquals("weather", activity.action)
        assertFalse(activity.intent.hasExtra("intent"))

        // newIntent delivers the second intent to the running activity, which reads the extra the
        // same way.
        controller.newIntent(Intent(launch).putExtra("intent", "home"))
        assertEquals("home", activity.action)
        assertFalse(activity.intent.hasExtra("intent"))
        // Neither value starts another activity, and the calendar stays in fl_mine.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_mine) is SJCalendarFragment)
    }
}
