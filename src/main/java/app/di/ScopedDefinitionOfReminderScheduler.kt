/*
 * Koin factory that builds a SaveReminderUseCase, imported here as ReminderScheduler, from one
 * dependency the given scope resolves by constructor type.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase4.SaveReminderUseCase as ReminderScheduler

object ScopedDefinitionOfReminderScheduler : Function2<Scope, ParametersHolder, ReminderScheduler> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ReminderScheduler = ReminderScheduler(scope.get())
}
