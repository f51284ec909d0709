/*
 * Koin factory that builds a UserListsViewModel; its single constructor argument is resolved from
 * the given scope by the parameter type it fills.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserListsViewModelDefinition : Function2<Scope, ParametersHolder, UserListsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UserListsViewModel =
        UserListsViewModel(
            scope.get(),
        )

}
