/*
 * Koin factory that builds a GetReminderUseCase from one dependency, which the given scope
 * resolves by the constructor parameter type.
 */
package app.di

import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase4.GetReminderUseCase

object ScopedDefinitionOfGetReminderUseCase : Function2<Scope, ParametersHolder, GetReminderUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetReminderUseCase = GetReminderUseCase(scope.get())
}
