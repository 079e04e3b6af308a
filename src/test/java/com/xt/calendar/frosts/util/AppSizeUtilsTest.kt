package com.xt.calendar.frosts.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppSizeUtilsTest {

    // Newer means a larger number in the first part that differs; missing parts count as 0.
    @Test
    fun comparesPartByPart() {
        assertTrue(AppSizeUtils.isUpdata("1.0.9", "1.0.10"))
        assertTrue(AppSizeUtils.isUpdata("1.0", "1.0.1"))
        assertFalse(AppSizeUtils.isUpdata("1.2.0", "1.1.9"))
        assertFalse(AppSizeUtils.isUpdata("1.0.0", "1.0"))
    }
}
