package com.xt.calendar.frosts.calcore.weiget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.calendar.pager.DayClickListener
import app.calendar.style.CalendarStyle
import app.calendar.style.DateItem
import base.util.DateArrayUtil
import com.nlf.calendar.Solar
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.util.CalendarUtils

/**
 * The day grid of one month: the week names (setting.showWeek), then 6 rows of 7 days from Sunday.
 * Days of the month before (type 0) and after (type 2) fill the grid in grey. Each day cell holds
 * its DateItem as tag and a DayClickListener; its lower text is the holiday, else the solar term,
 * else the lunar day (the lunar month on its first day).
 */
@SuppressLint("ViewConstructor")
class SJMonthView(context: Context, val year: Int, val month: Int, @JvmField val setting: CalendarStyle) :
    LinearLayout(context) {

    @JvmField
    var lastClickedView: View? = null

    // The cells of this month's own days, day 1 first.
    private val monthCells = ArrayList<View>()
    private val today = DateArrayUtil.getCurrentDate()
    private val otherMonthColor = ContextCompat.getColor(context, R.color.color_days_month_txt3)

    init {
        orientation = VERTICAL
        setBackgroundColor(setting.backgroundColor)
        if (setting.showWeek) {
            val week = LinearLayout(context)
            addView(week, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            for (name in "日一二三四五六") {
                week.addView(text(name.toString(), setting.lunarTextSize), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        val first = Solar.fromYmd(year, month, 1).week
        val days = CalendarUtils.getLastDayOfMonth(year, month)
        val prev = if (month == 1) intArrayOf(year - 1, 12) else intArrayOf(year, month - 1)
        val next = if (month == 12) intArrayOf(year + 1, 1) else intArrayOf(year, month + 1)
        val prevDays = CalendarUtils.getLastDayOfMonth(prev[0], prev[1])
        for (r in 0 until 6) {
            val row = LinearLayout(context)
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            for (c in 0 until 7) {
                val i = r * 7 + c
                val item = when {
                    i < first -> dateItem(0, prev[0], prev[1], prevDays - first + 1 + i)
                    i < first + days -> dateItem(1, year, month, i - first + 1)
                    else -> dateItem(2, next[0], next[1], i - first - days + 1)
                }
                row.addView(dayCell(item), LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
        }
    }

    /**
     * State 1 shows [view] as the chosen day (setting.backgroundRes, white text), 0 clears that.
     * The date passed is the day being chosen; the cell's own date is its tag.
     */
    fun setDayViewState(view: View, state: Int, year: Int, month: Int, day: Int) {
        if (state == 1) view.setBackgroundResource(setting.backgroundRes) else view.background = null
        paint(view as ViewGroup, state == 1)
    }

    /** Chooses [day] of this month (its last day when the month is shorter) in place of the cell chosen before. */
    fun chooseDay(day: Int) {
        val cell = monthCells[minOf(day, monthCells.size) - 1]
        lastClickedView?.let { setDayViewState(it, 0, year, month, day) }
        setDayViewState(cell, 1, year, month, day)
        lastClickedView = cell
    }

    private fun dateItem(type: Int, y: Int, m: Int, d: Int): DateItem {
        val solar = Solar.fromYmd(y, m, d)
        val lunar = solar.lunar
        val holidays = lunar.festivals + solar.festivals
        val item = DateItem()
        item.type = type
        item.dateValues = intArrayOf(y, m, d)
        item.solarText = d.toString()
        item.lunarText = when {
            setting.showTerm && lunar.jieQi.isNotEmpty() -> lunar.jieQi
            lunar.day == 1 -> lunar.monthInChinese + "月"
            else -> lunar.dayInChinese
        }
        item.festival = if (setting.showHoliday) holidays.firstOrNull() else null
        return item
    }

    private fun dayCell(item: DateItem): View {
        val cell = LinearLayout(context)
        cell.orientation = VERTICAL
        cell.gravity = Gravity.CENTER
        cell.tag = item
        if (item.type == 1) monthCells.add(cell)
        if (item.type != 1 && !setting.showOtherMonth) {
            cell.visibility = INVISIBLE
            return cell
        }
        cell.addView(text(item.solarText, setting.textSize))
        if (setting.showLunar) cell.addView(text(item.festival ?: item.lunarText, setting.lunarTextSize))
        paint(cell, false)
        cell.setOnClickListener(DayClickListener(this, item))
        return cell
    }

    private fun text(text: String, size: Int): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = size.toFloat()
        view.gravity = Gravity.CENTER
        view.maxLines = 1
        view.setTextColor(setting.lunarTextColor)
        return view
    }

    private fun paint(cell: ViewGroup, chosen: Boolean) {
        val item = cell.tag as DateItem
        val solarColor = when {
            chosen -> Color.WHITE
            item.type != 1 -> otherMonthColor
            item.dateValues.contentEquals(today) -> setting.todayColor
            else -> setting.textColor
        }
        val lunarColor = when {
            chosen -> Color.WHITE
            item.type != 1 -> otherMonthColor
            item.festival != null -> setting.holidayColor
            else -> setting.lunarTextColor
        }
        (cell.getChildAt(0) as TextView).setTextColor(solarColor)
        (cell.getChildAt(1) as? TextView)?.setTextColor(lunarColor)
    }
}
