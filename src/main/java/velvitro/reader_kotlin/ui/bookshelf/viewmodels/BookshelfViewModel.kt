/*
 * Backs the bookshelf screen, which lists the user's loans. It fills an injected adapter from a
 * stream of user records and turns the adapter's click callbacks into downloads, renewals,
 * cancellations and menus. It also follows the download service's state stream so each row shows
 * its progress. Results reach the UI in two ways: a StateFlow of ViewState, and LiveData fields
 * that carry SingleUseValue events. The private top-level helper classes after the view model
 * receive the view model as a parameter and write into its internal mutable fields. That is why
 * those fields are internal rather than private.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import ui.bookshelf.adapter.BookshelfAdapter
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.download4.DownloadRecordState
import app.loan.DownloadState
import app.loan.LoanRecord
import app.loan.RecordBook
import app.model2.Product
import app.patron.SyncMode
import app.records.binding.SingleUseValue
import app.repository.queries.HasPendingQuery
import app.repository.queries.ItemCountQuery
import app.repository.queries.ItemTotalQuery
import app.repository.queries.LoadedFlagQuery
import app.repository.queries.LocalFlagFlow
import app.repository.queries.RecordByIdFlow
import app.repository.queries.SearchQuery
import app.repository.queries.UserRecordPageFlow
import app.repository.queries.UserRecordsFlow
import app.download4.DownloadRecordService
import downloads.CancelDownloadUseCase
import downloads.DownloadRecordUseCase
import downloads.IsFreeRecordDownloadedUseCase
import downloads.SaveFreeRecordUseCase
import es.velvitro.cra.R
import format.IconFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import loan.ui.LoanUi
import velvitro.reader.base.view.App
import velvitro.reader.mapper.mapperToLoanModel
import velvitro.reader.mapper.toLoanRecord
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import ui.options.Option as MenuOption
import org.koin.core.component.inject
import app.usecase3.RecordByIdUseCase
import usecases.GetClientLibraryUseCase
import usecases.GetConfigurationUseCase
import usecases.GetLocalUserId
import core.IsKB
import usecases.ReturnLoanUseCase
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

/**
 * Bare launch calls in this class use the scope from ScopedViewModel, which initScope opens and
 * destroyScope closes. Calls through viewModelScope belong to the framework's own scope instead.
 */
