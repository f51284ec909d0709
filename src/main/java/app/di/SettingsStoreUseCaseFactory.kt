/*
 * Builds the use case imported as SettingsStoreUseCase, an alias of StoreIntByKey, around the
 * SettingsRepository resolved by explicit class; dfn is not read.
 */
package app.di

import app.repository.SettingsRepository
import usecases.StoreIntByKey as SettingsStoreUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [SettingsStoreUseCase]
 */
internal object SettingsStoreUseCaseFactory : Function2<Scope, ParametersHolder, SettingsStoreUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): SettingsStoreUseCase {
        return SettingsStoreUseCase(dsl.get(SettingsRepository::class))
    }
}
