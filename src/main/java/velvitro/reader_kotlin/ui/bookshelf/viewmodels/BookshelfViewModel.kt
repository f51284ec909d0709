package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import androidx.lifecycle.viewModelScope
import app.download4.DownloadState
import app.download4.DownloadState2
import app.loan.LoanRecord
import app.loan.Record
import app.model2.Product
import app.patron.SyncMode
import app.records.binding.SingleUseValue
import es.velvitro.cra.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import loan.ui.LoanUi
import velvitro.reader.mapper.mapperToLoanModel
import velvitro.reader.mapper.toBookEntity
import velvitro.reader.mapper.toRecord
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

class BookshelfViewModel : BaseViewModel() {

    fun loadData() {
        viewModelScope.launch {
            loadBooksBy()
                .onStart { }
                .collect(LoadDataCollector(this@BookshelfViewModel))
        }
    }

    fun checkAutomaticallyDownloadBySettings(loans: List<LoanUi>) {
        viewModelScope.launch {
            // Always passes autoDownloadEnabled true and SyncMode.ALWAYS, so the LIMIT_SIZE branch
            // in CheckAutoDownloadCoroutine is never reached from here.
            CheckAutoDownloadCoroutine(loans, autoDownloadEnabled = true, downloadPolicy = SyncMode.ALWAYS, viewModel = this@BookshelfViewModel).run()
        }
    }

    internal fun observeDownloadState() {
        viewModelScope.launch {
            downloadManager.getRecordState()
                .collect(DownloadStateCollector(this@BookshelfViewModel))
        }
    }

    fun downloadFree(record: Product) {
        viewModelScope.launch {
            downloadManager.prepareFreeDownload(record.recordId)
                .collect(DownloadFreeCollector(this@BookshelfViewModel, record))
        }
    }

    fun deleteDownloadedFiles(loan: LoanUi) {
        viewModelScope.launch {
            deleteUseCase(loan.id)
                .onStart {
                    // Runs before the first emission, so the deleting spinner is up before
                    // deleteUseCase yields a result.
                    DeleteStartedCoroutine(viewModel = this@BookshelfViewModel).run()
                }
                .catch { error ->
                    DeleteErrorCoroutine(viewModel = this@BookshelfViewModel).run(error)
                }
                .collect(DeleteResultCollector(loan, viewModel = this@BookshelfViewModel))
        }
    }
}








private class DeleteStartedCoroutine(val viewModel: BookshelfViewModel) {

    fun run() {
        viewModel._showProgressDialog.value =
            SingleUseValue(R.string.STRING_MENU_SPINNER_DELETING_LOAN_LABEL)
    }
}
private class DeleteErrorCoroutine(val viewModel: BookshelfViewModel) {

    fun run(error: Throwable) {
        // The spinner is hidden before the error dialog is shown; the error itself is not passed
        // on.
        viewModel._hideProgressDialog.value = SingleUseValue(true)
        viewModel._showErrorDialog.value =
            SingleUseValue(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }
}
private class DeleteResultCollector(val loan: LoanUi, val viewModel: BookshelfViewModel): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleDeleteResult(value)
    }

    /**
     * A false result does nothing: the progress dialog shown by DeleteStartedCoroutine stays up,
     * since only true or a thrown error hides it.
     */
    private suspend fun handleDeleteResult(result: Boolean) {
        if (result) {
            // Restricted loans leave the list entirely once their files are gone, while others
            // stay and fall back to Idle so they can be downloaded again; the !! throws if the
            // license is null.
            if (loan.loanLicense!!.isRestricted()) {
                viewModel.adapter.removeLoan(loan)
                if (viewModel.adapter.isListEmpty()) {
                    viewModel._viewState.value = ViewState.Content(true)
                }
            } else {
                loan.downloadStateUi = DownloadState2.Idle
                viewModel.adapter.replaceLoan(loan, loan)
            }
            viewModel._hideProgressDialog.value = SingleUseValue(true)
            // Set after both branches so the empty flag always matches the adapter, overriding the
            // Content(true) set above when that applies.
            viewModel._viewState.value =
                ViewState.Content(viewModel.adapter.isListEmpty())

            viewModel._showToastMessage.value =
                SingleUseValue(R.string.BOOKSHELF_TOAST_FILE_DELETED)
        }
    }
}
private class DownloadFreeCollector(val viewModel: BookshelfViewModel, val record: Product):
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleFreeDownload(value)
    }

    private suspend fun handleFreeDownload(isFreeReserved: Boolean) {
        // The save and download run only when the flow emits false; a true emission leaves the
        // record untouched.
        if (!isFreeReserved) {
            viewModel.saveFreeRecord(record.toRecord().toBookEntity())
            // Waits one second between saving the record and starting its download, so each free
            // download takes at least that long to begin.
            delay(1000L)
            viewModel.downloadRecord(record.fullRecordId)
        }
    }
}
private class ReviewRecordCollector(private val viewModel: BookshelfViewModel):
    FlowCollector<Record> {

    override suspend fun emit(value: Record) {
        handleRecord(value)
    }

    private suspend fun handleRecord(record: Record) {
        viewModel._showReviewFragment.value =
            SingleUseValue(viewModel.mapperToRecordJava(record))
    }
}