class BookshelfViewModel(uiDispatcher: CoroutineDispatcher,
                         internal val getLocalUserId: GetLocalUserId,
                         private val getLoansRecords: UserRecordsFlow,
                         private val syncAnnotations: LoadedFlagQuery,
                         private val renewLoan: UserRecordPageFlow,
                         private val getConfiguration: GetConfigurationUseCase,
                         private val deleteDownloadedFile: LocalFlagFlow,
                         private val returnLoan: ReturnLoanUseCase,
                         private val downloadRecordService: DownloadRecordService,
                         internal val downloadRecord: DownloadRecordUseCase,
                         internal val openRecord: SearchQuery,
                         private val getClientLibrary: GetClientLibraryUseCase,
                         internal val cancelDownload: CancelDownloadUseCase,
                         internal val saveFreeRecord: SaveFreeRecordUseCase,
                         private val isFreeRecordDownloaded: IsFreeRecordDownloadedUseCase,
                         private val isSettingsDownloadOnlyWifi: HasPendingQuery,
                         private val getSettingsDownloadLimitSize: ItemCountQuery,
                         private val getSettingsDownloadType: ItemTotalQuery,
                         private val getLoanByRecordId: RecordByIdFlow,
                         private val isKB: IsKB,
                         private val getRecordById: RecordByIdUseCase,
): ScopedViewModel(uiDispatcher) {

    // Koin's inject is lazy, so the adapter is resolved the first time it is touched, which is in
    // initListeners during init. The helper collectors read and replace its rows directly.
    val adapter: BookshelfAdapter by inject()
    val customAnimator = DefaultItemAnimator()
    // Holds the only active collection of user records; loadData cancels it before starting a new
    // one, so two collectors never both replace the adapter's items.
    private var loadDataJob: Job? = null

    // Starts Idle. Loading is set by loadData, and Content is set by the load and delete
    // collectors.
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() =  _viewState

    internal val _showToastMessage = MutableLiveData<SingleUseValue<Int>>()
    val showToastMessage: LiveData<SingleUseValue<Int>> = _showToastMessage

    private val _showMenuItem = MutableLiveData<LoanUi>()
    val showMenuItem: LiveData<LoanUi> = _showMenuItem

    // The payload is typed Any, but every writer in this file stores a string resource id.
    internal val _showErrorDialog = MutableLiveData<SingleUseValue<Any>>()
    val showErrorDialog: LiveData<SingleUseValue<Any>> = _showErrorDialog

    private val _showAlertDialog = MutableLiveData<SingleUseValue<Any>>()
    val showAlertDialog: LiveData<SingleUseValue<Any>> = _showAlertDialog

    private val _showMsgDownloading = MutableLiveData<SingleUseValue<Boolean>>()
    val showMsgDownloading: LiveData<SingleUseValue<Boolean>> = _showMsgDownloading

    private val _showMsgDownloaded = MutableLiveData<SingleUseValue<Boolean>>()
    val showMsgDownloaded: LiveData<SingleUseValue<Boolean>> = _showMsgDownloaded

    internal val _showErrorRenewLoan = MutableLiveData<SingleUseValue<Throwable>>()
    val showErrorRenewLoan: LiveData<SingleUseValue<Throwable>> = _showErrorRenewLoan

    // Carries the string resource id for the spinner label. OpenLoanCoroutine stores 0 here
    // instead of a label.
    internal val _showProgressDialog= MutableLiveData<SingleUseValue<Int>>()
    val showProgressDialog: LiveData<SingleUseValue<Int>> = _showProgressDialog

    internal val _hideProgressDialog= MutableLiveData<SingleUseValue<Boolean>>()
    val hideProgressDialog: LiveData<SingleUseValue<Boolean>> = _hideProgressDialog

    // Set only by launchDownload when the device is on mobile data and the user has not yet
    // agreed. After the user agrees, relaunchDownload skips the question.
    private val _showQuestionDataMobileDownload= MutableLiveData<SingleUseValue<LoanUi>>()
    val showQuestionDataMobileDownload: LiveData<SingleUseValue<LoanUi>> = _showQuestionDataMobileDownload

    internal val _showQuestionDataMobileStreaming= MutableLiveData<SingleUseValue<LoanUi>>()
    val showQuestionDataMobileStreaming: LiveData<SingleUseValue<LoanUi>> = _showQuestionDataMobileStreaming

    internal val _showReviewFragment = MutableLiveData<SingleUseValue<Product>>()
    val showReviewFragment: LiveData<SingleUseValue<Product>> = _showReviewFragment

    val analytics: AnalyticsTracker by inject()


    // initScope runs first because the later bare launch calls depend on the scope it opens.
    // initListeners also causes the lazy adapter to be injected.
    init {
        initScope()
        initListenerDownloader()
        initListeners()
    }


    private fun initListeners() {
        // Tapping the item's menu button only publishes the loan. The menu contents come from
        // getMenuOptions.
        adapter.onItemClick = { uiItemLoan ->
            analytics.trackEvent("THREE_DOTS_MENU_BUTTON")
            _showMenuItem.value = uiItemLoan
        }
        // The return callback goes to the private renewLoan, which runs the renew-page flow. It
        // does not go to the public returnLoan.
        adapter.onReturnClick = {
            renewLoan(it)
        }

        // The first matching type picks the analytics event. A loan with no loanLicense, or of
        // none of the three types, is still downloaded but not tracked.
        adapter.onProgressClick = {
            it.loanLicense?.let { loan ->
                when {
                    loan.isEbook() -> analytics.trackEvent("EVENT_DOWNLOAD_EBOOK")
                    loan.isVideo() -> analytics.trackEvent("EVENT_DOWNLOAD_VIDEO")
                    loan.isAudio() -> analytics.trackEvent("EVENT_DOWNLOAD_AUDIO")
                }
            }

            launchDownload(it)
        }

        adapter.onPrimaryActionClick = { uiItemLoan -> openLoan(uiItemLoan, true) }

        // Cancellation is keyed by loan id, while launchDownload starts downloads by downloadKey.
        adapter.onCancelClick = {
            analytics.trackEvent("EVENT_CANCEL_DOWNLOAD")
            viewModelScope.launch {
                CancelDownloadCoroutine(this@BookshelfViewModel, it).run()
            }
        }

    }


    // When the adapter reports active items, the list is left as it is and the state goes back to
    // Idle. Otherwise the state stays Loading until LoadDataCollector handles the first emission.
    fun loadData() {
        _viewState.value = ViewState.Loading
        if (!adapter.hasActiveItems()) {
            loadDataJob?.cancel()
            loadDataJob = viewModelScope.launch {
                getLoansRecords.observeUserRecords(getLocalUserId.execute())
                    .onStart {  }
                    .collect(LoadDataCollector(this@BookshelfViewModel))
            }
        } else _viewState.value = ViewState.Idle
    }

    // destroyScope stops the bare launch jobs. The framework cancels viewModelScope jobs on its
    // own.
    override fun onCleared() {
        super.onCleared()
        destroyScope()
    }

    fun onViewResumed() {
        loadData()
        syncAnnotations()
    }

    // Returns the launched Job and does nothing when offline. Inside the body, syncAnnotations
    // means the constructor property, not this function. Each emitted flag is discarded, and
    // failures go to SyncAnnotationsErrorHandler.
    private fun syncAnnotations() = launch {
        if (!isConnectionAvailable()) return@launch
        syncAnnotations.loadedFlag()
            .catch { SyncAnnotationsErrorHandler().create(this, it) }
            .collect(IgnoringBooleanCollector)
    }

    // Calls the service with no loan id, unlike the per-loan cancel in initListeners.
    fun cancelDownloads() {
        downloadRecordService.cancel()
    }

    // Watches the delete flag for this loan id. The catch step hides the spinner and shows a
    // generic error dialog, and DeleteResultCollector acts only on a true result.
    fun deleteDownloadedFiles(uiLoan: LoanUi): Job = launch {
        deleteDownloadedFile.observeFlag(uiLoan.id)
            .onStart {
                // Runs before the first emission, so the deleting spinner is up before
                // the delete yields a result.
                DeleteStartedCoroutine(viewModel = this@BookshelfViewModel).run()
            }
            .catch { error ->
                DeleteErrorCoroutine(viewModel = this@BookshelfViewModel).run(error)
            }
            .collect(DeleteResultCollector(uiLoan, viewModel = this@BookshelfViewModel))
    }


    // Options keep a fixed order: info (id 1), delete (2), return (3), report (4). Info is always
    // present. For example, a Done, returnable loan with both configuration switches on gives ids
    // [1,2,3,4]. A loan still downloading, with a null configuration, gives [1].
    fun getMenuOptions(uiLoan: LoanUi): ArrayList<MenuOption> {
        val optionInfo = MenuOption(1, R.string.BOOKSHELF_TITLE_INFO, R.drawable.i_info_24, false)
        val optionDeleteFile = MenuOption(2, R.string.BOOKSHELF_DELETE_FILE, R.drawable.i_delete_24, false)
        val optionReturnLoan = MenuOption(3, R.string.BOOKSHELF_RETURN_LOAN, R.drawable.i_loan_24, false)
        val optionReportError = MenuOption(4, R.string.REPORT_ERROR_TITLE, R.drawable.i_report_problem, false)
        val options = arrayListOf(optionInfo)
        if (isDeleteEnable(uiLoan)) options.add(optionDeleteFile)
        if (isReturnable(uiLoan)) options.add(optionReturnLoan)
        val config = getConfiguration.execute()
        if (config?.showReportIssueButton == true) options.add(optionReportError)
        return options
    }

    // A null configuration hides the return option, whatever the loan's returnable flag says.
    private fun isReturnable(uiLoan: LoanUi): Boolean {
        val config = getConfiguration.execute()
        return config != null && config.showReturnLoanButton && uiLoan.returnable
    }

    // Delete is offered only for a Done download that has a license. It is then enabled either by
    // the app-wide boolean resource or by the license being downloadable. The null check before
    // the !! makes that assertion hold.
    private fun isDeleteEnable(uiLoan: LoanUi): Boolean {
        return if (uiLoan.downloadStateUi !is DownloadRecordState.Done || uiLoan.loanLicense == null ) false
               else {
                    App.getBooleanResource(R.bool.isDeleteEnabled)  ||
                    uiLoan.loanLicense!!.isDownloadable
            }
    }

    // tryAgain defaults to true. When it is true on mobile data, the user is asked before
    // downloading. A value of false or null starts the download directly. When offline, only the
    // no-internet dialog is shown.
    private fun launchDownload(uiItemLoan: LoanUi, tryAgain: Boolean? = true) {
        if (isConnectionAvailable()) {
            if (tryAgain == true && isMobileConnection())
                _showQuestionDataMobileDownload.value = SingleUseValue(uiItemLoan)
            else
                viewModelScope.launch {
                    downloadRecord.download(uiItemLoan.downloadKey)
                }
        } else
            _showErrorDialog.value = SingleUseValue(R.string.ERROR_NO_INTERNET_NO_STREAMING)
    }

    // The start, error and result steps each go to a helper that receives this view model and the
    // loan. Errors are passed to RenewLoanErrorHandler as values.
    private fun renewLoan(uiLoan: LoanUi) {
        analytics.trackEvent("EVENT_RENEW_RESOURCE")
        viewModelScope.launch {
            renewLoan.observeUserRecordPage(getLocalUserId.execute(), uiLoan.id)
                .onStart(RenewLoanStartHandler(uiLoan, this@BookshelfViewModel))
                .catch { RenewLoanErrorHandler(this@BookshelfViewModel).emit(it) }
                .collect(RenewLoanResultCollector(this@BookshelfViewModel, uiLoan))
        }
    }

    // The adapter's primary action passes true for isOriginScreenBookshelf. Other callers get
    // false by default. Each library emission from getClientLibrary is handed to
    // OpenLoanLibraryCollector.
    fun openLoan(uiLoan: LoanUi, isOriginScreenBookshelf: Boolean = false): Job =
        launch {
            getClientLibrary.get()
                .collect(OpenLoanLibraryCollector(this@BookshelfViewModel, uiLoan, isOriginScreenBookshelf))
        }

    // Looks up the loan by record id and hands each emission to OpenLoanOnRecordCollector.
    fun openLoanByRecordId(recordId: String): Job = launch {

        getLoanByRecordId.observeRecord(recordId)
            .collect(OpenLoanOnRecordCollector(this@BookshelfViewModel))
    }

    // Passes false so the mobile-data question is skipped. This suits a call made after the user
    // has already agreed.
    fun relaunchDownload(loanUi: LoanUi) {
        launchDownload(loanUi, false)
    }

    // Returns the Job so callers can wait for or cancel the return. Start, error and result
    // handling live in the helper classes.
    fun returnLoan(uiLoan: LoanUi): Job = launch {
        returnLoan.execute(uiLoan.id)
            .onStart(ReturnLoanStartHandler(this@BookshelfViewModel))
            .catch { ReturnLoanErrorHandler(this@BookshelfViewModel).emit(it) }
            // After a successful return the loan leaves the shelf.
            .collect(ReturnLoanResultCollector(this@BookshelfViewModel, uiLoan))
    }

    // Runs for the whole life of viewModelScope and maps every service state onto the matching
    // adapter row.
    private fun initListenerDownloader() {
        viewModelScope.launch {
            downloadRecordService.observeDownloadState()
                .collect(DownloadStateCollector(this@BookshelfViewModel))
        }
    }

    // The stored download type is used as an index into SyncMode.values(), so it must fall within
    // the enum's range. Automatic download is allowed unless the wifi-only setting is on and the
    // connection is mobile. For example, wifi-only on over mobile data gives false, so
    // CheckAutoDownloadCoroutine starts nothing.
    internal fun checkAutomaticallyDownloadBySettings(
        listLoans: List<LoanUi>
    ) {
        val downloadPolicy = SyncMode.values()[getSettingsDownloadType.getItemTotal()]
        val enableDownload  = !isSettingsDownloadOnlyWifi.hasPending() ||
                !isMobileConnection()

        viewModelScope.launch {
            CheckAutoDownloadCoroutine(listLoans, autoDownloadEnabled = enableDownload, downloadPolicy = downloadPolicy, viewModel = this@BookshelfViewModel).run()
        }
    }

    // The range is inclusive at both ends and starts at 1. With a limit of 5000, the values 1 and
    // 5000 pass, while 0 and 5001 fail.
    internal fun checkSettingLimitSize(fileSize: Long): Boolean {
        val maxSizeKB = getSettingsDownloadLimitSize.getItemCount()
        return fileSize in 1..maxSizeKB
    }

    // GlobalScope uses a background dispatcher, so DownloadFreeCollector must use postValue. The
    // work is not cancelled when this view model is cleared.
    fun downloadFree(record: Product) {
        GlobalScope.launch {
            isFreeRecordDownloaded(record.toLoanRecord())
                .collect(DownloadFreeCollector(this@BookshelfViewModel, record))
        }
    }


    // Builds a Product whose name holds the isbn and whose productCode holds the id. For example,
    // formats ["EPUB","PDF"] give IconFormat(" EPUB PDF").
    internal fun mapperToRecordJava(record: RecordBook): Product {
        val result = Product()
        result.name = record.isbn
        result.productCode = record.id
        // Formats are joined into one space-prefixed string
        var string = ""
        record.formats.forEach { i ->
            string += " $i"
        }
        result.typeInfo = IconFormat(string)

        return result
    }

    // Null records are skipped. Each non-null record is mapped and published through
    // showReviewFragment by ReviewRecordCollector.
    internal fun getIsbnByRecordId(id:String): Job = launch {
        getRecordById.getRecord(id)
            .collect { loan ->
            loan?.let {
                ReviewRecordCollector(this@BookshelfViewModel).emit(it)
            }
        }


    }


    // Content.emptyData is true when the loan list is empty. ActionOpenRecord carries a nullable
    // LoanRecord inside a SingleUseValue, along with a flag that defaults to false.
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Content(val emptyData: Boolean= false) : ViewState()
        data class ActionOpenRecord(
            val loanRecord: SingleUseValue<LoanRecord?>,
            val forceNubePlayer: Boolean? = false
        ) : ViewState()
    }

}


