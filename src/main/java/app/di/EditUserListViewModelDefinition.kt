/*
 * Koin factory that builds an EditUserListViewModel from four dependencies, each fetched from the
 * given scope by the type its constructor position expects.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditUserListViewModelDefinition :
    Function2<Scope, ParametersHolder, EditUserListViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): EditUserListViewModel =
        EditUserListViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
