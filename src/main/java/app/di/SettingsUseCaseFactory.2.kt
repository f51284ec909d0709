package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.SettingsUseCase

/**
 * Builds SettingsUseCase from one scope-resolved dependency; call-site parameters are unused.
 */
internal object SettingsUseCaseFactory : (Scope, ParametersHolder) -> SettingsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsUseCase {
        return SettingsUseCase(scope.get())
    }
}
