/*
 * Builds GetLibraryNameUseCase over the CatalogRepository looked up by type in the Koin scope,
 * with no qualifier, and ignores the parameters holder.
 */
package app.di

import app.domain.usecase.GetLibraryNameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.CatalogRepository

internal object GetLibraryNameUseCaseFactory : Function2<Scope, ParametersHolder, GetLibraryNameUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLibraryNameUseCase = GetLibraryNameUseCase(scope.get(CatalogRepository::class, null, null))
}
