package com.xt.calendar.frosts.api

import okhttp3.Interceptor
import okhttp3.Response

/** Adds each of the common header params to every request. */
class SJHttpCommonInterceptor(private val headers: Map<String, Any>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headers.forEach { (name, value) -> builder.header(name, value.toString()) }
        return chain.proceed(builder.build())
    }
}
