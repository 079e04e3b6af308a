/*
 * Mutable request fields, all null until the caller sets them.
 */
package com.xt.calendar.frosts.bean

/** Body of configInfo/list.json. */
class UpdateRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
