package com.xt.calendar.frosts.bean

/** The config entry; status 1 offers an update, configValue holds UpdateInfoBean as JSON text. */
data class UpdateBean(val status: Int? = null, val configValue: String? = null)
