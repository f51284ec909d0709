/*
 * Builds StoreSettingsMode, imported as ReadSettingsUseCase, from one dependency resolved through
 * Koin; params are not consulted.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.StoreSettingsMode as ReadSettingsUseCase

internal object ReadSettingsUseCaseFactory : (Scope, ParametersHolder) -> ReadSettingsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ReadSettingsUseCase {
        return ReadSettingsUseCase(scope.get())
    }
}
