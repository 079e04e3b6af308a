/*
 * Holds a response with a numeric code, a message, an untyped extra object and a list of currency
 * entries.
 */
package com.xt.calendar.frosts.ui.tax

import java.io.Serializable

class Currency : Serializable {
    var code: Int? = null
    var data: List<DataDTO>? = null
    var message: String? = null
    var obj: Any? = null

    class DataDTO : Serializable {
        var currency: String? = null
        var currencyName: String? = null
        var flagIcon: String? = null
    }
}
