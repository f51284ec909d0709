/*
 * Creates a UserItemsUseCase on each invocation, supplying the repository bound in the Koin scope
 * and leaving parameters unread.
 */
package app.di

import app.usecase2.UserItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationServiceDefinition : Function2<Scope, ParametersHolder, UserItemsUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserItemsUseCase =
        UserItemsUseCase(repository = scope.get())

}
