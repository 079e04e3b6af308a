/*
 * Concrete client that lazily creates SJApiService for one host type and installs SJCookieClass's
 * cookie jar.
 */
package com.xt.calendar.frosts.api

import okhttp3.OkHttpClient

class SJRetrofitClient(hostType:Int):SJBaseRetrofitClient() {

    val service by lazy {
        getService(SJApiService::class.java,hostType)
    }
    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(SJCookieClass.cookieJar)
    }

}
