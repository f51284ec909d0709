/*
 * NotificationsUseCase is an alias for DeleteNotificationUseCase; the factory constructs one with
 * its notificationsRepository resolved from the Koin scope and ignores parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.DeleteNotificationUseCase as NotificationsUseCase

internal object ScopedNotificationsUseCaseDefinition : Function2<Scope, ParametersHolder, NotificationsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsUseCase =
        NotificationsUseCase(
            notificationsRepository = scope.get()
        )
}
