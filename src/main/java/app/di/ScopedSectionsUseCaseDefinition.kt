/*
 * Creates a SectionsUseCase, obtains its repository from the Koin scope by the constructor
 * parameter's type and ignores passed parameters.
 */
package app.di

import profile.usecase.SectionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSectionsUseCaseDefinition : Function2<Scope, ParametersHolder, SectionsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SectionsUseCase =
        SectionsUseCase(
            repository = scope.get()
        )
}
