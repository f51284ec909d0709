/*
 * Builds a GetLocalUserId with its velvitroRepository argument resolved from the Koin scope; the
 * parameters holder stays unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocalUserId

internal object ServiceWrapperDefinition : Function2<Scope, ParametersHolder, GetLocalUserId> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetLocalUserId =
        GetLocalUserId(velvitroRepository = scope.get())

}
