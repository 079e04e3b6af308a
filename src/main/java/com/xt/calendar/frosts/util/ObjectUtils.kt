/*
 * Null-tolerant emptiness check: both null and "" count as empty.
 */
package com.xt.calendar.frosts.util

object ObjectUtils {

    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
