package com.xt.calendar.frosts.bean

/** One row of the result page; itemId tells which action its button stands for. */
data class SJFinishBean(var itemId: Int = 0)
