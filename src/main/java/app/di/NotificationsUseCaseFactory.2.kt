package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.NotificationsUseCase

/**
 * Builds NotificationsUseCase from a single scope-resolved dependency; params are not read.
 */
internal object NotificationsUseCaseFactory : (Scope, ParametersHolder) -> NotificationsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationsUseCase {
        return NotificationsUseCase(scope.get())
    }
}
