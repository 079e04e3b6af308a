package app.viewmodel.factory

import app.feedback.datasource.SJRemoteDataSource
import app.feedback.repository.MainRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MainRepositoryFactory : Function2<Scope, DefinitionParameters, MainRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MainRepository {
        // Takes SJRemoteDataSource from the scope; Koin throws if it is not declared.
        return MainRepository(p1.get<SJRemoteDataSource>())
    }
}
