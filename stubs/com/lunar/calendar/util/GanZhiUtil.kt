// Stands in for com.lunar.calendar.util.GanZhiUtil (not served): stem and branch names from cn.6tail:lunar.
package com.lunar.calendar.util

import com.nlf.calendar.I18n
import com.nlf.calendar.util.LunarUtil

object GanZhiUtil {

    init {
        // Fills 6tail's name tables with the Chinese names.
        I18n.init()
    }

    /** "", 甲 … 癸: index + 1 of a 0-based stem index names the stem. */
    val HEAVENLY_STEMS: List<String> = LunarUtil.GAN.toList()

    /** "", 子 … 亥: index + 1 of a 0-based branch index names the branch. */
    val EARTHLY_BRANCHES: List<String> = LunarUtil.ZHI.toList()
}
