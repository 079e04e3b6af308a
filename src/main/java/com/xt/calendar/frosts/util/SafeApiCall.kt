package com.xt.calendar.frosts.util

import com.xt.calendar.frosts.bean.base.ResultData

/** Runs the call; a thrown exception becomes ResultData.Error. */
suspend fun <T : Any> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> =
    try {
        call()
    } catch (e: Exception) {
        ResultData.Error(e)
    }
