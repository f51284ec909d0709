/*
 * Returns a new GetLocalUserId on each call, handing it the velvitroRepository binding that the
 * Koin scope resolves by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocalUserId

internal object SyncServiceDefinition : Function2<Scope, ParametersHolder, GetLocalUserId> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetLocalUserId =
        GetLocalUserId(velvitroRepository = scope.get())

}
