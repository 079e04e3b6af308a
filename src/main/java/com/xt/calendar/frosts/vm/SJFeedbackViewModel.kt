package com.xt.calendar.frosts.vm

import app.feedback.repository.SJFeedbackRepository
import androidx.lifecycle.MutableLiveData
import com.xt.calendar.frosts.vm.base.SJBaseViewModel

/**
 * The repository is kept as a property here, while the other SJ view models only take it
 * as a constructor parameter.
 */
class SJFeedbackViewModel(val feedbackRepository: SJFeedbackRepository) : SJBaseViewModel(){

    val feedbackResult = MutableLiveData<String>()

}
