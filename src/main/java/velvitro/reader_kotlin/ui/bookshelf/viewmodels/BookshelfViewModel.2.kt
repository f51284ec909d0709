package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import ui.bookshelf.adapter.BookshelfAdapter
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import animators.ItemAnimator
import app.repository.queries.HasPendingQuery
import app.repository.queries.ItemCountQuery
import app.repository.queries.ItemTotalQuery
import app.repository.queries.LocalFlagFlow
import app.repository.queries.RecordByIdFlow
import app.repository.queries.SearchQuery
import bookshelf.UnFollowUserList
import app.repository.queries.UserRecordPageFlow
import app.repository.queries.UserRecordsFlow
import app.download4.DownloadRecordService
import app.download4.DownloadState2
import downloads.CancelDownloadUseCase
import downloads.DownloadRecordUseCase
import downloads.IsFreeRecordDownloadedUseCase
import downloads.SaveFreeRecordUseCase
import app.loan.LoanRecord
import app.loan.RecordBook
import es.velvitro.cra.R
import events.UiEvent
import formats.IconFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import loan.ui.LoanUi
import mappers.toDomainRecord
import mappers.toLoanRecord
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import ui.options.MenuOption
import org.koin.core.component.inject
import app.model2.Product
import app.usecase3.RecordByIdUseCase
import app.patron.SyncMode
import usecases.GetClientLibraryUseCase
import usecases.GetConfigurationUseCase
import usecases.GetLocalUserId
import usecases.IsKB
import usecases.ReturnLoanUseCase

