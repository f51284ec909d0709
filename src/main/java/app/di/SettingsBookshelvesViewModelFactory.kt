/*
 * Builds a SettingsBookshelvesViewModel for Koin from six scope lookups, the dispatcher plus the
 * download-setting stores and the int and boolean key getters and setter, each resolved by
 * parameter type.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsBookshelvesViewModelFactory :
    Function2<Scope, ParametersHolder, SettingsBookshelvesViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): SettingsBookshelvesViewModel {
        // A missing definition for any of the six types makes the whole construction fail.
        return SettingsBookshelvesViewModel(
            uiDispatcher = dsl.get(),
            storeSettingsDownloadLimitSize = dsl.get(),
            storeSettingsDownloadEnableOnlyWifi = dsl.get(),
            storeIntByKey = dsl.get(),
            getIntByKey = dsl.get(),
            getBooleanByKey = dsl.get()
        )
    }
}
