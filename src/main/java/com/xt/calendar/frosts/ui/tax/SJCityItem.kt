package com.xt.calendar.frosts.ui.tax

/** One row of a letter-indexed list (a city, or a currency with its flag icon and name). */
class SJCityItem(
    val id: Int,
    val title: String?,
    val pinyin: String,
    val icon: String?,
    val name: String?
)
