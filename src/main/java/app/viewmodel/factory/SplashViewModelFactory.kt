/*
 * Koin creation function for SJSplashViewModel. It takes SplashRepository from the scope, leaves
 * the definition parameters unused, and builds a new view model on each call.
 */
package app.viewmodel.factory

import app.feedback.repository.SplashRepository
import com.xt.calendar.frosts.vm.SJSplashViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SplashViewModelFactory : Function2<Scope, DefinitionParameters, SJSplashViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SJSplashViewModel {
        return SJSplashViewModel(p1.get<SplashRepository>())
    }
}