/**
 * Sets the value directly rather than posting it, so it must be called on the main thread. It is
 * invoked from the onStart step of deleteDownloadedFiles.
 */
private class DeleteStartedCoroutine(val viewModel: BookshelfViewModel) {

    fun run() {
        viewModel._showProgressDialog.value =
            SingleUseValue(R.string.STRING_MENU_SPINNER_DELETING_LOAN_LABEL)
    }
}
/**
 * The error itself is ignored. The spinner is hidden first, then the generic error dialog is
 * shown.
 */
private class DeleteErrorCoroutine(val viewModel: BookshelfViewModel) {

    fun run(error: Throwable) {
        viewModel._hideProgressDialog.value = SingleUseValue(true)
        viewModel._showErrorDialog.value =
            SingleUseValue(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }
}
/**
 * Calls loanLicense!!, so the loan must have a license. The delete option is offered only for such
 * loans.
 */
private class DeleteResultCollector(val loan: LoanUi, val viewModel: BookshelfViewModel): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleDeleteResult(value)
    }

    /**
     * On true, a restricted loan is removed from the list, while any other loan is reset to Idle
     * in place. The state then becomes Content with the list's current emptiness. On false,
     * nothing is changed.
     */
    private suspend fun handleDeleteResult(result: Boolean) {
        if (result) {
            if (loan.loanLicense!!.isRestricted()) {
                viewModel.adapter.removeLoan(loan)
                if (viewModel.adapter.isListEmpty()) {
                    viewModel._viewState.value = ViewState.Content(true)
                }
            } else {
                loan.downloadStateUi = DownloadRecordState.Idle
                viewModel.adapter.replaceLoan(loan, loan)
            }
            viewModel._hideProgressDialog.value = SingleUseValue(true)
            viewModel._viewState.value =
                ViewState.Content(viewModel.adapter.isListEmpty())

            viewModel._showToastMessage.value =
                SingleUseValue(R.string.BOOKSHELF_TOAST_FILE_DELETED)
        }
    }
}
/**
 * Uses postValue because downloadFree runs it in GlobalScope, off the main thread.
 */
