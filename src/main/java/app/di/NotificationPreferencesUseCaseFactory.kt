/*
 * Builds the use case imported as NotificationPreferencesUseCase, which aliases
 * GetCountUnreadNotificationsUseCase, around NotificationsRepository resolved from the scope by
 * explicit class; dfn is never read.
 */
package app.di

import app.repository.NotificationsRepository
import usecases.GetCountUnreadNotificationsUseCase as NotificationPreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [NotificationPreferencesUseCase]
 */
internal object NotificationPreferencesUseCaseFactory :
    Function2<Scope, ParametersHolder, NotificationPreferencesUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): NotificationPreferencesUseCase {
        return NotificationPreferencesUseCase(dsl.get(NotificationsRepository::class))
    }
}
