/*
 * The wheels are built in init, which BaseWTDialog calls from onCreate after the cal_dialog_select
 * layout is set, so the views exist when found by id. The year range is shared with
 * SJCalendarView, and the chosen date goes out only through OnSelectButtonListener.
 */
package com.xt.calendar.frosts.dialog

import android.app.Activity
import android.widget.NumberPicker
import android.widget.TextView
import com.xt.calendar.frosts.R
import com.xt.calendar.frosts.calcore.weiget.SJCalendarView
import com.xt.calendar.frosts.util.CalendarUtils

/**
 * Date picker: year, month and day wheels opened on the given day (month 1-12). 今天 or 确定
 * tells the listener and closes the dialog.
 */
class SJCalendarSelectDialog(activity: Activity, private val year: Int, private val month: Int, private val day: Int) :
    BaseWTDialog(activity) {

    /**
     * Null until set; either button then only closes the dialog.
     */
    private var onSelectButtonListener: OnSelectButtonListener? = null

    interface OnSelectButtonListener {
        fun toDay()
        fun toDate(year: Int, month: Int, day: Int)
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {
        onSelectButtonListener = listener
    }

    override fun init() {
        val npYear = findViewById<NumberPicker>(R.id.np_cal_year)
        val npMonth = findViewById<NumberPicker>(R.id.np_cal_month)
        val npDay = findViewById<NumberPicker>(R.id.np_cal_day)
        npYear.minValue = SJCalendarView.FIRST_YEAR
        npYear.maxValue = SJCalendarView.LAST_YEAR
        npYear.value = year
        npMonth.minValue = 1
        npMonth.maxValue = 12
        npMonth.value = month
        npDay.minValue = 1
        // NumberPicker clamps a value to its range, so the maximum is set first. A start day
        // beyond it shows as the maximum.
        npDay.maxValue = CalendarUtils.getLastDayOfMonth(year, month)
        npDay.value = day
        // The day wheel follows the length of the chosen month.
        val monthLength = NumberPicker.OnValueChangeListener { _, _, _ ->
            npDay.maxValue = CalendarUtils.getLastDayOfMonth(npYear.value, npMonth.value)
        }
        // Shared by both wheels. When the maximum shrinks below the shown day, the picker clamps
        // the day down to the new maximum.
        npYear.setOnValueChangedListener(monthLength)
        npMonth.setOnValueChangedListener(monthLength)

        findViewById<TextView>(R.id.tv_cal_today).setOnClickListener {
            onSelectButtonListener?.toDay()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cal_sure).setOnClickListener {
            // The values are read at tap time, after any clamping of the day wheel.
            onSelectButtonListener?.toDate(npYear.value, npMonth.value, npDay.value)
            dismiss()
        }
    }

    override fun getContentViewId(): Int = R.layout.cal_dialog_select

    /**
     * Overrides BaseWTDialog's 0.8 default: on a 1000-pixel-wide screen the dialog is 850 wide.
     */
    override fun setWidthScale(): Float = 0.85f
}
