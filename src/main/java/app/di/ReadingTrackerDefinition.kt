/*
 * Builds GetOnboardingStatus with the repository Koin resolves from this scope by the expected
 * type; parameters passed in are ignored.
 */
package app.di

import onboarding2.GetOnboardingStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadingTrackerDefinition : Function2<Scope, ParametersHolder, GetOnboardingStatus> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetOnboardingStatus =
        GetOnboardingStatus(repository = scope.get())

}
