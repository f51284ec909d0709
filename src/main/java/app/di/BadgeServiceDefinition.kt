/*
 * Builds a UserRangeUseCase on each call, taking its repository from the Koin scope by the
 * expected type and ignoring the parameters.
 */
package app.di

import app.usecase2.UserRangeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeServiceDefinition : Function2<Scope, ParametersHolder, UserRangeUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserRangeUseCase =
        UserRangeUseCase(repository = scope.get())

}
