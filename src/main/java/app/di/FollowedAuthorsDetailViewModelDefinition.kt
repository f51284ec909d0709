/*
 * Constructs the followed authors detail view model for Koin without runtime parameters;
 * ViewModelModule registers it through module.viewModel.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the detail view model; each of the six constructor arguments is resolved
 * from the scope by its parameter type.
 */
object FollowedAuthorsDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, FollowedAuthorsDetailViewModel> {
    /**
     * The arguments are positional, so reordering the constructor's parameters changes which type
     * each get() requests. The parameters holder is never read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FollowedAuthorsDetailViewModel =
        FollowedAuthorsDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
