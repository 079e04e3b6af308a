package app.viewmodel.factory

import app.feedback.datasource.SJRemoteDataSource
import app.feedback.repository.SplashRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SplashRepositoryFactory : Function2<Scope, DefinitionParameters, SplashRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SplashRepository {
        // Takes SJRemoteDataSource from the scope; Koin throws if it is not declared.
        return SplashRepository(p1.get<SJRemoteDataSource>())
    }
}
