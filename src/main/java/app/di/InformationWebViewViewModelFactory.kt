/*
 * Builds the information web view model from two unqualified scope lookups: a CoroutineDispatcher,
 * imported under the UiDispatcher alias, and GetConfigurationUseCase.
 */
package app.di

import usecases.GetConfigurationUseCase
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher

internal object InformationWebViewViewModelFactory : Function2<Scope, ParametersHolder, InformationWebViewViewModel> {
    /**
     * The dispatcher is resolved first and the configuration use case second, and that positional
     * order must match the constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InformationWebViewViewModel =
        InformationWebViewViewModel(scope.get(UiDispatcher::class, null, null), scope.get(GetConfigurationUseCase::class, null, null))
}
