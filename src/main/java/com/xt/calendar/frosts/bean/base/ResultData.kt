package com.xt.calendar.frosts.bean.base

/**
 * Outcome of a remote call: Success with the server's data (which may be null), or Error with
 * the exception.
 */
sealed class ResultData<out T> {
    data class Success<out T>(val data: T?) : ResultData<T>()
    data class Error(val exception: Exception) : ResultData<Nothing>()
}