private class DownloadFreeCollector(val viewModel: BookshelfViewModel, val record: Product):
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleFreeDownload(value)
    }

    /**
     * True means the free record is already downloaded, so only the dialog is shown. Otherwise the
     * record is saved, and after one second it is downloaded by its displayId.
     */
    private suspend fun handleFreeDownload(isFreeReserved: Boolean) {
        if (isFreeReserved) {
            viewModel._showErrorDialog.postValue(SingleUseValue(R.string.APP_TITLE_FREE_ALREADY_DOWNLOADED))
        } else {
            viewModel.saveFreeRecord.execute(record)
            delay(1000L)
            viewModel.downloadRecord.download(record.displayId)
        }
    }
}
/**
 * Maps each emitted RecordBook with mapperToRecordJava and publishes the Product as a single
 * review event.
 */
private class ReviewRecordCollector(private val viewModel: BookshelfViewModel):
    FlowCollector<RecordBook> {

    override suspend fun emit(value: RecordBook) {
        handleRecord(value)
    }

    private suspend fun handleRecord(record: RecordBook) {
        viewModel._showReviewFragment.value =
            SingleUseValue(viewModel.mapperToRecordJava(record))
    }
}

/**
 * Loading, Done, Error and Cancelled each replace the row's state. Downloading only updates its
 * progress, and Idle and Cancelling change nothing.
 */
