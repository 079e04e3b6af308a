package com.xt.calendar.frosts.api

import com.xt.calendar.frosts.bean.FeedbackBean
import com.xt.calendar.frosts.stub.LocalApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SJRetrofitClientTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /** The feedback call goes to the host that frosts.api.url names, with the common headers. */
    @Test
    fun feedbackReachesTheServerWithTheCommonHeaders() = runBlocking {
        LocalApi.start()
        val result = SJRetrofitClient(NEW_URL).service.getFeedResult(FeedbackBean("日历很好用"))

        assertEquals(200, result.code)
        assertEquals("日历很好用", LocalApi.feedbacks.last().content)
        val headers = LocalApi.lastHeaders!!
        assertEquals("sjnl", headers.getFirst("reqAppSource"))
        assertEquals("100", headers.getFirst("appver"))
        assertEquals(android.os.Build.MANUFACTURER.lowercase(), headers.getFirst("brand"))
    }
}
