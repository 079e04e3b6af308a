/*
 * Six currencies give 11 rows from SJCityData.getCurrencyList, and each checked row's id matches
 * its position. Row 0 carries usd's name under "#USD", and the last row is krw, titled "KRW" with
 * its flag.
 */
package com.xt.calendar.frosts.ui.tax

import org.junit.Assert.assertEquals
import org.junit.Test

class SJCityDataTest {
    @Test fun fiveHeaderRowsThenEveryCurrency() {
        val list = listOf("usd", "eur", "jpy", "gbp", "hkd", "krw").map { code ->
            Currency.DataDTO().apply { currency = code; currencyName = "name_$code"; flagIcon = "flag_$code" }
        }
        val rows = SJCityData.getCurrencyList(list)
        assertEquals(11, rows.size)
        assertEquals(listOf(0, 4, 5, 10), listOf(0, 4, 5, 10).map { rows[it].id })
        assertEquals("#USD", rows[0].title)
        assertEquals("name_usd", rows[0].name)
        assertEquals("KRW", rows[10].title)
        assertEquals("flag_krw", rows[10].icon)
    }
}