private class DownloadStateCollector(private val viewModel: BookshelfViewModel):
    FlowCollector<DownloadRecordState> {
    override suspend fun emit(value: DownloadRecordState) {
        handleDownloadState(value)
    }

    private suspend fun handleDownloadState(downloadState: DownloadRecordState) {
        when (downloadState) {
            is DownloadRecordState.Idle -> { }
            is DownloadRecordState.Loading -> {
                viewModel.adapter.updateDownloadState(downloadState.fullRecordId, downloadState)
            }

            is DownloadRecordState.Downloading -> {
                viewModel.adapter.updateProgress(
                    downloadState.fullRecordId,
                    downloadState.progress
                )
            }

            is DownloadRecordState.Done -> {
                viewModel.adapter.updateDownloadState(downloadState.fullRecordId, downloadState)

            }

            is DownloadRecordState.Error -> {
                viewModel.adapter.updateDownloadState(downloadState.fullRecordId, downloadState)
                // Lack of space gets a dialog, and any other error type gets a toast. In both
                // cases the row has already been switched to its error state.
                if (downloadState.typeError == DownloadState.NotEnoughSpace) {
                    viewModel._showErrorDialog.value =
                        SingleUseValue(R.string.BOOKSHELF_NOT_ENOUGH_SPACE)
                } else {
                    viewModel._showToastMessage.value =
                        SingleUseValue(R.string.BOOKSHELF_FAILED_DOWNLOAD)
                }
            }

            is DownloadRecordState.Cancelled -> {
                viewModel.adapter.updateDownloadState(downloadState.fullRecordId, downloadState)
            }

            is DownloadRecordState.Cancelling -> { }
        }
    }
}
/**
 * Not a coroutine itself: run suspends and must be called from the launched block in
 * initListeners.
 */
