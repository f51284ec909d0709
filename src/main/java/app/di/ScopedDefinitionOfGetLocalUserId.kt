/*
 * Koin factory that builds a GetLocalUserId, resolving its one constructor argument from the given
 * scope by the expected type.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocalUserId

object ScopedDefinitionOfGetLocalUserId : Function2<Scope, ParametersHolder, GetLocalUserId> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetLocalUserId = GetLocalUserId(scope.get())
}
