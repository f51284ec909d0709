/*
 * Produces a HasPendingQuery for Koin, takes its repository from the scope being resolved and
 * ignores any call-time parameters.
 */
package app.di

import app.repository.queries.HasPendingQuery
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedHasPendingQueryDefinition : Function2<Scope, ParametersHolder, HasPendingQuery> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HasPendingQuery =
        HasPendingQuery(
            repository = scope.get()
        )
}
