package com.xt.calendar.frosts.util

import android.os.SystemClock
import android.view.View

object RxUtils {
    private const val WINDOW = 1000L

    /** Clicks on the view run the event; a tap within WINDOW ms of the last handled one is ignored. */
    fun doubleClick(view: View, onEvent: OnEvent) {
        var last = -WINDOW
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= WINDOW) {
                last = now
                onEvent.onEventClick()
            }
        }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
