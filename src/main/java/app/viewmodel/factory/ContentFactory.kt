package app.viewmodel.factory

import app.feedback.datasource.RemoteDataSource
import app.feedback.repository.FeedbackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContentFactory : Function2<Scope, DefinitionParameters, FeedbackRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FeedbackRepository {
        // Takes RemoteDataSource from the scope; Koin throws if it is not declared.
        return FeedbackRepository(p1.get<RemoteDataSource>())
    }
}
