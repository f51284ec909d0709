/*
 * Supplies UpdateReminderUseCase to Koin, built around one repository from the requesting scope.
 */
package app.di

import app.usecase4.UpdateReminderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds UpdateReminderUseCase with the scope's repository; a missing binding makes resolution
 * throw.
 */
object ScopedUpdateReminderUseCaseDefinition : (Scope, ParametersHolder) -> UpdateReminderUseCase {
    /**
     * p2 is never read. The repository type is the one the constructor declares.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateReminderUseCase {
        return UpdateReminderUseCase(
            repository = p1.get()
        )
    }
}
