/*
 * Generic API envelope; apiData returns data or throws SJApiException unless code is 200.
 */
package com.xt.calendar.frosts.api

data class  SJApiResult<T>(val code:Int, val message:String,val data:T?) {
    fun apiData():T?{
        if(code!=200){

           throw SJApiException(code,message)
        }
        return data
    }
}
