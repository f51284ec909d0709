/*
 * Koin factory that creates a GetLocalUserId whose one dependency is resolved from the given scope
 * by its constructor type.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocalUserId

object ScopedDefinitionOfGetLocalUserIdSecond : Function2<Scope, ParametersHolder, GetLocalUserId> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetLocalUserId = GetLocalUserId(scope.get())
}
