/*
 * Assembles a SplashViewModel for Koin from six dependencies, each resolved from the scope by its
 * constructor parameter's type; parameters are ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * If any of the six types has no binding in the scope, scope.get() throws and no view model is
     * created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashViewModel =
        SplashViewModel(
            uiDispatcher = scope.get(),
            isPossibleAutoLogin = scope.get(),
            pendingDeeplinking = scope.get(),
            updateAllClient = scope.get(),
            updateLoginOTK = scope.get(),
            hasRefreshToken = scope.get()
        )
}
