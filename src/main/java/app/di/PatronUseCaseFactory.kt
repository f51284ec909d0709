/*
 * Builds a PatronUseCase around the PatronRepository resolved from the scope by explicit class;
 * dfn parameters are never read.
 */
package app.di

import app.repository.PatronRepository
import app.usecases.PatronUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [PatronUseCase]
 */
internal object PatronUseCaseFactory : Function2<Scope, ParametersHolder, PatronUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): PatronUseCase {
        return PatronUseCase(dsl.get(PatronRepository::class))
    }
}
