/*
 * Adds nothing to SJBaseViewModel; the SplashRepository parameter is not kept.
 */
package com.xt.calendar.frosts.vm

import app.feedback.repository.SplashRepository
import com.xt.calendar.frosts.vm.base.SJBaseViewModel

class SJSplashViewModel(splashRepository: SplashRepository) : SJBaseViewModel()
