/*
 * The update offer parsed from UpdateBean.configValue; every field may be null.
 */
package com.xt.calendar.frosts.bean

data class UpdateInfoBean(
    val versionId: String? = null,
    val versionBody: String? = null,
    val downloadUrl: String? = null,
    val mustUpdate: Boolean? = null
)
