/*
 * Wraps the LoanRepository resolved by explicit class in a new GetUserReservationsUseCase, the
 * same repository lookup the loans-by-ids factory makes; dfn is never read.
 */
package app.di

import app.repository.LoanRepository
import domain.usecases.GetUserReservationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [GetUserReservationsUseCase]
 */
internal object GetUserReservationsUseCaseFactory : Function2<Scope, ParametersHolder, GetUserReservationsUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): GetUserReservationsUseCase {
        return GetUserReservationsUseCase(dsl.get(LoanRepository::class))
    }
}
