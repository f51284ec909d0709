/*
 * Builds a UserRecordPageUseCase for Koin, resolving its repository from the given scope by the
 * declared parameter type; parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase3.UserRecordPageUseCase

internal object ScopedUserRecordPageUseCaseDefinition : Function2<Scope, ParametersHolder, UserRecordPageUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRecordPageUseCase =
        UserRecordPageUseCase(
            repository = scope.get()
        )
}
