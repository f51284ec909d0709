/*
 * Assembles the user list detail view model from ten Koin lookups: the UiDispatcher, GetUserList,
 * FormResponsesSource, DeleteUserList, GetLocalUserId, UserRecordsUseCase, TokenProvider,
 * FollowUserList, UnFollowUserList and IsKB.
 */
package app.di

import usecases.GetLocalUserId
import core.IsKB
import app.forms.FormResponsesSource
import lists.DeleteUserList
import lists.FollowUserList
import lists.GetUserList
import lists.UnFollowUserList
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase3.UserRecordsUseCase
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import app.viewmodel.TokenProvider

internal object UserListDetailViewModelFactory : Function2<Scope, ParametersHolder, UserListDetailViewModel> {
    /**
     * Arguments are positional, so their order must match the constructor. Every lookup passes no
     * qualifier and no parameters, the holder given here is ignored, and any type lacking a
     * definition makes creation throw.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): UserListDetailViewModel =
        UserListDetailViewModel(
            scope.get(UiDispatcher::class, null, null),
            scope.get(GetUserList::class, null, null),
            scope.get(FormResponsesSource::class, null, null),
            scope.get(DeleteUserList::class, null, null),
            scope.get(GetLocalUserId::class, null, null),
            scope.get(UserRecordsUseCase::class, null, null),
            scope.get(TokenProvider::class, null, null),
            scope.get(FollowUserList::class, null, null),
            scope.get(UnFollowUserList::class, null, null),
            scope.get(IsKB::class, null, null),
        )
}
