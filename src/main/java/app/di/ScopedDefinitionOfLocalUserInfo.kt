/*
 * Koin factory that builds a GetLocalUserId, imported here as LocalUserInfo, from one dependency
 * resolved from the given scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLocalUserId as LocalUserInfo

object ScopedDefinitionOfLocalUserInfo : Function2<Scope, ParametersHolder, LocalUserInfo> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LocalUserInfo = LocalUserInfo(scope.get())
}
