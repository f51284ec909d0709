package app.di

import app.repository.CatalogRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CatalogRepository over the data sources bound in the scope; parameters are ignored.
 */
internal object CatalogRepositoryDefinition : Function2<Scope, ParametersHolder, CatalogRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogRepository =
        CatalogRepository(
            remoteDataSource = scope.get(),
            localFileDataSource = scope.get()
        )
}
