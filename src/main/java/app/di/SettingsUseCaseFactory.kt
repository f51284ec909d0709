/*
 * Builds a SettingsUseCase around the AppRepository resolved from the scope by explicit class; dfn
 * parameters are never read.
 */
package app.di

import app.repository.AppRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.usecase.SettingsUseCase

/**
 * Scoped instance of [SettingsUseCase]
 */
internal object SettingsUseCaseFactory : Function2<Scope, ParametersHolder, SettingsUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): SettingsUseCase {
        return SettingsUseCase(dsl.get(AppRepository::class))
    }
}
