package com.xt.calendar.frosts.bean

/** Body of feedback/add.json. */
data class FeedbackBean(var content: String? = null)
