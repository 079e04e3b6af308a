package app.viewmodel.factory

import app.feedback.repository.SJFeedbackRepository
import com.xt.calendar.frosts.vm.SJFeedbackViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeedbackViewModelFactory : Function2<Scope, DefinitionParameters, SJFeedbackViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SJFeedbackViewModel {
        // Needs SJFeedbackRepository from dependencyInstaller, so that module must be loaded as
        // well.
        return SJFeedbackViewModel(p1.get<SJFeedbackRepository>())
    }
}
