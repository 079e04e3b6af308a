package com.xt.calendar.frosts.calcore.weiget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.calendar.listener.PagerListener
import app.calendar.listener.SingleChooseListener
import app.calendar.pager.CalendarPageListener
import app.calendar.style.CalendarStyle
import app.settings.MultiChooseListener
import base.util.DateArrayUtil
import com.xt.calendar.frosts.util.SizeUtils

/**
 * The month pager: one SJMonthView page per month, from startDate (1900.1) to 2100.12. One day is
 * chosen at a time: the page shown marks the last chosen day, or its month's last day when that
 * month is shorter.
 */
class SJCalendarView(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /** [year, month] of page 0. */
    @JvmField
    var startDate = intArrayOf(FIRST_YEAR, 1)

    /** Today, [year, month, day]: where toDay() goes. */
    @JvmField
    var currentDate: IntArray = DateArrayUtil.getCurrentDate()

    /** Pages run from 0 until pageCount. */
    @JvmField
    var pageCount = (LAST_YEAR - FIRST_YEAR + 1) * 12

    /** The page shown; CalendarPageListener and DayClickListener keep it. */
    @JvmField
    var currentPosition = 0

    @JvmField
    var pagerChangedListener: PagerListener? = null

    private var singleListener: SingleChooseListener? = null
    private var initDate = currentDate
    private var lastClickDay = currentDate[2]
    private val style = CalendarStyle()
    private val pages = SparseArray<SJMonthView>()
    private val pageListener = CalendarPageListener(this)

    init {
        addOnPageChangeListener(pageListener)
    }

    /** The month shown first, "2024.3". */
    fun setInitDate(date: String) {
        initDate = parse(date)
    }

    /** The day chosen first, "2024.3.5". */
    fun setSingleDate(date: String) {
        lastClickDay = parse(date)[2]
    }

    fun init() {
        currentPosition = positionOf(initDate[0], initDate[1])
        adapter = MonthAdapter()
        setCurrentItem(currentPosition, false)
    }

    fun setOnPagerChangeListener(listener: PagerListener) {
        pagerChangedListener = listener
        // A listener set after init() hears of the page shown now, so its first call is that month.
        if (adapter != null) pageListener.onPageSelected(currentItem)
    }

    fun setOnSingleChooseListener(listener: SingleChooseListener) {
        singleListener = listener
    }

    fun getSingleChooseListener(): SingleChooseListener? = singleListener

    /** The app chooses single days only: always null. */
    fun getMultiChooseListener(): MultiChooseListener? = null

    fun setLastClickDay(day: Int) {
        lastClickDay = day
    }

    /** Shows the month of the date (month 1-12) and chooses the day on it. */
    fun toDate(year: Int, month: Int, day: Int) {
        lastClickDay = day
        val position = positionOf(year, month)
        if (position == currentItem) selectCalPosition(this, position) else setCurrentItem(position, false)
    }

    fun toDay() {
        toDate(currentDate[0], currentDate[1], currentDate[2])
    }

    private fun positionOf(year: Int, month: Int) = (year - startDate[0]) * 12 + month - startDate[1]

    private fun parse(date: String) = date.split(".").map { it.toInt() }.toIntArray()

    private inner class MonthAdapter : PagerAdapter() {

        override fun getCount() = pageCount

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val date = SizeUtils.positionToDate(position, startDate[0], startDate[1])
            val page = SJMonthView(context, date[0], date[1], style)
            container.addView(page)
            pages.put(position, page)
            if (position == currentItem) page.chooseDay(lastClickDay)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            pages.remove(position)
        }
    }

    companion object {
        const val FIRST_YEAR = 1900
        const val LAST_YEAR = 2100

        /** Marks the last chosen day on the page at [position], if that page exists now. */
        @JvmStatic
        fun selectCalPosition(view: SJCalendarView, position: Int) {
            view.pages[position]?.chooseDay(view.lastClickDay)
        }
    }
}
