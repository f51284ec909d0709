/*
 * Koin factory that builds a ProfileUseCase from one dependency, resolved from the given scope by
 * its constructor type.
 */
package app.di

import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.usecase.ProfileUseCase

object ScopedDefinitionOfProfileUseCase : Function2<Scope, ParametersHolder, ProfileUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileUseCase = ProfileUseCase(scope.get())
}
