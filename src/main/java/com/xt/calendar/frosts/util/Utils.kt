package com.xt.calendar.frosts.util

import android.app.Application

/**
 * Holds the application for the utils that need a context; the Application calls init first.
 */
object Utils {
    lateinit var app: Application

    fun init(app: Application) {
        this.app = app
    }
}
