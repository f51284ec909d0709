/*
 * Supplies usecase.GetNotificationList, imported here as NotificationUseCase, to Koin from one
 * repository lookup.
 */
package app.di

import usecase.GetNotificationList as NotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds NotificationUseCase with the scope's repository; a missing binding makes resolution
 * throw.
 */
object ScopedNotificationUseCaseDefinition : (Scope, ParametersHolder) -> NotificationUseCase {
    /**
     * p1 is the requesting scope, and p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationUseCase {
        return NotificationUseCase(
            repository = p1.get()
        )
    }
}
