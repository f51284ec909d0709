package app.di

import core.GetLocalUserId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.MainRepository

/**
 * Builds GetLocalUserId from MainRepository; both list-detail and bookshelf view models depend on
 * it.
 */
internal object GetLocalUserIdFactory : Function2<Scope, ParametersHolder, GetLocalUserId> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLocalUserId = GetLocalUserId(scope.get(MainRepository::class, null, null))
}
