/*
 * Supplies GroupSummariesByIdsUseCase to Koin. ViewModelModule registers it as a factory, so every
 * lookup constructs a new use case.
 */
package app.di

import app.usecases.GroupSummariesByIdsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GroupSummariesByIdsUseCase with the scope's repository; a missing binding makes
 * resolution throw.
 */
object ScopedGroupSummariesByIdsUseCaseDefinition : (Scope, ParametersHolder) -> GroupSummariesByIdsUseCase {
    /**
     * p1 is the requesting scope, and p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GroupSummariesByIdsUseCase {
        return GroupSummariesByIdsUseCase(
            repository = p1.get()
        )
    }
}
