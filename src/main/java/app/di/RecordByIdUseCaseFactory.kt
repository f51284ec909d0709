/*
 * Builds RecordByIdUseCase over VelvitroRepository, aliased MainRepository, resolved from the Koin
 * scope with no qualifier; injection parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase3.RecordByIdUseCase
import app.repository.VelvitroRepository as MainRepository

internal object RecordByIdUseCaseFactory : Function2<Scope, ParametersHolder, RecordByIdUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RecordByIdUseCase = RecordByIdUseCase(scope.get(MainRepository::class, null, null))
}
