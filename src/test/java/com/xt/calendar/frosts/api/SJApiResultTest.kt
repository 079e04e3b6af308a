/*
 * Checks SJApiResult.apiData. With code 200 it returns the data, even when that is null. With code
 * 500 it throws SJApiException, carrying the code and the second constructor argument as its
 * message.
 */
package com.xt.calendar.frosts.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SJApiResultTest {
    @Test fun dataOn200ElseException() {
        assertEquals("ok", SJApiResult(200, "", "ok").apiData())
        assertNull(SJApiResult<String>(200, "", null).apiData())
        val e = runCatching { SJApiResult(500, "busy", "x").apiData() }.exceptionOrNull() as SJApiException
        assertEquals(500, e.code)
        assertEquals("busy", e.message)
    }
}
