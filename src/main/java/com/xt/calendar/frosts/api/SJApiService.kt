/*
 * Retrofit endpoint declarations. The first three calls post to app paths and return SJApiResult
 * envelopes, which callers unwrap with apiData. The last two take caller-built parameter maps and
 * return beans directly. The base host is not chosen here; it depends on the host type passed to
 * getService.
 */
package com.xt.calendar.frosts.api

import com.xt.calendar.frosts.bean.AgreementConfig
import com.xt.calendar.frosts.bean.AstroFortuneBean
import com.xt.calendar.frosts.bean.FeedbackBean
import com.xt.calendar.frosts.bean.GamesBean
import com.xt.calendar.frosts.bean.UpdateBean
import com.xt.calendar.frosts.bean.UpdateRequest

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SJApiService {
    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend  fun getFeedResult(@Body params: FeedbackBean):SJApiResult<String>

    @POST("ntyyap/agmbrv/configInfo/list.json")//版本更新
    suspend  fun getUpdate(@Body params: UpdateRequest):SJApiResult<UpdateBean>

    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend  fun getAgreementConfig():SJApiResult<List<AgreementConfig>>

    /**
     * Returns the bean itself rather than an SJApiResult, so no code check through apiData
     * applies.
     */
    @GET("jzw/search")
    suspend  fun getGamesList(@QueryMap params: MutableMap<String, Any>):GamesBean


    /**
     * The map entries are sent as form fields in the request body, not as query parameters.
     */
    @FormUrlEncoded
    @POST("astro/fortune")
    suspend  fun getAstroFortune(@FieldMap params: MutableMap<String, Any>):AstroFortuneBean
}
