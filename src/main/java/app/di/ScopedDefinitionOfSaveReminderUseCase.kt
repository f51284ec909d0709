/*
 * Koin factory that builds a SaveReminderUseCase from its single dependency, which the given scope
 * resolves by the constructor parameter type.
 */
package app.di

import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase4.SaveReminderUseCase

object ScopedDefinitionOfSaveReminderUseCase : Function2<Scope, ParametersHolder, SaveReminderUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SaveReminderUseCase = SaveReminderUseCase(scope.get())
}
