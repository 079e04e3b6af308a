/*
 * Device maker and model names as reported by android.os.Build.
 */
package com.xt.calendar.frosts.util

import android.os.Build

object DeviceUtils {

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL
}
