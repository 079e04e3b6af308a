package com.xt.calendar.frosts.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object SJCookieClass {
    /** Keeps the cookies each host sets, in memory, and sends them back to that host. */
    val cookieJar = object : CookieJar {
        private val store = HashMap<String, List<Cookie>>()

        @Synchronized
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            store[url.host] = store[url.host].orEmpty().filter { old -> cookies.none { it.name == old.name } } + cookies
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> = store[url.host] ?: emptyList()
    }
}
