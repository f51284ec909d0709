/*
 * Builds GetLocalUserId from the Koin scope, where its velvitroRepository argument is resolved by
 * type; parameters passed with the request are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocalUserId

internal object ScopedGetLocalUserIdDefinition : Function2<Scope, ParametersHolder, GetLocalUserId> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalUserId =
        GetLocalUserId(
            velvitroRepository = scope.get()
        )
}
