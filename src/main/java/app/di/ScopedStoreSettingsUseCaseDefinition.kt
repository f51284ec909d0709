/*
 * Supplies usecases.StoreIntByKey, imported as StoreSettingsUseCase, to Koin. ViewModelModule
 * registers StoreIntByKey through an inline factory.
 */
package app.di

import usecases.StoreIntByKey as StoreSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds StoreSettingsUseCase with the scope's repository; a missing binding makes resolution
 * throw.
 */
object ScopedStoreSettingsUseCaseDefinition : (Scope, ParametersHolder) -> StoreSettingsUseCase {
    /**
     * p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): StoreSettingsUseCase {
        return StoreSettingsUseCase(
            repository = p1.get()
        )
    }
}
