package app.speed

import org.junit.Assert.assertEquals
import org.junit.Test

class SpeedInfoTest {
    private fun info(kbPerSecond: List<Long>, ms: Long = 1000) = SpeedInfo().apply {
        byteList = kbPerSecond.map { it * 1024 * ms / 1000 }
        durationList = kbPerSecond.map { ms }
    }

    @Test
    fun baseRateSkipsTheFirstThird() {
        // Indices 3..8 give 100 KB/s; the three fast samples are above 1.4 times it and not kept.
        assertEquals(100L, info(listOf(500L, 500L, 500L) + List(6) { 100L }).computeAvgSpeed())
    }

    @Test
    fun moreThanTenKeptGiveTheTenthLargest() {
        // 11 samples at 120 lie in (100, 140): the tenth-largest of them is returned.
        assertEquals(120L, info(List(11) { 120L } + List(22) { 100L }).computeAvgSpeed())
        // Only 3 kept: the base rate stays.
        assertEquals(100L, info(List(3) { 120L } + List(6) { 100L }).computeAvgSpeed())
    }

    @Test
    fun zeroTimeGivesMinusOne() {
        assertEquals(-1L, info(listOf(100L, 100L, 100L), ms = 0).computeAvgSpeed())
    }
}
