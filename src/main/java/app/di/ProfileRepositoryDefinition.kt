/*
 * Builds GetConfigurationUseCase under the import alias ProfileRepository, giving it the settings
 * repository resolved from the scope; parameters are unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase as ProfileRepository

internal object ProfileRepositoryDefinition : Function2<Scope, ParametersHolder, ProfileRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileRepository =
        ProfileRepository(settingsRepository = scope.get())

}
