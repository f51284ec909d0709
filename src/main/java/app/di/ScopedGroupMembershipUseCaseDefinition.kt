/*
 * Supplies GroupMembershipUseCase to Koin. ViewModelModule registers it as a factory, so every
 * lookup constructs a new use case.
 */
package app.di

import app.usecases.GroupMembershipUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GroupMembershipUseCase with the scope's repository; a missing binding makes resolution
 * throw.
 */
object ScopedGroupMembershipUseCaseDefinition : (Scope, ParametersHolder) -> GroupMembershipUseCase {
    /**
     * p1 is the requesting scope, and p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GroupMembershipUseCase {
        return GroupMembershipUseCase(
            repository = p1.get()
        )
    }
}
