package com.xt.calendar.frosts.vm

import app.feedback.repository.FeedbackRepository
import OooO0o0.OooOOOO.o00Oo0
import com.xt.calendar.frosts.vm.base.SJBaseViewModel

/**
 * The repository is kept as a private property here, while the other SJ view models only take it
 * as a constructor parameter.
 */
class SJFeedbackViewModel(private val feedbackTRepository: FeedbackRepository) : SJBaseViewModel(){

    val feedbackResult = o00Oo0<String>()

}
