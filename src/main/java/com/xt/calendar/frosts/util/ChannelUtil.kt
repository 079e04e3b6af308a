package com.xt.calendar.frosts.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {

    /** The channel named by the manifest's meta-data UMENG_CHANNEL, "" without one. */
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL") ?: ""
}
