package app.viewmodel.factory

import app.feedback.datasource.SJRemoteDataSource
import app.feedback.repository.SJFeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeedbackRepositoryFactory : Function2<Scope, DefinitionParameters, SJFeedbackRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SJFeedbackRepository {
        // Takes SJRemoteDataSource from the scope; Koin throws if it is not declared.
        return SJFeedbackRepository(p1.get<SJRemoteDataSource>())
    }
}
