/*
 * Builds a UserListsDialogViewModel from five scope lookups: a UI dispatcher and four use cases
 * for the local user id and user lists.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserListsDialogViewModelDefinition :
    Function2<Scope, ParametersHolder, UserListsDialogViewModel> {

    /**
     * Every argument is resolved by its parameter type and the holder is ignored, so a missing
     * binding for any one fails the whole build.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserListsDialogViewModel =
        UserListsDialogViewModel(
            uiDispatcher = scope.get(),
            getLocalUserId = scope.get(),
            getUserLists = scope.get(),
            postRecordToList = scope.get(),
            deleteRecordFromList = scope.get()
        )

}
