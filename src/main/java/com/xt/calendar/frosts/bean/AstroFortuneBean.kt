package com.xt.calendar.frosts.bean

/** Answer of astro/fortune: msg is "ok" on success. */
data class AstroFortuneBean(val status: Int = 0, val msg: String? = null, val result: AstroFortuneResult? = null)

data class AstroFortuneResult(
    val astroid: Int = 0,
    val astroname: String? = null,
    val today: AstroFortuneDay? = null
)

/** The day's fortune; the indexes are "1".."5". */
data class AstroFortuneDay(
    val date: String? = null,
    val presummary: String? = null,
    val star: String? = null,
    val color: String? = null,
    val number: String? = null,
    val summary: String? = null,
    val money: String? = null,
    val career: String? = null,
    val love: String? = null,
    val health: String? = null
)
