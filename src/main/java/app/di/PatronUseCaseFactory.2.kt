package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PatronUseCase

/**
 * Builds PatronUseCase from one scope dependency; params passed at injection are unused.
 */
internal object PatronUseCaseFactory : (Scope, ParametersHolder) -> PatronUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PatronUseCase {
        return PatronUseCase(scope.get())
    }
}
