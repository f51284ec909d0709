/*
 * Creates SubmitOnboardingResponses from a single dependency that Koin resolves by the constructor
 * parameter's type; params go unused.
 */
package app.di

import onboarding2.SubmitOnboardingResponses
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubmitOnboardingResponsesFactory : (Scope, ParametersHolder) -> SubmitOnboardingResponses {
    override fun invoke(scope: Scope, params: ParametersHolder): SubmitOnboardingResponses {
        return SubmitOnboardingResponses(scope.get())
    }
}
