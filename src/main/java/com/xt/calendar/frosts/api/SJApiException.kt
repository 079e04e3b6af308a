/*
 * Unchecked exception carrying the code and message of a failed API result.
 */
package com.xt.calendar.frosts.api

class SJApiException(var code:Int,override var message:String):RuntimeException() {
}