private class CancelDownloadCoroutine(private val viewModel: BookshelfViewModel,
                                      private val loan: LoanUi) {
    suspend fun run() {
        viewModel.cancelDownload.cancel(loan.id)
    }
}
private class LoadDataCollector(private val viewModel: BookshelfViewModel): FlowCollector<List<LoanRecord>> {

    override suspend fun emit(value: List<LoanRecord>) {
        handleLoadedBooks(value)
    }

    /**
     * On every emission the mapped loans replace the adapter's items. When online, automatic
     * download is checked against the new list. Content's emptiness comes from the raw record
     * list.
     */
    private suspend fun handleLoadedBooks(loans: List<LoanRecord>) {
        val book = loans.map {
            it.mapperToLoanModel()
        }
        viewModel.adapter.replaceItems(book)
        if (viewModel.isConnectionAvailable()) {
            viewModel.checkAutomaticallyDownloadBySettings(book)
        }
        viewModel._viewState.value = ViewState.Content(loans.isEmpty())
    }
}


/**
 * Shows a progress dialog, labelled with 0, unless the loan is already downloading. The collector
 * argument is not read here.
 */
internal class OpenLoanCoroutine(private val loan: LoanUi,private val viewModel: BookshelfViewModel) {
    operator fun invoke(collector: FlowCollector<LoanRecord>) {
        if (loan.downloadStateUi !is DownloadRecordState.Downloading) {
            viewModel._showProgressDialog.value = SingleUseValue(0)
        }
    }
}
/**
 * Works through the loans in order. It skips selected loans, loans with no license, unavailable or
 * restricted licenses, and rows that are not Idle or Error. For example, with ALWAYS and downloads
 * allowed, three Idle loans start three downloads, each after a 500 ms pause.
 */
private class CheckAutoDownloadCoroutine(private val loans: List<LoanUi>,
                                         private val autoDownloadEnabled: Boolean,
                                         private val downloadPolicy: SyncMode,
                                         private val viewModel: BookshelfViewModel
) {

    suspend fun run() {
        for (loan in loans) {
            if (loan.selected) continue
            val record = loan.loanLicense ?: continue
            if (!record.isAvailable()) continue
            if(record.isRestricted()) continue
            if(!(loan.downloadStateUi is DownloadRecordState.Idle ||
                        loan.downloadStateUi is DownloadRecordState.Error)) continue

            // Only ALWAYS, or LIMIT_SIZE when checkSettingLimitSize accepts the passed value,
            // starts a download. Any other SyncMode starts nothing.
            if(autoDownloadEnabled && (downloadPolicy == SyncMode.ALWAYS ||
                        (downloadPolicy == SyncMode.LIMIT_SIZE && viewModel.checkSettingLimitSize(
                    loan.returnDate)))) {
                // Short pause before each automatic download is started
                delay(500L)
                loan.downloadKey.let {
                    viewModel.downloadRecord.download(it)
                }
            }
        }
    }
}
