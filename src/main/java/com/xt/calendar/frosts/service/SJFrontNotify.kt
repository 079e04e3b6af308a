/*
 * Prepares a notification builder for the app. It stores the Application and its
 * NotificationManager, and on Android O or later it first registers a low-importance channel named
 * after the app and binds the builder to that channel. The object only builds; no notification is
 * posted here.
 */
package com.xt.calendar.frosts.service

import androidx.core.app.NotificationCompat

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.xt.calendar.frosts.R

object SJFrontNotify {

    private var notificationManager: NotificationManager? = null
    private var builder: NotificationCompat.Builder?=null
    private var application: Application?=null

    fun showNotification(mApplication: Application) {
        application=mApplication
        notificationManager =
                application?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, so older devices use the builder
        // constructor that takes no channel. The channel id given to the builder must match the id
        // of the channel created just above.
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = application?.getString(R.string.app_name)
            val channel = NotificationChannel(
                "Notifa",
                channelName, NotificationManager.IMPORTANCE_LOW
            )
            notificationManager!!.createNotificationChannel(channel)
            NotificationCompat.Builder(application!!, "Notifa")
        } else {
            NotificationCompat.Builder(application!!)
        }

    }
}
