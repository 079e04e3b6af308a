/*
 * Checks the constellation tab of MainActivity against the local server. A 1-based sign number
 * stored in MMKV under "star_position" picks the sign name and the fortune shown. The change
 * button opens SJStarSelectActivity with a 3-column grid of 12 signs, and a tap there stores the
 * new number and finishes the picker. Expected fortunes are fetched from the same server with a
 * form POST for today's date, so the checks compare against whatever it answers.
 */
package com.xt.calendar.frosts.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.bean.AstroFortuneBean
import com.xt.calendar.frosts.bean.AstroFortuneDay
import com.xt.calendar.frosts.stub.LocalApi
import com.xt.calendar.frosts.ui.MainActivity
import com.xt.calendar.frosts.util.MmkvUtil
import com.xt.calendar.frosts.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SJConstellationFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Today's fortune of sign [id] as the local server answers it. */
    private fun today(id: Int): AstroFortuneDay {
        // LocalApi.start yields the server's base URL, to which the fortune path is appended.
        val c = URL(LocalApi.start() + "astro/fortune").openConnection() as HttpURLConnection
        c.doOutput = true
        // Form body with the sign id and today's date as yyyy-MM-dd.
        c.outputStream.write("astroid=$id&date=${SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())}".toByteArray())
        // The !! calls fail the test if the answer lacks result or today.
        return Gson().fromJson(c.inputStream.reader().readText(), AstroFortuneBean::class.java).result!!.today!!
    }

    private fun assertShows(activity: MainActivity, name: String, day: AstroFortuneDay) {
        val fortune = activity.findViewById<TextView>(R.id.tv_star_presummary)
        assertEquals(name, activity.findViewById<TextView>(R.id.tv_star_name).text.toString())
        // The fortune arrives from a network call, so the main looper runs until the text is
        // filled.
        waitFor { fortune.text.isNotEmpty() }
        assertEquals(day.presummary, fortune.text.toString())
        // The lucky line joins colour, number and matching sign, with two spaces between the
        // parts.
        assertEquals("幸运颜色 ${day.color}  幸运数字 ${day.number}  速配星座 ${day.star}",
            activity.findViewById<TextView>(R.id.tv_star_lucky).text.toString())
    }

    // Stored sign and fortune, the picker's grid, a tap stores index + 1, the tab follows.
    @Test
    fun starTabShowsStoredSignAndPickerChangesIt() {
        LocalApi.start()
        // The stored value 3 is 1-based: it shows 双子座 and selects grid position 2.
        MmkvUtil.set("star_position", 3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        // ll_three is the constellation tab.
        activity.findViewById<View>(R.id.ll_three).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertShows(activity, "双子座", today(3))

        activity.findViewById<View>(R.id.tv_star_change).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SJStarSelectActivity::class.java.name, intent.component!!.className)
        // Pauses and stops the main activity as if the picker covered it, so that it can be
        // brought back later.
        main.pause().stop()
        val picker = Robolectric.buildActivity(SJStarSelectActivity::class.java, intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(12, grid.adapter!!.itemCount)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertTrue(grid.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
        // Tapping position 4 stores 5, the index plus one.
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, MmkvUtil.getInt("star_position"))
        assertTrue(picker.isFinishing)

        // Brought back to the front, the tab shows the newly stored sign, 狮子座 for 5.
        main.restart().start().resume()
        assertShows(activity, "狮子座", today(5))
    }
}
