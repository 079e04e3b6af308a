package com.xt.calendar.frosts.vm

import app.feedback.repository.MainRepository
import OooO0o0.OooOOOO.o00Oo0
import com.xt.calendar.frosts.vm.base.SJBaseViewModel

/**
 * mainTRepository is only a constructor parameter, so the instance does not keep it.
 */
class SJMainViewModel(mainTRepository: MainRepository) : SJBaseViewModel() {
    init {
        // the result holder is created but not kept
        o00Oo0<Pair<String, String>>()
    }

}
