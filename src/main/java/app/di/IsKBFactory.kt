/*
 * Constructs IsKB from app.data.SessionStore, imported here as MainRepository, while other
 * factories use that alias for VelvitroRepository.
 */
package app.di

import core.IsKB
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.SessionStore as MainRepository

internal object IsKBFactory : Function2<Scope, ParametersHolder, IsKB> {
    override fun invoke(scope: Scope, params: ParametersHolder): IsKB = IsKB(scope.get(MainRepository::class, null, null))
}
