/*
 * Constructs the patron repository as a Koin definition from a remote source and a local file
 * source.
 */
package app.di

import app.repository.PatronRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PatronRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object PatronRepositoryDefinition : Function2<Scope, ParametersHolder, PatronRepository> {
    /**
     * Each get() resolves the type its named parameter declares, and the parameters holder is
     * unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PatronRepository =
        PatronRepository(
            remoteDataSource = scope.get(),
            localFileDataSource = scope.get()
        )
}
