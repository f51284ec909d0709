/*
 * Constructs the app repository as a Koin definition from a local file source and a remote source,
 * each looked up in the requesting scope.
 */
package app.di

import app.repository.AppRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds AppRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object AppRepositoryDefinition : Function2<Scope, ParametersHolder, AppRepository> {
    /**
     * Each get() requests the type its named constructor parameter declares, and an unbound type
     * makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppRepository =
        AppRepository(
            localFileDataSource = scope.get(),
            remoteDataSource = scope.get()
        )
}
