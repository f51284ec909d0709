/*
 * Produces an ItemsByIdUseCase around the repository bound in the Koin scope, resolved by type,
 * ignoring any supplied parameters.
 */
package app.di

import profile.usecase.ItemsByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScoreServiceDefinition : Function2<Scope, ParametersHolder, ItemsByIdUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ItemsByIdUseCase =
        ItemsByIdUseCase(repository = scope.get())

}
