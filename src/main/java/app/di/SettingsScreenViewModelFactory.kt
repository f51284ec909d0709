/*
 * Builds the settings screen view model from the dispatcher, two settings use cases and
 * GetConfigurationUseCase, each resolved by type from the Koin scope.
 */
package app.di

import usecases.GetConfigurationUseCase
import usecases.StoreSettingsMode as ReadSettingsUseCase
import usecases.StoreSettingsScreenPowerOn as WriteSettingsUseCase
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher

internal object SettingsScreenViewModelFactory : Function2<Scope, ParametersHolder, SettingsScreenViewModel> {
    /**
     * Arguments are positional: WriteSettingsUseCase (StoreSettingsScreenPowerOn) goes second and
     * ReadSettingsUseCase (StoreSettingsMode) third, and that order must match the constructor's
     * parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsScreenViewModel =
        SettingsScreenViewModel(
            scope.get(UiDispatcher::class, null, null),
            scope.get(WriteSettingsUseCase::class, null, null),
            scope.get(ReadSettingsUseCase::class, null, null),
            scope.get(GetConfigurationUseCase::class, null, null)
        )
}
