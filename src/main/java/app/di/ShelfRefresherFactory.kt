/*
 * Creates ShelfRefresher over VelvitroRepository, aliased MainRepository, resolved from the Koin
 * scope; the parameters holder is never consulted.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.VelvitroRepository as MainRepository
import shelf.ShelfRefresher

internal object ShelfRefresherFactory : Function2<Scope, ParametersHolder, ShelfRefresher> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShelfRefresher = ShelfRefresher(scope.get(MainRepository::class, null, null))
}
