/*
 * Builds Retrofit service instances on top of an OkHttp client. Each getService call creates a new
 * client: common headers come first, then BASIC logging, then a body re-wrapping interceptor, then
 * connect and write timeouts. Only after that is the subclass hook handleBuilder run. The base URL
 * comes from getHost for the given host type, and Gson converts the bodies.
 */
package com.xt.calendar.frosts.api

import android.annotation.SuppressLint

import com.xt.calendar.frosts.util.AppUtils
import com.xt.calendar.frosts.util.DeviceUtils
import com.xt.calendar.frosts.util.MmkvUtil

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

abstract class SJBaseRetrofitClient {

    companion object {
        const val TIME_OUT = 5
    }

    @SuppressLint("BinaryOperationInTimber")
    val mLoggingInterceptor = run {
        // Reads the whole response body into memory as a string. A missing body stays null after
        // rebuilding.
        Interceptor { chain ->
            val response = chain.proceed(chain.request())

            //响应体的类型
            val mediaType = response.body?.contentType()
            //响应的字符串体
            val content = response.body?.string()
            // 响应体已被读取，需重新包装后返回
            response.newBuilder().body(content?.toResponseBody(mediaType)).build()
        }
    }

    /**
     * 定制OkHttp client，比如增加定制的Header还有其他的
     *
     * @return OkHttpClient
     */
    private fun getClient(): okhttp3.OkHttpClient {
        val builder = okhttp3.OkHttpClient.Builder()
        //添加通用header
        builder.addInterceptor(SJHttpCommonInterceptor(getCommonHeadParams()))
        //添加你需要的任意Interceptor 例如 Log拦截器
        val loggingInterceptor = okhttp3.logging.HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.level = okhttp3.logging.HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(mLoggingInterceptor)
        builder.connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        // Runs last, so subclass settings are applied after the defaults above.
        handleBuilder(builder)
        return builder.build()
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /**
     * 获取公共header参数，可以自己定制
     *
     * @return Map
     */
    open fun getCommonHeadParams(): Map<String, Any> {
        //添加消息头信息
        val headerMap = HashMap<String, Any>()
        //可以添加自己的头具体内容自行处理
        headerMap["brand"] = DeviceUtils.getManufacturer().toLowerCase()
        // Computed once when the client is built, so every request through that client shares this
        // value.
        headerMap["reqtime"] = System.currentTimeMillis()
        headerMap["reqAppSource"] = "sjnl"
        // For example, "1.2.3" becomes 123. A version name with non-digit characters other than
        // dots makes toInt throw NumberFormatException.
        headerMap["appver"] = AppUtils.getAppVersionName().replace(".", "").toInt()
        headerMap["reqimei"] = ""
        headerMap["channel"] = MmkvUtil.getString("dst_chl") ?: ""
        return headerMap
    }

    /**
     * Each call builds a fresh OkHttpClient and Retrofit, so callers should keep the returned
     * service.
     */
    fun <S : Any> getService(serviceClass: Class<S>,r:Int): S {
        return Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getHost(r))
            .build()
            .create(serviceClass)
    }

}
