/*
 * Constructs the settings repository as a Koin definition from a single local file source taken
 * from the requesting scope.
 */
package app.di

import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SettingsRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object SettingsRepositoryDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {
    /**
     * The lookup's type is the one localFileDataSource declares, and an unbound type makes Koin
     * throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository =
        SettingsRepository(
            localFileDataSource = scope.get()
        )
}
