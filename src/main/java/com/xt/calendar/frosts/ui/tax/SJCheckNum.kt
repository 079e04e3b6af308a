/*
 * Tells whether a string is a plain Int or a parsable decimal containing a dot, treating any
 * NumberFormatException as false.
 */
package com.xt.calendar.frosts.ui.tax

object SJCheckNum {

    fun isNumber(str: String): Boolean{
        return (isInteger(str) || isDouble(str))
    }

    // 判断一个字符串能否转换成double
    private fun isDouble(str: String):Boolean{
        return try {
            str.toDouble()
            // Parsable strings without a dot, such as "1e5" or "NaN", count as false; "3000000000"
            // also fails both checks.
            str.contains(".")
        } catch (e: NumberFormatException) {
            false
        }
    }

    //判断一个字符串能否转换成int
    private fun isInteger(str: String): Boolean{
       return try {
            Integer.parseInt(str)
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

}
