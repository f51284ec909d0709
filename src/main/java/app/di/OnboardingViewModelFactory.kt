/*
 * Builds OnboardingViewModel from six dependencies resolved out of the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingViewModelFactory : (Scope, ParametersHolder) -> OnboardingViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): OnboardingViewModel {
        // The arguments resolve from left to right, and each one's type is inferred from its
        // constructor parameter.
        return OnboardingViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        )
    }
}
