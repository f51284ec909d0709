package app.di

import app.repository.VelvitroRepository
import usecases.GetLocalUserId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [GetLocalUserId]
 */
internal object GetLocalUserIdFactory : Function2<Scope, ParametersHolder, GetLocalUserId> {
    /**
     * Resolves VelvitroRepository by explicit class; dfn parameters are never read.
     */
    override fun invoke(dsl: Scope, dfn: ParametersHolder): GetLocalUserId {
        return GetLocalUserId(dsl.get(VelvitroRepository::class))
    }
}
