/*
 * Checks that ThemeSettings.getThemeRes falls back to Theme_CalendarFrost and otherwise returns
 * the style id stored in default MMKV under "theme". It also checks that FunctionClickListener
 * hands the clicked view to its lambda, typed by its type parameter.
 */
package app.ui.common

import android.widget.TextView
import com.tencent.mmkv.MMKV
import com.xt.calendar.frosts.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ThemeSettings and FunctionClickListener. */
@RunWith(RobolectricTestRunner::class)
class ThemeSettingsTest {
    @After fun tearDown() { stopKoin() }

    @Test fun defaultThenStoredTheme() {
        assertEquals(R.style.Theme_CalendarFrost, ThemeSettings.getThemeRes())
        // Writes the very key that getThemeRes reads, after the default has already been checked
        // in this test.
        MMKV.defaultMMKV().encode("theme", android.R.style.Theme_Black)
        assertEquals(android.R.style.Theme_Black, ThemeSettings.getThemeRes())
    }

    @Test fun clickListenerPassesTheView() {
        val tv = TextView(RuntimeEnvironment.getApplication())
        var got: TextView? = null
        // The type argument lets the lambda receive the view as a TextView without a cast.
        tv.setOnClickListener(FunctionClickListener<TextView> { got = it })
        tv.performClick()
        assertSame(tv, got)
    }
}
