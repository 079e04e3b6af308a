package com.xt.calendar.frosts.util

object AppUtils {

    /** The versionName of the manifest, e.g. "1.0.0". */
    fun getAppVersionName(): String =
        Utils.app.packageManager.getPackageInfo(Utils.app.packageName, 0).versionName ?: ""
}
