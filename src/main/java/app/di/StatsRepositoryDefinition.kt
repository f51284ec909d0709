/*
 * Builds a GetOnboardingOptions with a repository fetched from the Koin scope by the constructor's
 * parameter type; parameters are ignored.
 */
package app.di

import onboarding2.GetOnboardingOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatsRepositoryDefinition : Function2<Scope, ParametersHolder, GetOnboardingOptions> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetOnboardingOptions =
        GetOnboardingOptions(repository = scope.get())

}
