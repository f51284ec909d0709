/*
 * Creates LoadedFlagQuery for Koin over VelvitroRepository, aliased MainRepository, which is
 * resolved from the scope with no qualifier or parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.queries.LoadedFlagQuery
import app.repository.VelvitroRepository as MainRepository

internal object LoadedFlagQueryFactory : Function2<Scope, ParametersHolder, LoadedFlagQuery> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoadedFlagQuery = LoadedFlagQuery(scope.get(MainRepository::class, null, null))
}
