/*
 * Supplies SearchQuery to Koin. ViewModelModule registers it as a factory, so each lookup yields a
 * new query.
 */
package app.di

import app.repository.queries.SearchQuery
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SearchQuery from the scope's repository; passed parameters are never read.
 */
object ScopedSearchQueryDefinition : (Scope, ParametersHolder) -> SearchQuery {
    /**
     * p1 is the requesting scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchQuery {
        return SearchQuery(
            repository = p1.get()
        )
    }
}
