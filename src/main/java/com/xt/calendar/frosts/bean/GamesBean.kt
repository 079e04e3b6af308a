package com.xt.calendar.frosts.bean

/** Answer of jzw/search: msg is "ok" on success. */
data class GamesBean(val status: Int = 0, val msg: String? = null, val result: GamesResult = GamesResult())

data class GamesResult(
    val total: Int = 0,
    val pagenum: Int = 0,
    val pagesize: Int = 0,
    val list: MutableList<BrainsBean>? = null
)
