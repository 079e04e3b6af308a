package com.xt.calendar.frosts.vm

import app.feedback.repository.MainRepository
import androidx.lifecycle.MutableLiveData
import com.xt.calendar.frosts.vm.base.SJBaseViewModel

/**
 * mainRepository is only a constructor parameter, so the instance does not keep it.
 */
class SJMainViewModel(mainRepository: MainRepository) : SJBaseViewModel() {
    init {
        // the result holder is created but not kept
        MutableLiveData<Pair<String, String>>()
    }

}
