/*
 * Builds a UserGroupsListViewModel for Koin whose only dependency is the UI dispatcher resolved
 * from the scope by type.
 */
package app.di

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserGroupsListViewModelFactory : Function2<Scope, ParametersHolder, UserGroupsListViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): UserGroupsListViewModel {
        return UserGroupsListViewModel(
            uiDispatcher = dsl.get()
        )
    }
}
