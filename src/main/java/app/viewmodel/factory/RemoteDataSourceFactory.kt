/*
 * Koin creation function that builds SJRemoteDataSource with no dependencies, ignoring both the
 * scope and the parameters.
 */
package app.viewmodel.factory

import app.feedback.datasource.SJRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemoteDataSourceFactory : Function2<Scope, DefinitionParameters, SJRemoteDataSource> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SJRemoteDataSource {
        return SJRemoteDataSource()
    }
}
