package com.xt.calendar.frosts.ui.tax

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinYin {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** "北京" gives "beijing"; other characters are kept as they are, null gives "". */
    fun getPinYin(text: String?): String {
        val sb = StringBuilder()
        text?.forEach { c ->
            // A character with several readings takes the first that pinyin4j gives (长 -> zhang).
            val py = PinyinHelper.toHanyuPinyinStringArray(c, format)
            if (py.isNullOrEmpty()) sb.append(c) else sb.append(py[0])
        }
        return sb.toString()
    }
}
