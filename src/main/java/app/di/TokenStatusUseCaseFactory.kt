/*
 * Builds TokenStatusUseCase for Koin from the scope's unqualified ConfigClientRepository;
 * resolution throws if that repository lacks a definition.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.ConfigClientRepository
import app.login.token.TokenStatusUseCase

internal object TokenStatusUseCaseFactory : Function2<Scope, ParametersHolder, TokenStatusUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): TokenStatusUseCase = TokenStatusUseCase(scope.get(ConfigClientRepository::class, null, null))
}
