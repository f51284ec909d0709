/*
 * Builds ObserveSettingsUseCase around the CatalogRepository looked up by type in the Koin scope;
 * the parameters holder passed in is ignored.
 */
package app.di

import app.domain.usecase.ObserveSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CatalogRepository

internal object ObserveSettingsUseCaseFactory : Function2<Scope, ParametersHolder, ObserveSettingsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveSettingsUseCase = ObserveSettingsUseCase(scope.get(CatalogRepository::class, null, null))
}
