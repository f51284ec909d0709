/*
 * Builds StoreIntByKey, imported under the name StoreSettingsUseCase, from one dependency resolved
 * in the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.StoreIntByKey as StoreSettingsUseCase

internal object StoreSettingsUseCaseFactory : (Scope, ParametersHolder) -> StoreSettingsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): StoreSettingsUseCase {
        return StoreSettingsUseCase(scope.get())
    }
}
