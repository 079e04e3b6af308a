/*
 * Pins SJCheckNum.isNumber: ints, negatives and dot decimals (even ".5") pass; values past Int
 * range, exponents, text, empty input and two dots fail.
 */
package com.xt.calendar.frosts.ui.tax

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SJCheckNumTest {

    @Test
    fun acceptsIntsAndDecimalsWithADot() {
        listOf("5000", "-3", "5000.5", ".5").forEach { assertTrue(it, SJCheckNum.isNumber(it)) }
    }

    @Test
    fun rejectsIntOverflowExponentsAndText() {
        listOf("3000000000", "1e5", "abc", "", "1.2.3").forEach { assertFalse(it, SJCheckNum.isNumber(it)) }
    }
}
