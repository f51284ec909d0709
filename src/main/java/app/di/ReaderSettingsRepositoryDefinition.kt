/*
 * Constructs the reader settings repository as a Koin definition from a local file source and a
 * resource source.
 */
package app.di

import app.repository.ReaderSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ReaderSettingsRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object ReaderSettingsRepositoryDefinition : Function2<Scope, ParametersHolder, ReaderSettingsRepository> {
    /**
     * Both sources resolve from the same scope by their declared parameter types, and the
     * parameters holder is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderSettingsRepository =
        ReaderSettingsRepository(
            localFileDataSource = scope.get(),
            resourceDataSource = scope.get()
        )
}