class BookshelfViewModel(uiDispatcher: CoroutineDispatcher,
                         private val getLocalUserId: GetLocalUserId,
                         private val getLoansRecords: UserRecordsFlow,
                         private val syncAnnotations: UnFollowUserList,
                         private val renewLoan: UserRecordPageFlow,
                         private val getConfiguration: GetConfigurationUseCase,
                         private val deleteDownloadedFile: LocalFlagFlow,
                         private val returnLoan: ReturnLoanUseCase,
                         private val downloadRecordService: DownloadRecordService,
                         private val downloadRecord: DownloadRecordUseCase,
                         private val openRecord: SearchQuery,
                         private val getClientLibrary: GetClientLibraryUseCase,
                         private val cancelDownload: CancelDownloadUseCase,
                         private val saveFreeRecord: SaveFreeRecordUseCase,
                         private val isFreeRecordDownloaded: IsFreeRecordDownloadedUseCase,
                         private val isSettingsDownloadOnlyWifi: HasPendingQuery,
                         private val getSettingsDownloadLimitSize: ItemCountQuery,
                         private val getSettingsDownloadType: ItemTotalQuery,
                         private val getLoanByRecordId: RecordByIdFlow,
                         private val isKB: IsKB,
                         private val getRecordById: RecordByIdUseCase,
): ScopedViewModel(uiDispatcher) {

    val adapter: BookshelfAdapter by inject()
    val customAnimator = ItemAnimator()

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() =  _viewState

    private val _showToastMessage = MutableLiveData<UiEvent<Int>>()
    val showToastMessage: LiveData<UiEvent<Int>> = _showToastMessage

    private val _showMenuItem = MutableLiveData<LoanUi>()
    val showMenuItem: LiveData<LoanUi> = _showMenuItem

    private val _showErrorDialog = MutableLiveData<UiEvent<Any>>()
    val showErrorDialog: LiveData<UiEvent<Any>> = _showErrorDialog

    private val _showAlertDialog = MutableLiveData<UiEvent<Any>>()
    val showAlertDialog: LiveData<UiEvent<Any>> = _showAlertDialog

    private val _showMsgDownloading = MutableLiveData<UiEvent<Boolean>>()
    val showMsgDownloading: LiveData<UiEvent<Boolean>> = _showMsgDownloading

    private val _showMsgDownloaded = MutableLiveData<UiEvent<Boolean>>()
    val showMsgDownloaded: LiveData<UiEvent<Boolean>> = _showMsgDownloaded

    private val _showErrorRenewLoan = MutableLiveData<UiEvent<Throwable>>()
    val showErrorRenewLoan: LiveData<UiEvent<Throwable>> = _showErrorRenewLoan

    private val _showProgressDialog= MutableLiveData<UiEvent<Int>>()
    val showProgressDialog: LiveData<UiEvent<Int>> = _showProgressDialog

    private val _hideProgressDialog= MutableLiveData<UiEvent<Boolean>>()
    val hideProgressDialog: LiveData<UiEvent<Boolean>> = _hideProgressDialog

    private val _showQuestionDataMobileDownload= MutableLiveData<UiEvent<LoanUi>>()
    val showQuestionDataMobileDownload: LiveData<UiEvent<LoanUi>> = _showQuestionDataMobileDownload

    private val _showQuestionDataMobileStreaming= MutableLiveData<UiEvent<LoanUi>>()
    val showQuestionDataMobileStreaming: LiveData<UiEvent<LoanUi>> = _showQuestionDataMobileStreaming

    private val _showReviewFragment = MutableLiveData<UiEvent<Product>>()
    val showReviewFragment: LiveData<UiEvent<Product>> = _showReviewFragment

    val analytics: AnalyticsTracker by inject()


    // Scope setup must come first, since later helpers launch coroutines; download-state updates
    // are wired before the click listeners.
    init {
        initScope()
        initListenerDownloader()
        initListeners()
    }


    private fun initListeners() {
        adapter.onMenuClick = { uiItemLoan ->
            analytics.track("THREE_DOTS_MENU_BUTTON")
            _showMenuItem.value = uiItemLoan
        }
        adapter.onRenewClick = {
            renewLoan(it)
        }

        adapter.onDownloadClick = {
            it.loanLicense?.let { loan ->
                when {
                    loan.isEbook() -> analytics.track("EVENT_DOWNLOAD_EBOOK")
                    loan.isVideo() -> analytics.track("EVENT_DOWNLOAD_VIDEO")
                    loan.isAudio() -> analytics.track("EVENT_DOWNLOAD_AUDIO")
                }
            }

            launchDownload(it)
        }

        adapter.onOpenClick = { uiItemLoan -> openLoan(uiItemLoan, true) }

        adapter.onCancelDownloadClick = {
            analytics.track("EVENT_CANCEL_DOWNLOAD")
            viewModelScope.launch {
                cancelDownload.cancel(it.loanId)
            }
        }

    }


    fun loadData() {
        _viewState.value = ViewState.Loading
        // When the adapter already has active items, no new collection starts and the state drops
        // back to Idle, so Loading is never left showing.
        if (!adapter.hasActiveItems) {
            viewModelScope.launch {
                // This collection stays open, so every later change to the user's records
                // resubmits the list and may queue automatic downloads again.
                getLoansRecords.observeUserRecords(getLocalUserId())
                    .onStart {  }
                    .collect { loans ->
                        adapter.submitList(loans)
                        // Content carries whether the list is empty, so the screen can show an
                        // empty shelf rather than nothing.
                        _viewState.value = ViewState.Content(loans.isEmpty())
                        checkAutomaticallyDownloadBySettings(loans)
                    }
            }
        } else _viewState.value = ViewState.Idle
    }

    override fun onCleared() {
        super.onCleared()
        // The custom scope is torn down with the view model so its launched jobs do not outlive
        // it.
        destroyScope()
    }

    fun onViewResumed() {
        loadData()
        syncAnnotations()
    }

    private fun syncAnnotations() = launch {
        // Without a connection the sync is skipped; errors from the sync flow are swallowed so
        // they never reach the UI.
        if (!isConnectionAvailable()) return@launch
        syncAnnotations.sync()
            .catch {  }
            .collect {  }
    }

    fun cancelDownloads() {
        downloadRecordService.cancel()
    }

    fun deleteDownloadedFiles(uiLoan: LoanUi): Job = launch {
        deleteDownloadedFile.deleteDownloadedFile(uiLoan.loanId)
            .onStart { _showProgressDialog.value = UiEvent(R.string.PROCESS_DELETING_TITLE) }
            .catch {
                // The progress dialog is hidden on both failure and success, so it never stays
                // open after the flow ends.
                _hideProgressDialog.value = UiEvent(true)
                _showErrorDialog.value = UiEvent(R.string.ERROR_CODE)
            }
            .collect {
                _hideProgressDialog.value = UiEvent(true)
                adapter.notifyDataSetChanged()
            }
    }


    fun getMenuOptions(uiLoan: LoanUi): ArrayList<MenuOption> {
        // The first MenuOption argument is the id the menu handler tells options apart by, so
        // these numbers must stay unique.
        val optionInfo = MenuOption(1, R.string.BOOKSHELF_TITLE_INFO, R.drawable.i_info_24, false)
        val optionDeleteFile = MenuOption(2, R.string.BOOKSHELF_DELETE_FILE, R.drawable.i_delete_24, false)
        val optionReturnLoan = MenuOption(3, R.string.BOOKSHELF_RETURN_LOAN, R.drawable.i_loan_24, false)
        val optionReportError = MenuOption(4, R.string.REPORT_ERROR_TITLE, R.drawable.i_report_problem, false)
        val options = arrayListOf(optionInfo)
        if (isDeleteEnable(uiLoan)) options.add(optionDeleteFile)
        if (isReturnable(uiLoan)) options.add(optionReturnLoan)
        val config = getConfiguration.execute()
        // The report option appears only when the configuration exists and enables it; Info is
        // always the first entry.
        if (config?.isShowReportIssueButton == true) options.add(optionReportError)
        return options
    }

    private fun isReturnable(uiLoan: LoanUi): Boolean {
        val config = getConfiguration.execute()
        // A missing configuration hides the return option, whatever the loan says.
        return config != null && config.isShowReturnLoanButton && uiLoan.isReturnable
    }

    private fun isDeleteEnable(uiLoan: LoanUi): Boolean {
        // Deletion is offered only for finished downloads with a license; after that, either the
        // resource flag or the license's downloadable flag enables it.
        return if (uiLoan.downloadStateUi !is DownloadState2.Done || uiLoan.loanLicense == null ) false
               else {
                    App.m(R.bool.isDeleteEnabled)  ||
                    uiLoan.loanLicense!!.isDownloadable
            }
    }

    private fun launchDownload(uiItemLoan: LoanUi, tryAgain: Boolean? = true) {
        if (isConnectionAvailable()) {
            // tryAgain defaults to true, so a first attempt on a mobile connection asks the user
            // first; relaunchDownload passes false to skip that question after the user has
            // agreed.
            if (tryAgain == true && isMobileConnection())
                _showQuestionDataMobileDownload.value = UiEvent(uiItemLoan)
            else
                viewModelScope.launch {
                    downloadRecord.download(uiItemLoan.downloadKey)
                }
        } else
            _showErrorDialog.value = UiEvent(R.string.ERROR_NO_INTERNET_NO_STREAMING)
    }

    private fun renewLoan(uiLoan: LoanUi) {
        analytics.track("EVENT_RENEW_RESOURCE")
        viewModelScope.launch {
            renewLoan.execute(getLocalUserId(), uiLoan.loanId)
                .onStart { adapter.notifyDataSetChanged() }
                .catch { _showErrorRenewLoan.value = UiEvent(it) }
                .collect {
                    adapter.notifyDataSetChanged()
                }
        }
    }

    fun openLoan(uiLoan: LoanUi, isOriginScreenBookshelf: Boolean = false): Job =
        launch {
            getClientLibrary.get()
                .collect { clientLibrary ->
                    openRecord.open(uiLoan, clientLibrary, isOriginScreenBookshelf)
                }
        }

    fun openLoanByRecordId(recordId: String): Job = launch {

        getLoanByRecordId.observeRecord(recordId)
            .collect { loan ->
                loan?.let { _viewState.value = ViewState.ActionOpenRecord(UiEvent(it)) }
            }
    }

    fun relaunchDownload(loanUi: LoanUi) {
        launchDownload(loanUi, false)
    }

    fun returnLoan(uiLoan: LoanUi): Job = launch {
        returnLoan.execute(uiLoan.loanId)
            .onStart {
                _showProgressDialog.value = UiEvent(R.string.GIVING_BACK_CODE)
            }
            .catch {
                 _hideProgressDialog.value = UiEvent(true)
                _showErrorDialog.value = UiEvent(R.string.ERROR_CODE)}
            .collect {
                _hideProgressDialog.value = UiEvent(true)
                // After a successful return the list is loaded again so the returned loan leaves
                // the shelf.
                loadData()
            }
    }

    private fun initListenerDownloader() {
        viewModelScope.launch {
            downloadRecordService.observeDownloadState().collect { state ->
                adapter.updateDownloadState(state)
            }
        }
    }

    private fun checkAutomaticallyDownloadBySettings(
        listLoans: List<LoanUi>
    ) {
        // The stored download-type setting is used directly as an ordinal into SyncMode.values(),
        // so it must stay within 0 until the enum size, or this throws; reordering SyncMode
        // entries changes which policy a stored value selects.
        val downloadPolicy = SyncMode.values()[getSettingsDownloadType.getItemTotal()]
        // Downloading is allowed when the Wi-Fi-only setting is off, or when the current
        // connection is not mobile.
        val enableDownload  = !isSettingsDownloadOnlyWifi.hasPending() ||
                !isMobileConnection()

        viewModelScope.launch {
            // Only loans not yet in the Done state are queued, so a re-emitted list does not
            // download finished files again.
            listLoans.filter {
                it.downloadStateUi !is DownloadState2.Done
            }.forEach { uiLoan ->
                if (downloadPolicy != SyncMode.NEVER && enableDownload) {
                    downloadRecord.download(uiLoan.downloadKey)
                }
            }
        }
    }

    internal fun checkSettingLimitSize(fileSize: Long): Boolean {
        val maxSizeKB = getSettingsDownloadLimitSize.getItemCount()
        // The size check passes only for sizes of at least 1 and at most the limit: a file size of
        // zero or less always fails, and a limit below 1 makes the range empty, so every file
        // fails. Example: limit 500 allows 1..500, so 500 passes and 501 fails.
        val enableDownloadOrStreaming = fileSize in 1..maxSizeKB
        return  enableDownloadOrStreaming
    }

    fun downloadFree(record: Product) {
        // This runs in GlobalScope, not the view model's scope, so it is not cancelled when the
        // view model is cleared; that is why postValue is used rather than setting value.
        GlobalScope.launch {
            isFreeRecordDownloaded(record.toDomainRecord().toLoanRecord())
                .collect { exists ->
                    if (exists) {
                        // A record that is already stored is not saved again; the user gets a
                        // dialog instead.
                        _showErrorDialog.postValue(UiEvent(R.string.APP_TITLE_FREE_ALREADY_DOWNLOADED))
                    } else saveFreeRecord.execute(record)
                }
        }
    }


    internal fun mapperToRecordJava(record: RecordBook): Product {
        val result = Product()
        // The record's isbn is stored in the product's name field, and its id in the product code.
        result.name = record.isbn
        result.productCode = record.id
        // Formats are joined into one space-prefixed string
        var string = ""
        // Example: formats [EPUB, PDF] produce " EPUB PDF", with one leading space.
        record.formats.forEach { i ->
            string += " $i"
        }
        result.typeInfo = IconFormat(string)

        return result
    }

    internal fun getIsbnByRecordId(id:String): Job = launch {
        getRecordById.getRecord(id)
            .collect { loan ->
            loan?.let {
                _showReviewFragment.value = UiEvent(mapperToRecordJava(it))
            }
        }


    }


    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Content(val emptyData: Boolean= false) : ViewState()
        data class ActionOpenRecord(
            val loanRecord: UiEvent<LoanRecord>,
            val forceNubePlayer: Boolean? = false
        ) : ViewState()
    }

}
