/*
 * Constructs GetLocalUserId the same way ScopedGetLocalUserIdDefinition does; which repository it
 * gets depends only on the scope it is invoked with.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocalUserId

internal object ScopedGetLocalUserIdServiceDefinition : Function2<Scope, ParametersHolder, GetLocalUserId> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalUserId =
        GetLocalUserId(
            velvitroRepository = scope.get()
        )
}