private class DownloadStateCollector(private val viewModel: BookshelfViewModel):
    FlowCollector<DownloadState2> {
    override suspend fun emit(value: DownloadState2) {
        handleDownloadState(value)
    }

    private suspend fun handleDownloadState(downloadState: DownloadState2) {
        // Idle and Cancelling leave the adapter unchanged; Downloading updates only the progress,
        // not the stored state.
        when (downloadState) {
            is DownloadState2.Idle -> { }
            is DownloadState2.Loading -> {
                viewModel.adapter.setDownloadState(downloadState.fullRecordId, downloadState)
            }

            is DownloadState2.Downloading -> {
                viewModel.adapter.updateProgress(
                    downloadState.fullRecordId,
                    downloadState.progress
                )
            }

            is DownloadState2.Done -> {
                viewModel.adapter.setDownloadState(downloadState.fullRecordId, downloadState)

            }

            is DownloadState2.Error -> {
                viewModel.adapter.setDownloadState(downloadState.fullRecordId, downloadState)
                // Only NotEnoughSpace gets a blocking dialog; every other error type shows a
                // toast, and in both cases the adapter first stores the Error state.
                if (downloadState.typeError == DownloadState.NotEnoughSpace) {
                    viewModel._showErrorDialog.value =
                        SingleUseValue(R.string.BOOKSHELF_NOT_ENOUGH_SPACE)
                } else {
                    viewModel._showToastMessage.value =
                        SingleUseValue(R.string.BOOKSHELF_FAILED_DOWNLOAD)
                }
            }

            is DownloadState2.Cancelled -> {
                viewModel.adapter.setDownloadState(downloadState.fullRecordId, downloadState)
            }

            is DownloadState2.Cancelling -> { }
        }
    }
}
private class CancelDownloadCoroutine(private val viewModel: BookshelfViewModel,
                                      private val loan: LoanUi) {
    suspend fun run() {
        viewModel.cancelDownload(loan.id)
    }
}
private class LoadDataCollector(private val viewModel: BookshelfViewModel): FlowCollector<List<LoanRecord>> {

    override suspend fun emit(value: List<LoanRecord>) {
        handleLoadedBooks(value)
    }

    private suspend fun handleLoadedBooks(loans: List<LoanRecord>) {
        val book = loans.map {
            it.mapperToLoanModel()
        }
        viewModel.adapter.replaceItems(book)
        // Auto-download is checked only when a connection is available, but the adapter and view
        // state are updated either way.
        if (viewModel.isConnectionAvailable()) {
            viewModel.checkAutomaticallyDownloadBySettings(book)
        }
        // The empty flag comes from the raw loan list, which has the same size as the mapped list
        // given to the adapter.
        viewModel._viewState.value = ViewState.Content(loans.isEmpty())
    }
}


private class OpenLoanCoroutine(private val loan: LoanUi,private val viewModel: BookshelfViewModel) {
    suspend fun run() {
        // The progress dialog is skipped while a download is running, so opening a loan
        // mid-download shows no spinner.
        if (loan.downloadStateUi !is DownloadState2.Downloading) {
            viewModel._showProgressDialog.value = SingleUseValue(0)
        }
    }
}
private class CheckAutoDownloadCoroutine(private val loans: List<LoanUi>,
                                         private val autoDownloadEnabled: Boolean,
                                         private val downloadPolicy: SyncMode,
                                         private val viewModel: BookshelfViewModel
) {

    /**
     * Walks loans in list order and starts at most one download per loan; a loan is skipped if it
     * is selected, has no license, is unavailable, is restricted, or is already past Idle or
     * Error, so a loan whose download is in progress or done is never restarted.
     */
    suspend fun run() {
        for (loan in loans) {
            if (loan.isSelected) continue
            val record = loan.loanLicense ?: continue
            if (!record.isAvailable()) continue
            if(record.isRestricted()) continue
            if(!(loan.downloadStateUi is DownloadState2.Idle ||
                        loan.downloadStateUi is DownloadState2.Error)) continue

            // With downloadPolicy ALWAYS every remaining loan downloads; with LIMIT_SIZE the
            // decision is passed to checkSettingLimitSize with the loan's returnDate; any other
            // policy, or autoDownloadEnabled false, downloads nothing.
            if(autoDownloadEnabled && (downloadPolicy == SyncMode.ALWAYS ||
                        (downloadPolicy == SyncMode.LIMIT_SIZE && viewModel.checkSettingLimitSize(
                    loan.returnDate)))) {
                // Short pause before each automatic download is started
                delay(500L)
                loan.downloadKey.let {
                    viewModel.downloadRecord(it)
                }
            }
        }
    }
}
