/*
 * Builds the use case imported as NotificationReadUseCase, an alias of PostNotificationRead,
 * around the NotificationsRepository resolved by explicit class; dfn is ignored.
 */
package app.di

import app.repository.NotificationsRepository
import usecase.PostNotificationRead as NotificationReadUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [NotificationReadUseCase]
 */
internal object NotificationReadUseCaseFactory : Function2<Scope, ParametersHolder, NotificationReadUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): NotificationReadUseCase {
        return NotificationReadUseCase(dsl.get(NotificationsRepository::class))
    }
}
