/*
 * Koin creation function for SJMainViewModel. It takes the MainRepository singleton from the scope
 * and ignores the definition parameters.
 */
package app.viewmodel.factory

import app.feedback.repository.MainRepository
import com.xt.calendar.frosts.vm.SJMainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MainViewModelFactory : Function2<Scope, DefinitionParameters, SJMainViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SJMainViewModel {
        return SJMainViewModel(p1.get<MainRepository>())
    }
}
