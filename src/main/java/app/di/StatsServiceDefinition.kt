/*
 * Creates GetOnboardingItems per invocation, injecting the repository resolved from the scope and
 * disregarding the parameters holder.
 */
package app.di

import onboarding2.GetOnboardingItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatsServiceDefinition : Function2<Scope, ParametersHolder, GetOnboardingItems> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetOnboardingItems =
        GetOnboardingItems(repository = scope.get())

}
