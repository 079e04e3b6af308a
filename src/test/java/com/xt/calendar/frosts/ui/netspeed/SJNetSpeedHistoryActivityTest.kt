/*
 * Checks SJNetSpeedHistoryUtils and the history screen. Records built by record(n) are listed
 * newest first. The delete icon clears them all once the dialog is confirmed, then hides, and an
 * empty-list message takes the records' place. The store keeps at most 20 records.
 */
package com.xt.calendar.frosts.ui.netspeed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.stub.LocalApi
import com.xt.calendar.frosts.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SJNetSpeedHistoryActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Each record gets createTime "tn" and downSpeed "n.00", so every row can be traced back to
     * its n.
     */
    private fun record(n: Int) = SJNetSpeedBean().apply { createTime = "t$n"; downSpeed = "$n.00" }

    @Test
    fun listsRecordsThenDeletesAll() {
        LocalApi.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SJNetSpeedHistoryUtils.removeAll()
        SJNetSpeedHistoryUtils.addNetSpeed(record(1))
        SJNetSpeedHistoryUtils.addNetSpeed(record(2))
        main.findViewById<View>(R.id.ll_five).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.iv_history).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val history = Robolectric.buildActivity(SJNetSpeedHistoryActivity::class.java, intent).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        // The RecyclerView has no children until it is measured and laid out; 1000 by 2000 gives
        // it room for both rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Record 2 was added last and is child 0; record 1 follows it.
        assertEquals("t2", (list.getChildAt(0).findViewById<TextView>(R.id.tv_time)).text)
        assertEquals("1.00", (list.getChildAt(1).findViewById<TextView>(R.id.tv_index_down)).text)
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.iv_delete).visibility)

        history.findViewById<View>(R.id.iv_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, SJNetSpeedHistoryUtils.getHistoryList().size)
        assertEquals(View.GONE, history.findViewById<View>(R.id.iv_delete).visibility)
        // Laid out again so the emptied adapter's rows are created.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val shown = ArrayList<View>()
        list.findViewsWithText(shown, "暂无测速记录", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
    }

    @Test
    fun keepsTheNewestTwenty() {
        SJNetSpeedHistoryUtils.removeAll()
        // 21 adds keep 20: t1, the oldest, is dropped, leaving t21 first and t2 last.
        for (n in 1..21) SJNetSpeedHistoryUtils.addNetSpeed(record(n))
        val list = SJNetSpeedHistoryUtils.getHistoryList()
        assertEquals(20, list.size)
        assertEquals("t21", list[0].createTime)
        assertEquals("t2", list[19].createTime)
    }
}
