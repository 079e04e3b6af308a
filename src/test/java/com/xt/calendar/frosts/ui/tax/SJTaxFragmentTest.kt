/*
 * Tests the tax tab of MainActivity. setUp starts LocalApi, opens the tab through ll_four and
 * keeps the single SJTaxFragment's root view, so every lookup stays inside that fragment.
 * Robolectric does not launch the screens the tab starts, so each is built with open() from the
 * Intent main recorded, and results go back through receiveResult. Every tap goes through tap(),
 * which moves the system clock before clicking and then idles the looper. toastOnStart clears
 * earlier toasts, so null means the press raised none.
 */
package com.xt.calendar.frosts.ui.tax

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.stub.LocalApi
import com.xt.calendar.frosts.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SJTaxFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var tab: View

    @Before
    fun openTaxTab() {
        LocalApi.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_four).performClick()
        idle()
        // single() fails the setup unless exactly one SJTaxFragment is attached after the tab
        // switch.
        tab = main.supportFragmentManager.fragments.single { it is SJTaxFragment }.requireView()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : View> v(id: Int): T = tab.findViewById(id)
    private fun text(id: Int, root: View = tab) = root.findViewById<TextView>(id).text.toString()
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past RxUtils' one-second click window
        view.performClick()
        idle()
    }
    private fun type(id: Int, s: String) = v<EditText>(id).setText(s)
    /**
     * Returns only the toast raised by this press; null means none, which the valid bonus case
     * expects.
     */
    private fun toastOnStart(button: Int): String? {
        ShadowToast.reset()
        tap(v(button))
        return ShadowToast.getTextOfLatestToast()
    }
    private inline fun <reified A : Activity> open(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    // The city fills the rates, the items give "N项(S元)", the checks toast, start shows the figures.
    @Test
    fun salaryTax() {
        val shadowMain = shadowOf(main)
        tap(v(R.id.tv_select_location))
        // The fragment's request is recorded on main, and this same Intent is the key
        // receiveResult later matches.
        val cityIntent = shadowMain.nextStartedActivityForResult.intent
        val cities = open<SJSelectCityActivity>(cityIntent)
        cities.findViewById<ListView>(R.id.listview).performItemClick(null, 1, 1) // "aa北京", id 0
        // Feeds the city screen's result back to main, which passes it to the fragment; the chosen
        // city then sets the provident-fund rate to 12.
        shadowMain.receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).resultIntent)
        assertEquals("北京", text(R.id.tv_select_location))
        assertEquals("12", text(R.id.et_unit_provident_fund))

        tap(v(R.id.tv_select_item))
        val itemIntent = shadowMain.nextStartedActivityForResult.intent
        val items = open<SJSelectItemActivity>(itemIntent)
        val rows = items.findViewById<RecyclerView>(R.id.rcv_special_item)
        listOf(0, 5).forEach { tap(rows.findViewHolderForAdapterPosition(it)!!.itemView) } // 1000 + 2000
        val tooLong = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.et_account)
        tooLong.setText("12345678901") // not ticked; longer than an amount can be, so cut to nine digits
        assertEquals("123456789", tooLong.text.toString())
        tap(items.findViewById(R.id.tv_item_explain))
        val explain = open<SJItemExplainActivity>(shadowOf(items).nextStartedActivity)
        assertEquals("专项附加扣除说明", text(R.id.tv_title, explain.window.decorView))
        // The result is read after a back press, so leaving this way still returns the ticked
        // items.
        items.onBackPressed()
        shadowMain.receiveResult(itemIntent, Activity.RESULT_OK, shadowOf(items).resultIntent)
        // Only the two ticked rows count, so the typed but unticked row 1 adds nothing to the
        // 3000.
        assertEquals("2项(3000元)", text(R.id.tv_select_item))
        // Drops everything started so far, so the assertNull below sees only the invalid attempts.
        shadowMain.clearNextStartedActivities()

        // An empty field, zero, a value past Int range and a lone dot each raise a toast and open
        // nothing.
        mapOf("" to "请输入税前工资！", "0" to "税前工资不能为0！", "3000000000" to "输入的数字不合法！", "." to "输入的数字不合法！").forEach {
            type(R.id.et_salary, it.key)
            assertEquals(it.value, toastOnStart(R.id.bt_start_1))
        }
        assertNull(shadowMain.nextStartedActivity)

        type(R.id.et_salary, "20000")
        tap(v(R.id.bt_start_1))
        val result = open<SJTaxSalaryResultActivity>(shadowMain.nextStartedActivity).window.decorView
        // Social 10.2% and fund 12% of 20000; taxable 20000 - 2040 - 2400 - 3000 - 5000 = 7560 at 3%.
        assertEquals("226.80", text(R.id.tv_incomeTax, result))
        // Take-home pay is 20000 - 2040 - 2400 - 226.80 = 15333.20.
        assertEquals("15333.20", text(R.id.tv_hand_salary, result))
    }

    // The bonus checks toast, start opens the result with the bonus and month salary.
    @Test
    fun yearEndBonus() {
        // Switches to the bonus page before typing into its fields.
        tap(v(R.id.tax_btn_two))
        // "bonus,month salary" to the toast.
        mapOf(",1" to "请输入年终奖！", "0,1" to "年终奖不能为0！", "36000," to "请输入当月工资！",
            "36000,0" to "当月工资不能为0！", "1,3000000000" to "输入的数字不合法！", ".,1" to "输入的数字不合法！",
            "1,." to "输入的数字不合法！", "36000,5000" to null).forEach {
            // The key splits at its comma: ",1" leaves the bonus empty and "36000," leaves the
            // month salary empty.
            type(R.id.et_awards, it.key.substringBefore(','))
            type(R.id.et_month_salary, it.key.substringAfter(','))
            // The key is the failure message, so a broken case names its own input.
            assertEquals(it.key, it.value, toastOnStart(R.id.bt_start_2))
        }

        val result = open<SJTaxAwardsResultActivity>(shadowOf(main).nextStartedActivity).window.decorView
        // 36000 / 12 = 3000 falls in the 10% bracket: 3600 - 105.
        assertEquals("3495.00", text(R.id.tv_incomeTax, result))
    }

    // The buttons and a swipe switch pages and restyle; rl_top folds the pay items.
    @Test
    fun pagerAndFold() {
        val one = v<TextView>(R.id.tax_btn_one)
        val two = v<TextView>(R.id.tax_btn_two)
        val pager = v<ViewPager>(R.id.viewPager)
        tap(two)
        assertEquals(1, pager.currentItem)
        assertEquals(main.getColor(R.color.tax_btn_on), two.currentTextColor)
        // The unselected button loses its background entirely.
        assertNull(one.background)

        // A swipe back restyles the first button as a tap does.
        pager.beginFakeDrag()
        // A positive drag pulls the previous page in; 80% of the width is enough to settle on page
        // 0.
        pager.fakeDragBy(pager.width * 0.8f)
        pager.endFakeDrag()
        idle()
        assertEquals(0, pager.currentItem)
        assertEquals(main.getColor(R.color.tax_btn_on), one.currentTextColor)
        assertNotNull(one.background)
        assertNull(two.background)

        val items = v<View>(R.id.ll_pay_item)
        // The pay items start folded.
        assertEquals(View.GONE, items.visibility)
        tap(v(R.id.rl_top))
        assertEquals(View.VISIBLE, items.visibility)
        // Opening the items also swaps the arrow to the ic_arrow_open image.
        assertEquals(R.mipmap.ic_arrow_open, shadowOf(v<ImageView>(R.id.iv_arrow).drawable).createdFromResId)
        tap(v(R.id.rl_top))
        assertEquals(View.GONE, items.visibility)
    }
}
