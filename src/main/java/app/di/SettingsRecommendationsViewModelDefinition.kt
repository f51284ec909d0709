package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that builds a SettingsRecommendationsViewModel from four dependencies, each
 * resolved from the given scope by the constructor parameter type at its position; Koin throws if
 * any type lacks a definition.
 */
object SettingsRecommendationsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsRecommendationsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SettingsRecommendationsViewModel =
        SettingsRecommendationsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
