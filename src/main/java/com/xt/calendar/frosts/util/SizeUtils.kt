package com.xt.calendar.frosts.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.speed.SpeedValue

/**
 * Small helpers shared by Kotlin and Java callers: view inflating and clicks, calendar page dates
 * and speed formatting.
 */
object SizeUtils {

    @JvmStatic
    fun inflate(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    @JvmStatic
    fun click(view: View, block: (View) -> Unit) = view.setOnClickListener { block(it) }

    @JvmStatic
    fun setClickListener(view: View, block: (View) -> Unit) = view.setOnClickListener { block(it) }

    /** Page position -> [year, month (1-12)], counted from the start year and month. */
    @JvmStatic
    fun positionToDate(position: Int, startYear: Int, startMonth: Int): IntArray {
        val months = startMonth - 1 + position
        return intArrayOf(startYear + months / 12, months % 12 + 1)
    }

    /** A speed in KB/s as MB/s. */
    @JvmStatic
    fun formatKbSize(kb: Long): SpeedValue = SpeedValue(kb / 1024.0)

    @JvmStatic
    fun formatDouble(value: Double): String = String.format("%.2f", value)

    @JvmStatic
    fun formatSpeed(value: Double): String = formatDouble(value) + "MB/s"
}
