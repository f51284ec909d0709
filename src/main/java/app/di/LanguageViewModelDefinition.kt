/*
 * Creates LanguageViewModel for Koin, with all five constructor dependencies resolved from the
 * scope.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LanguageViewModelDefinition : (Scope, ParametersHolder) -> LanguageViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): LanguageViewModel {
        // Arguments resolve in order, so the first type with no Koin binding throws and stops
        // construction.
        return LanguageViewModel(
            uiDispatcher = p1.get(),
            handlerPreferences = p1.get(),
            postPatronsConfigLocale = p1.get(),
            setPendingSettings = p1.get(),
            storeSettingsLanguage = p1.get()
        )
    }
}
