package com.xt.calendar.frosts.util

import com.xt.calendar.frosts.R

/** One sign of the picker grid; its place in [StarTools.list] plus one is the JiSu astroid. */
class StarBean(val name: String, val date: String, val icon: Int)

object StarTools {
    val list: MutableList<StarBean> = mutableListOf(
        StarBean("白羊座", "3.21-4.19", R.drawable.star_aries),
        StarBean("金牛座", "4.20-5.20", R.drawable.star_taurus),
        StarBean("双子座", "5.21-6.21", R.drawable.star_gemini),
        StarBean("巨蟹座", "6.22-7.22", R.drawable.star_cancer),
        StarBean("狮子座", "7.23-8.22", R.drawable.star_leo),
        StarBean("处女座", "8.23-9.22", R.drawable.star_virgo),
        StarBean("天秤座", "9.23-10.23", R.drawable.star_libra),
        StarBean("天蝎座", "10.24-11.22", R.drawable.star_scorpio),
        StarBean("射手座", "11.23-12.21", R.drawable.star_sagittarius),
        StarBean("摩羯座", "12.22-1.19", R.drawable.star_capricorn),
        StarBean("水瓶座", "1.20-2.18", R.drawable.star_aquarius),
        StarBean("双鱼座", "2.19-3.20", R.drawable.star_pisces)
    )

    /** The stored "star_position" (1-12); unset or out of range gives 1, the first sign. */
    fun position(): Int {
        val p = MmkvUtil.getInt("star_position")
        return if (p in 1..list.size) p else 1
    }
}
