/*
 * Drives the calendar tab of MainActivity under Robolectric: the month pager SJCalendarView, taps
 * on day cells, finger drags, the date dialog, the brain-teaser list fed by the local server,
 * network-error toasts and the settings entry. Checks go through assertChosen, which ties together
 * the current page, the single cell with a background, the title, the lunar label and the
 * back-to-today button. Pages map one-to-one to months counted from January 1900. Cells are found
 * through their DateItem tag, whose type is 0 for the previous month's grey days, 1 for the
 * month's own days and 2 for the next month's days.
 */
package com.xt.calendar.frosts.ui.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.style.DateItem
import com.nlf.calendar.Solar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.adapter.SJHomeGamesAdapter
import com.xt.calendar.frosts.calcore.weiget.SJCalendarView
import com.xt.calendar.frosts.calcore.weiget.SJMonthView
import com.xt.calendar.frosts.stub.LocalApi
import com.xt.calendar.frosts.ui.MainActivity
import com.xt.calendar.frosts.ui.mine.SJProtectActivity
import com.xt.calendar.frosts.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SJCalendarFragmentTest {
    private val now = Calendar.getInstance()
    /**
     * Year, 1-based month (Calendar.MONTH counts from 0) and day, read once per test instance.
     */
    private val today = intArrayOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
    private lateinit var activity: MainActivity
    private lateinit var cv: SJCalendarView

    @Before
    fun setUp() {
        LocalApi.start()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Builds a fresh MainActivity, runs its posted work and caches the calendar view; a second
     * call replaces both.
     */
    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        cv = activity.findViewById(R.id.calendarView)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * The back-to-today button is gone exactly when today is the chosen day.
     */
    private fun todayShown() = activity.findViewById<View>(R.id.iv_today).visibility == View.GONE
    /**
     * Months since January 1900; for example, 2024-6 gives 124*12 + 6 - 1 = 1493.
     */
    private fun pos(y: Int, m: Int) = (y - 1900) * 12 + m - 1
    /**
     * Smooth-scrolls to the page, then idles so that the page-change handling runs.
     */
    private fun swipe(position: Int) { cv.setCurrentItem(position, true); idle() }
    /**
     * Finds the month view among the pager's current children; single fails if that month's page
     * is not attached.
     */
    private fun page(y: Int, m: Int) = (0 until cv.childCount).map { cv.getChildAt(it) as SJMonthView }.single { it.year == y && it.month == m }
    /**
     * Flattens the rows of the page and keeps only the children tagged with a DateItem.
     */
    private fun cells(page: ViewGroup) = (0 until page.childCount).flatMap { r -> (page.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) } } }.filter { it.tag is DateItem }
    /**
     * type is needed because a grey day's number can repeat one of the month's own days.
     */
    private fun cell(y: Int, m: Int, d: Int, type: Int = 1) = cells(page(y, m)).single { (it.tag as DateItem).type == type && (it.tag as DateItem).dateValues[2] == d }
    private fun tap(y: Int, m: Int, d: Int, type: Int = 1) { cell(y, m, d, type).performClick(); idle() }

    /** Page shown, its single chosen cell and the labels all name y-m-d. */
    private fun assertChosen(y: Int, m: Int, d: Int) {
        assertEquals(pos(y, m), cv.currentItem)
        // Exactly one cell on the page has a background: the chosen one.
        assertEquals(listOf(y, m, d), (cells(page(y, m)).single { it.background != null }.tag as DateItem).dateValues.toList())
        assertEquals("${y}年${m}月", text(R.id.tv_title))
        // The expected lunar label comes from the library's Solar and Lunar; for example,
        // 2024-6-15 gives 五月初十.
        val l = Solar.fromYmd(y, m, d).lunar
        assertEquals("${l.monthInChinese}月${l.dayInChinese}", text(R.id.tv_lunarDay))
        assertEquals(y == today[0] && m == today[1] && d == today[2], todayShown())
    }

    // Current month, today chosen, labels of today.
    @Test
    fun showsTodayWithLabels() {
        launch()
        assertChosen(today[0], today[1], today[2])
        val s = Solar.fromYmd(today[0], today[1], today[2])
        val l = s.lunar
        // Solar.week is 0 for Sunday, which indexes 日 in the string.
        assertEquals("${l.yearInGanZhi}年 ${l.monthInGanZhi}月 ${l.dayInGanZhi}日 星期${"日一二三四五六"[s.week]}", text(R.id.tv_attributes))
    }

    // A day tap, grey days of the months around (pages), back to today.
    @Test
    fun navigatesByTaps() {
        launch()
        // Picks a day other than today, so that the tap changes the choice.
        val d = if (today[2] == 1) 2 else 1
        tap(today[0], today[1], d)
        assertChosen(today[0], today[1], d)
        swipe(pos(2024, 6))
        // On the June 2024 page, the grey 26 belongs to May; tapping it turns back to May with the
        // 26th chosen.
        tap(2024, 6, 26, type = 0)
        assertChosen(2024, 5, 26)
        // A grey next-month 5 on the May page moves forward to June 5.
        tap(2024, 5, 5, type = 2)
        assertChosen(2024, 6, 5)
        activity.findViewById<View>(R.id.iv_today).performClick()
        idle()
        assertChosen(today[0], today[1], today[2])
    }

    /** A finger drag of [dx] px across day 15 of the shown month, through the window. */
    private fun drag(dx: Float) {
        // Inverse of pos: page 1493 gives 1493/12 + 1900 = 2024 and 1493%12 + 1 = 6.
        val c = cell(cv.currentItem / 12 + 1900, cv.currentItem % 12 + 1, 15)
        // Window coordinates, because the events go in through activity.dispatchTouchEvent.
        val at = IntArray(2).also { c.getLocationInWindow(it) }
        val t0 = SystemClock.uptimeMillis()
        // Step i is 10*i ms after the down and dx*i/10 px from the cell centre, so ten steps cover
        // dx.
        fun send(action: Int, i: Int) = MotionEvent.obtain(t0, t0 + 10L * i, action, at[0] + c.width / 2f + dx * i / 10, at[1] + c.height / 2f, 0).let { activity.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, i)
        send(MotionEvent.ACTION_UP, 10)
        // Advances the looper clock one second so that the fling's timed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        cv.computeScroll() // as the next drawn frame would: the page settles, then its neighbours fill
        idle()
    }

    // A swipe that starts on a day cell turns to the next month and back.
    @Test
    fun swipeOnDaysTurnsMonth() {
        launch()
        // A 200 px drag to the left turns forward, and paging forward chooses day 1.
        drag(-200f)
        val next = Solar.fromYmd(today[0], today[1], 1).nextMonth(1)
        assertChosen(next.year, next.month, 1)
        // Dragging back to the current month chooses today again.
        drag(200f)
        assertChosen(today[0], today[1], today[2])
    }

    // Rule: paging forward chooses day 1, back the last day, the current month today; also after a dialog jump.
    @Test
    fun pagingChoosesFirstLastOrToday() {
        launch()
        val t = pos(today[0], today[1])
        swipe(t + 1)
        val next = Solar.fromYmd(today[0], today[1], 1).nextMonth(1)
        assertChosen(next.year, next.month, 1)
        swipe(t)
        assertChosen(today[0], today[1], today[2])
        swipe(t - 1)
        // The last day of the previous month: day 1 of this month moved back one day.
        val last = Solar.fromYmd(today[0], today[1], 1).next(-1)
        assertChosen(last.year, last.month, last.day)
        // After a dialog jump to June 2024, paging forward to July still chooses day 1.
        pick(2024, 6, 15)
        swipe(pos(2024, 7))
        assertChosen(2024, 7, 1)
    }

    // Rule: on the last page a grey next-month day only tells the listener; the page stays.
    @Test
    fun lastPageStaysOnGreyDayTap() {
        launch()
        // pageCount - 1 is December 2100, the last month; paging forward to it chooses day 1.
        swipe(cv.pageCount - 1)
        assertChosen(2100, 12, 1)
        // On the last page, tapping the grey 2 of January 2101 has no page to turn to.
        tap(2100, 12, 2, type = 2)
        assertEquals(cv.pageCount - 1, cv.currentItem)
        // The title still changes to January 2101, because the listener is told even though the
        // page stays.
        assertEquals("2101年1月", text(R.id.tv_title))
    }

    /**
     * Clicking the title opens the date dialog; ShadowDialog returns the most recent dialog.
     */
    private fun openDialog(): android.app.Dialog {
        activity.findViewById<View>(R.id.tv_title).performClick()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Sets the three pickers and confirms; the dialog must close on confirm.
     */
    private fun pick(y: Int, m: Int, d: Int) {
        val dialog = openDialog()
        dialog.findViewById<NumberPicker>(R.id.np_cal_year).value = y
        dialog.findViewById<NumberPicker>(R.id.np_cal_month).value = m
        dialog.findViewById<NumberPicker>(R.id.np_cal_day).value = d
        dialog.findViewById<View>(R.id.tv_cal_sure).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    // The title opens the dialog on the chosen day; a date or 今天 jumps there.
    @Test
    fun dateDialogJumps() {
        launch()
        val d = if (today[2] == 1) 2 else 1
        tap(today[0], today[1], d)
        val first = openDialog()
        // The dialog opens on the chosen day, not on today.
        assertEquals(listOf(today[0], today[1], d), listOf(R.id.np_cal_year, R.id.np_cal_month, R.id.np_cal_day).map { first.findViewById<NumberPicker>(it).value })
        first.dismiss()
        idle()
        pick(2024, 6, 15)
        assertChosen(2024, 6, 15)
        assertEquals("五月初十", text(R.id.tv_lunarDay))
        assertEquals("甲辰年 庚午月 庚戌日 星期六", text(R.id.tv_attributes))
        val second = openDialog()
        // Reopened, the dialog starts on the 15th just picked.
        assertEquals(15, second.findViewById<NumberPicker>(R.id.np_cal_day).value)
        // The dialog's today button jumps back to today.
        second.findViewById<View>(R.id.tv_cal_today).performClick()
        idle()
        assertChosen(today[0], today[1], today[2])
    }

    // Page 1 (5), load-more appends, a short page ends load-more; the like box toggles the item.
    @Test
    fun brainTeasersPageAndLike() {
        launch()
        val rv = activity.findViewById<RecyclerView>(R.id.rcv_games)
        val adapter = rv.adapter as SJHomeGamesAdapter
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The first page of brain teasers from the local server holds five items.
        waitFor { adapter.itemCount == 5 }
        assertEquals("什么东西越洗越脏？", adapter.data[0].content)
        // Each load-more appends a page: 5 to 10, then 3 more to 13. The short page of 3 then
        // makes the next autoLoadMore fail.
        for (n in listOf(10, 13)) {
            assertTrue(refresh.autoLoadMore())
            // Advances the clock so the refresh layout's timed animations can run around the data
            // arriving.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            waitFor { adapter.itemCount == n }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        assertFalse(refresh.autoLoadMore())
        // cb_zan is the like box of the first row.
        val box = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.cb_zan)
        box.performClick()
        idle()
        assertTrue(adapter.data[0].isLike)
        // The rebound row shows the box checked, so the item and its view agree.
        assertTrue(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.cb_zan).isChecked)
        // Looks the holder up again, since binding may have changed which view holds position 0.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.cb_zan).performClick()
        idle()
        assertFalse(adapter.data[0].isLike)
    }

    // Rule: host and read-timeout errors toast 请检查网络是否连接!, a refused connection passes silently.
    @Test
    fun networkErrorToastOnlyForHostErrors() {
        // Each launch uses the frosts.api.url value set just before it, and finally puts the saved
        // value back.
        val saved = System.getProperty("frosts.api.url")
        try {
            // Nothing listens on loopback port 1, so the connection is refused; about a second of
            // idling must pass with no toast.
            System.setProperty("frosts.api.url", "http://127.0.0.1:1/")
            launch()
            repeat(50) { idle(); Thread.sleep(20) }
            assertNull(ShadowToast.getLatestToast())
            // A socket that listens but never accepts or answers, so the request connects and then
            // times out on reading, which must toast.
            ServerSocket(0, 5, InetAddress.getLoopbackAddress()).use { silent ->
                System.setProperty("frosts.api.url", "http://127.0.0.1:${silent.localPort}/")
                launch()
                // Allows up to 15 s for the read timeout to expire.
                waitFor(15000) { ShadowToast.getTextOfLatestToast() == "请检查网络是否连接!" }
            }
            // The .invalid domain never resolves, so this is a host error that must show the same
            // text.
            System.setProperty("frosts.api.url", "http://frosts.invalid/")
            launch()
            // Two toasts in this test: the read timeout's and this one.
            waitFor { ShadowToast.shownToastCount() == 2 }
            assertEquals("请检查网络是否连接!", ShadowToast.getTextOfLatestToast())
        } finally {
            System.setProperty("frosts.api.url", saved)
        }
    }

    // The settings entry opens SJProtectActivity.
    @Test
    fun settingsOpensProtect() {
        launch()
        activity.findViewById<View>(R.id.iv_setting).performClick()
        // nextStartedActivity is the intent that Robolectric recorded for the click.
        assertEquals(SJProtectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
