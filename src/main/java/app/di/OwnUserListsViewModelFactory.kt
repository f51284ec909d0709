/*
 * Constructs OwnUserListsViewModel with five dependencies that Koin resolves from the current
 * scope, each typed by its constructor parameter.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OwnUserListsViewModelFactory : (Scope, ParametersHolder) -> OwnUserListsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): OwnUserListsViewModel {
        return OwnUserListsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
