/*
 * Returns a new GetLocalUserId on each call, with its dependency resolved from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocalUserId

internal object ThirdGetLocalUserIdFactory : (Scope, ParametersHolder) -> GetLocalUserId {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLocalUserId {
        return GetLocalUserId(scope.get())
    }
}
