/*
 * Builds a SettingsViewModel from the scope's UI dispatcher and configuration use case.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel> {

    /**
     * Both lookups are typed by the constructor parameters; the holder argument is ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingsViewModel =
        SettingsViewModel(
            uiDispatcher = scope.get(),
            getConfiguration = scope.get()
        )

}
