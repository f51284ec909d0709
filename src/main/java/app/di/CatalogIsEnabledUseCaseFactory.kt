/*
 * Builds the app.domain.usecase IsEnabledUseCase, not the app.usecases one, over the
 * CatalogRepository resolved from the Koin scope, ignoring injection parameters.
 */
package app.di

import app.domain.usecase.IsEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CatalogRepository

internal object CatalogIsEnabledUseCaseFactory : Function2<Scope, ParametersHolder, IsEnabledUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IsEnabledUseCase = IsEnabledUseCase(scope.get(CatalogRepository::class, null, null))
}
