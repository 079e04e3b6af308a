package com.xt.calendar.frosts.vm.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * Open so the SJ view models can extend it, each then inheriting both ViewModel and LifecycleObserver.
 */
open class SJBaseViewModel : ViewModel() , LifecycleObserver
