package app.di

import usecases.GetConfigurationUseCase
import usecases.GetLocalUserId
import core.IsKB
import usecases.GetClientLibraryUseCase
import usecases.ReturnLoanUseCase
import app.download4.DownloadRecordService
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.queries.HasPendingQuery
import app.repository.queries.ItemCountQuery
import app.repository.queries.ItemTotalQuery
import app.repository.queries.LoadedFlagQuery
import app.repository.queries.LocalFlagFlow
import app.repository.queries.RecordByIdFlow
import app.repository.queries.SearchQuery
import app.repository.queries.UserRecordPageFlow
import app.repository.queries.UserRecordsFlow
import app.usecase3.RecordByIdUseCase
import downloads.DownloadRecordUseCase
import downloads.IsFreeRecordDownloadedUseCase
import downloads.CancelDownloadUseCase
import downloads.SaveFreeRecordUseCase
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher

/**
 * Koin factory wiring BookshelfViewModel with twenty-one dependencies, each resolved by type with
 * no qualifier.
 */
internal object BookshelfViewModelFactory : Function2<Scope, ParametersHolder, BookshelfViewModel> {
    /**
     * Arguments are positional, so their order must match the constructor exactly. Several have
     * related types (the query and flow classes, the download use cases of downloads.*, the
     * loan use cases of usecases.*), so a reordering may still compile or fail only at runtime. Every type
     * listed must have a declaration in scope, or resolution throws when the view model is
     * created. The parameters holder is never consulted.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BookshelfViewModel =
        BookshelfViewModel(
            scope.get(UiDispatcher::class, null, null),
            scope.get(GetLocalUserId::class, null, null),
            scope.get(UserRecordsFlow::class, null, null),
            scope.get(LoadedFlagQuery::class, null, null),
            scope.get(UserRecordPageFlow::class, null, null),
            scope.get(GetConfigurationUseCase::class, null, null),
            scope.get(LocalFlagFlow::class, null, null),
            scope.get(ReturnLoanUseCase::class, null, null),
            scope.get(DownloadRecordService::class, null, null),
            scope.get(DownloadRecordUseCase::class, null, null),
            scope.get(SearchQuery::class, null, null),
            scope.get(GetClientLibraryUseCase::class, null, null),
            scope.get(CancelDownloadUseCase::class, null, null),
            scope.get(SaveFreeRecordUseCase::class, null, null),
            scope.get(IsFreeRecordDownloadedUseCase::class, null, null),
            scope.get(HasPendingQuery::class, null, null),
            scope.get(ItemCountQuery::class, null, null),
            scope.get(ItemTotalQuery::class, null, null),
            scope.get(RecordByIdFlow::class, null, null),
            scope.get(IsKB::class, null, null),
            scope.get(RecordByIdUseCase::class, null, null),
        )
}
