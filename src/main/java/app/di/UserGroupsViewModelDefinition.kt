/*
 * Builds UserGroupsViewModel for Koin; its single dependency, the UI dispatcher, is resolved from
 * the scope, so only that binding must exist.
 */
package app.di

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserGroupsViewModelDefinition : (Scope, ParametersHolder) -> UserGroupsViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserGroupsViewModel {
        return UserGroupsViewModel(
            uiDispatcher = p1.get()
        )
    }
}
