/*
 * Constructs the config client repository as a Koin definition from local file, remote and
 * resource sources, all taken from one scope.
 */
package app.di

import app.repository.ConfigClientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ConfigClientRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object ConfigClientRepositoryDefinition : Function2<Scope, ParametersHolder, ConfigClientRepository> {
    /**
     * The three lookups run in the written order. If any type lacks a binding, Koin throws and no
     * repository is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigClientRepository =
        ConfigClientRepository(
            localFileDataSource = scope.get(),
            remoteDataSource = scope.get(),
            resourceDataSource = scope.get()
        )
}
