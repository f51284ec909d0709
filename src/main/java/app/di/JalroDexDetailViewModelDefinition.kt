package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the detail view model; each of the six constructor arguments is resolved
 * from the scope by its parameter type.
 */
object JalroDexDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, JalroDexDetailViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): JalroDexDetailViewModel =
        JalroDexDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
