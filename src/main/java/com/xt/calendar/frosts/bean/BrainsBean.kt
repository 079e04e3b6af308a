package com.xt.calendar.frosts.bean

/** One brain teaser of jzw/search; isLike is the row's like box, kept only on the client (Gson skips it). */
data class BrainsBean(val content: String? = null, val answer: String? = null, @Transient var isLike: Boolean = false)
