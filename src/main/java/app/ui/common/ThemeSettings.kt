/*
 * Reads the theme style id from default MMKV under "theme", defaulting to Theme_CalendarFrost.
 */
package app.ui.common

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.xt.calendar.frosts.R

/**
 * Des: 主题共享存储
 */
object ThemeSettings {

    private val gson by lazy {
        Gson()
    }

    fun getThemeRes(): Int {
        return MMKV.defaultMMKV().getInt("theme", R.style.Theme_CalendarFrost)
    }

}
