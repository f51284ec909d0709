/*
 * Builds a UserRecordPageUseCase around the UserListRepository resolved by explicit class, the
 * same repository the lists factories use; dfn is never read.
 */
package app.di

import app.usecase3.UserRecordPageUseCase
import app.repository.UserListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [UserRecordPageUseCase]
 */
internal object UserRecordPageUseCaseFactory : Function2<Scope, ParametersHolder, UserRecordPageUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): UserRecordPageUseCase {
        return UserRecordPageUseCase(dsl.get(UserListRepository::class))
    }
}
