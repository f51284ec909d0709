/*
 * Builds the use case imported as NotificationsUseCase, which aliases GetNotificationList, from
 * the NotificationsRepository resolved by class; dfn is not read.
 */
package app.di

import app.repository.NotificationsRepository
import usecase.GetNotificationList as NotificationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [NotificationsUseCase]
 */
internal object NotificationsUseCaseFactory : Function2<Scope, ParametersHolder, NotificationsUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): NotificationsUseCase {
        return NotificationsUseCase(dsl.get(NotificationsRepository::class))
    }
}
