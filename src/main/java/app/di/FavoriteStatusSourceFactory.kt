/*
 * Creates a FavoriteStatusSource for Koin from the scope's unqualified ConfigClientRepository;
 * resolution throws if that repository has no definition, and parameters go unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.ConfigClientRepository
import app.viewmodel.FavoriteStatusSource

internal object FavoriteStatusSourceFactory : Function2<Scope, ParametersHolder, FavoriteStatusSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): FavoriteStatusSource = FavoriteStatusSource(scope.get(ConfigClientRepository::class, null, null))
}
