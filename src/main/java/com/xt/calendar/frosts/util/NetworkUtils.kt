package com.xt.calendar.frosts.util

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
fun isInternetAvailable(): Boolean {
    val cm = Utils.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.activeNetworkInfo?.isConnected == true
}
