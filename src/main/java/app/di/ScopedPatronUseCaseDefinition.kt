/*
 * Supplies PatronUseCase to Koin, built around one repository from the requesting scope.
 */
package app.di

import app.usecases.PatronUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PatronUseCase from the scope's repository; passed parameters are never read.
 */
object ScopedPatronUseCaseDefinition : (Scope, ParametersHolder) -> PatronUseCase {
    /**
     * The repository type is the one PatronUseCase's constructor declares.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PatronUseCase {
        return PatronUseCase(
            repository = p1.get()
        )
    }
}
