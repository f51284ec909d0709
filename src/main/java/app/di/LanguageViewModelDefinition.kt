package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for LanguageViewModel; all five dependencies come from the scope, none from
 * passed parameters.
 */
object LanguageViewModelDefinition : (Scope, ParametersHolder) -> LanguageViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): LanguageViewModel {
        return LanguageViewModel(
            uiDispatcher = p1.get(),
            sessionPref = p1.get(),
            patronUseCase = p1.get(),
            settingsUseCase = p1.get(),
            localeUseCase = p1.get()
        )
    }
}
