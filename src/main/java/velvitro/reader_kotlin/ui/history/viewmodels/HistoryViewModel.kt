/*
 * Runs the reading history screen. It loads history records one page at a time, joins each page
 * with consumption counts and scores, picks an action button for each record, and pushes the
 * mapped rows into the injected adapter. Button taps become a loan, a hold, opening a book, or
 * navigation. Screen state goes out through a StateFlow, and one-shot events go out through
 * LiveData wrapped in SingleUseValue. The paging fields nextPage and loadMore, and the cached
 * waiting holds, are shared across calls. loadAllData fetches holds before the first page so that
 * getStatusButton can mark records that are already on hold.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import historylist.HistoryAdapter
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator as ItemAnimator
import app.records.binding.SingleUseValue
import app.library.type.LibraryType as CustomerType
import app.download.PdfDownloader
import es.velvitro.cra.R
import app.forms.FormResponsesSource
import history.UiRecordHistory
import app.hold2.HoldStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.toRecordListItem
import mapper.toRecordSetModel
import data.mediainfo.BookRepository
import app.model.Bookmark
import app.model.RecordHistory
import velvitro.reader.utils.widgets.ButtonView.ButtonType
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import ui.options.Option as MenuOption
import org.koin.core.component.inject
import app.query.PagedRecordsQuery
import app.query.RecordCountsQuery
import app.query.RecordRangeQuery
import app.query.ScoreQuery
import app.analytics3.ScreenType
import usecases.PostCheckoutLoan as CheckoutLoanUseCase
import usecases.GetConfigurationUseCase
import usecases.GetHoldsList as GetHoldsListUseCase
import app.userlists.SearchItem
import app.session.toSlug

class HistoryViewModel(uiDispatcher: CoroutineDispatcher,
    private val analytics: AnalyticsTracker,
    private val getHistoryList: PagedRecordsQuery,
    private val getConsumptionTime: RecordCountsQuery,
    private val getHistoryProgress: ScoreQuery,
    private val postCheckoutLoan: CheckoutLoanUseCase,
    private val postRequestHold: RecordRangeQuery,
    private val getConfiguration: GetConfigurationUseCase,
    private val certificateDownloader: PdfDownloader,
    private val getEmptySearch: FormResponsesSource,
    private val getHoldsList: GetHoldsListUseCase
): ScopedViewModel(uiDispatcher) {



    /**
     * Index of the next history page to request; it rises by one after each page is added to the
     * adapter.
     */
    private var nextPage = 0
    /**
     * Goes false once a page comes back shorter than the requested size, which stops further
     * non-forced page requests.
     */
    private var loadMore = true
    /**
     * Holds in WAITING status from the last loadAllData; getStatusButton uses them to choose
     * ALREADY_HOLD.
     */
    private var listHolds: List<Bookmark> = ArrayList()

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    /**
     * The Boolean is true only when the event comes from a VISUALIZE button; plain item clicks and
     * LOAN_SHOW_ALL send false.
     */
    private val _navigateEvent = MutableLiveData<Pair<SingleUseValue<UiRecordHistory>, Boolean>>()
    private val _showMenuItem = MutableLiveData<UiRecordHistory>()
    private val _navigateToSearch = MutableLiveData<SingleUseValue<SearchItem>>()

    val navigateToSearch: LiveData<SingleUseValue<SearchItem>> = _navigateToSearch
    val navigateEvent: LiveData<Pair<SingleUseValue<UiRecordHistory>, Boolean>> get() = _navigateEvent
    val showMenuItem: LiveData<UiRecordHistory> get() = _showMenuItem
    val viewState: StateFlow<ViewState> get() = _viewState
    val customAnimator = ItemAnimator()

    /**
     * Injected lazily through Koin, but initListeners reads it during construction, so it is
     * resolved there.
     */
    val adapter: HistoryAdapter by inject()

    init {
        initListeners()

    }

    private fun initListeners() {
        // Computed once when the view model is built, so a later change in configuration does not
        // update the adapter.
        adapter.showLastAccess = isCorporateOrAcademic()

        // Pagination from the adapter uses forceFetch false, so the guard in loadData can skip the
        // request.
        adapter.onPageRequested = {
            loadData(false, it)
        }

        adapter.onItemClick = {
            _navigateEvent.value = SingleUseValue(it) to false
        }

        adapter.onMoreClick = {
            _showMenuItem.value = it
        }

        adapter.onVisualizeClick = {
            onAccessButtonClick(it)
        }

    }

    /**
     * A missing configuration or customer type gives null, and the null-safe equals then returns
     * false.
     */
    private fun isCorporateOrAcademic(): Boolean{
        return if (isCorporate()) true
        else {
            val customerType = getConfiguration.execute()?.customerTypeData?.type
            return customerType.equals(CustomerType.ACADEMIC.toString())
        }

    }

    /**
     * Returns null when the record has no availability data, and also when no branch below
     * matches.
     */
    private fun getStatusButton(item: RecordHistory): ButtonType? {
        return item.availability?.let {  availability ->
            var extraInfo : String? = if(item.issueDate.isNullOrEmpty()) "" else  "_" + item.issueDate
            var status : ButtonType?= null
            var currentRecordId = item.recordId + extraInfo

            // The branches are checked in order. RSS containers come first, then visualization or
            // remote-loan types, and only then availability-based loan and hold choices.
            if(item.isContainer && item.containerData?.type.equals("RSS")){
                status = ButtonType.LOAN_SHOW_ALL
            } else if( item.type == "VISUALIZATION" || item.type == "PRESTAMO_REMOTO" ){
                status = ButtonType.VISUALIZE
            }
            else if ( availability.availableCount != 0 || availability.totalCount != 0){

                // A book found in the local repository under the composite key counts as already
                // on loan.
                status = if(BookRepository().findBookByKey(currentRecordId) != null){
                    ButtonType.ON_LOAN
                } else if(availability.holdList.isEmpty()){
                    ButtonType.LOAN_NOT_STYLE
                } else if (availability.holdCount > 0){
                    ButtonType.LOAN_NOT_STYLE
                } else if (listHolds.any { it.recordId == currentRecordId })
                    ButtonType.ALREADY_HOLD
                else {
                    ButtonType.HOLD
                }

            }
            status
        }
    }

    /**
     * With a custom theme, a title slugged to "my-title" and id "42" give
     * "<library>/info/my-title-42". Otherwise the same record gives "<library>/opac?id=42".
     */
    fun getCatalogInfoUrl(uiRecordHistory: UiRecordHistory): String {
        return  if(getConfiguration.execute()?.hasCustomTheme == true) {
            val slug = uiRecordHistory.title.toSlug()
            val id = uiRecordHistory.recordId
            handlePreferences.getLibraryUrl() + "/info/" + slug + "-" + id
        } else {
            String.format(handlePreferences.getLibraryUrl() + "/opac?id=%s", uiRecordHistory.recordId)
        }
    }

    /**
     * Option ids are 0 for the status action, 1 for share and 2 for the certificate download. The
     * status option appears only when a button was assigned, and the certificate option only when
     * a certificate URL exists.
     */
    fun getMenuOptions(uiRecordHistory: UiRecordHistory): ArrayList<MenuOption> {
        val options = ArrayList<MenuOption>()
       uiRecordHistory.statusButton?.let {
           options.add(MenuOption(0, it.getTextResId(it.value), uiRecordHistory.bookInfoFormat.iconResource ))}
        options.add(MenuOption(1, R.string.BUTTON_SHARE, R.drawable.i_share_24))
        if (uiRecordHistory.urlCertificate.isNotEmpty()) {
            options.add(MenuOption(2, R.string.BUTTON_DOWNLOAD_CERTIFICATE, R.drawable.i_download_24))
        }
        return options
    }

    /**
     * Button types not listed here, and a null button, do nothing.
     */
    fun onAccessButtonClick(uiRecordHistory: UiRecordHistory){
        when(uiRecordHistory.statusButton){
            ButtonType.LOAN_NOT_STYLE -> {
                // Analytics are recorded for borrow and hold. ALREADY_HOLD repeats the hold
                // request without tracking an event.
                analytics.trackEvent("EVENT_HISTORY_BORROW")
                checkoutLoan(uiRecordHistory.recordId, uiRecordHistory.issueDate, uiRecordHistory.rssRhId)
            }
            ButtonType.HOLD -> {
                analytics.trackEvent("EVENT_HISTORY_HOLD")
                requestHold(uiRecordHistory.recordId, uiRecordHistory.issueDate)
            }
            ButtonType.ALREADY_HOLD -> {
                requestHold(uiRecordHistory.recordId, uiRecordHistory.issueDate)
            }
            ButtonType.ON_LOAN -> {
                // Opening a book is sent as a view state, not as a navigation event.
                _viewState.value = ViewState.OpenBook(uiRecordHistory.recordId)
            }
            ButtonType.VISUALIZE -> {
                _navigateEvent.value = SingleUseValue(uiRecordHistory) to true
            }

            ButtonType.LOAN_SHOW_ALL -> {
                _navigateEvent.value = SingleUseValue(uiRecordHistory) to false

            }
            else -> {}
        }
    }


    /**
     * Starts paging again from page zero and empties the adapter before reloading holds and
     * history.
     */
    fun reloadAllData() {
        nextPage = 0
        loadMore = true
        adapter.clearItems()
        loadAllData()
    }


    /**
     * Reloads only when the current state is Content marked empty. Unlike reloadAllData, it does
     * not clear the adapter.
     */
    fun reloadDataIfEmpty() {
        (_viewState.value as? ViewState.Content)?.also {
            if (it.emptyData) {
                nextPage = 0
                loadMore = true
                loadAllData()
            }
        }
    }

    /**
     * On failure the loading state is replaced by Content carrying the error message. Each emitted
     * result sets CheckoutSuccess.
     */
    private fun checkoutLoan(id: String, issueDate:String, rsshId: String) = launch {
        postCheckoutLoan( id,  issueDate, rsshId, ScreenType.USER_HISTORY_SCREEN.typeRegister)
            .onStart {
                _viewState.value = ViewState.Loading
            }
            .catch {
                _viewState.value = ViewState.Content(errorMessage = it.localizedMessage)
            }
            .onCompletion {
            }
            .collect {
                "checkoutLoan Success ${it.id}"
                _viewState.value = ViewState.CheckoutSuccess
            }
    }

    /**
     * Follows the same state pattern as checkoutLoan, but ends in HoldSuccess.
     */
    private fun requestHold(id: String, issueDate: String) = launch {
        postRequestHold.fetchRecordsInRange(id, issueDate, ScreenType.USER_HISTORY_SCREEN.typeRegister)
            .onStart {
                _viewState.value = ViewState.Loading
            }
            .catch {
                _viewState.value = ViewState.Content(errorMessage = it.localizedMessage)
            }
            .onCompletion {
            }
            .collect {
                "requestHold Success ${it.recordId}"
                _viewState.value = ViewState.HoldSuccess
            }
    }

    fun downloadCertificate(uiRecordHistory: UiRecordHistory) {
        certificateDownloader.downloadPdf(uiRecordHistory.urlCertificate, uiRecordHistory.title)
    }

    /**
     * Resets the state to Idle, for example after the screen has handled a one-time state such as
     * OpenBook.
     */
    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    fun isCorporate(): Boolean{
        val customerType = getConfiguration.execute()?.customerTypeData?.type
        return customerType.equals(CustomerType.CORPORATE.toString())
    }

    /*   FUNCTION TO LOAD ALL DATA, MAIN FUNCTION WHITCH CALLS LOAD DATA  */
    fun loadAllData() = launch {
        // Holds are fetched with both arguments null. If that fails, history still loads, with
        // listHolds left as it was.
        getHoldsList(null, null)
            .onStart {
                _viewState.value = ViewState.Loading
            }
            .catch {
                loadData(true)
            }
            .collect {
                // Only holds in WAITING status are kept for the ALREADY_HOLD check.
                listHolds = it.filter { it.type == HoldStatus.WAITING.toString() }
                loadData(true)
            }
    }

    /*   FUNCTION TO LOAD INITIAL/NEW DATA OF HISTORY LIST */
    fun loadData(forceFetch: Boolean, pageSizeLoad: Int = PaginationRecyclerView.pageSize) = launch {
        // A non-forced call is skipped while a load is running or when no more pages are expected.
        // It then reports Content, with emptyData true only if the adapter has no rows.
        if (!forceFetch && (!loadMore || _viewState.value == ViewState.Loading)) {
            _viewState.value = ViewState.Content(true, adapter.itemCount == 0)
            return@launch
        }

        // These variables carry the page records and the consumption map between the chained
        // flows. They are read when the final score map arrives.
        var recordPage: List<RecordHistory> = emptyList()
        var scoreList : HashMap<String, Long> = hashMapOf()
        getHistoryList.fetchPage(nextPage,pageSizeLoad  )
            .flatMapLatest {
                if(it.isNotEmpty()){
                    recordPage = it
                    val itemsRecordIdsToSearch = it.mapNotNull { item -> item.recordId }
                    // The consumption query is scoped to the page's record ids and to the start
                    // time of the page's last record.
                    val itemStartDateToSearch = it.last().startTime
                    // A failing counts query emits an empty map, so the page still loads without
                    // consumption data.
                    getConsumptionTime.fetchCounts(itemsRecordIdsToSearch, itemStartDateToSearch).catch { emit(hashMapOf()) }
                } else {
                    flowOf(hashMapOf())
                }
            }
            .flatMapLatest { recordsScoresList ->
                scoreList = recordsScoresList
                // Scores are requested with the same page index and size as the history page. A
                // failure here also falls back to an empty map.
                getHistoryProgress.fetchScores(nextPage, pageSizeLoad).catch { emit(hashMapOf()) }
            }
           .onStart {
               _viewState.value = ViewState.Loading
            }
            .catch {
                "$it"
               // When nothing is shown yet, the error is marked as empty data so the screen can
               // show its empty state.
               if(adapter.itemCount == 0) {
                   _viewState.value = ViewState.Content(
                       errorMessage = it.localizedMessage,
                       emptyData = true
                   )
               }else{

                   _viewState.value = ViewState.Content(errorMessage = it.localizedMessage)
               }
            }
            .collect{ recordsProgressList ->
                val page = nextPage
                val offset = adapter.itemCount
               var mappedItems = recordPage.map {item ->
                    val score = recordsProgressList[item.recordId]

                    // Each row combines the record with its consumption value and score, both
                    // looked up by recordId, then gets the button from getStatusButton.
                    item.toRecordListItem(scoreList[item.recordId], score)
                        .copy(
                            statusButton = getStatusButton(item)
                        )
                }

                adapter.updateHistoryPage(page, offset, mappedItems)
                _viewState.value = ViewState.Content(
                    true,
                    adapter.itemCount == 0
                )
                // With a page size of 20, a full page of 20 keeps loadMore true, while 13 rows set
                // it false.
                loadMore = pageSizeLoad == mappedItems.count()
                nextPage = nextPage.inc()
            }
    }

    /**
     * Fetches responses with the prefetch size, then sends the mapped record set as a one-shot
     * search navigation.
     */
    fun sendRequestSearch() = launch {
        getEmptySearch.observeResponses(PaginationRecyclerView.prefetchSize)
            .catch {
                // On failure the loading state is cleared with no error message.
                _viewState.value = ViewState.Content(errorMessage = null)
            }
            .onStart {
                _viewState.value = ViewState.Loading
            }
            .collect {
                val userRecordSet = it.toRecordSetModel()
                _navigateToSearch.value = SingleUseValue(userRecordSet)
                _viewState.value = ViewState.Content(true, true)
            }
    }



    /**
     * Loading, CheckoutSuccess and HoldSuccess are singletons, so loadData's equality check
     * against Loading compares the same object.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object CheckoutSuccess : ViewState()
        object HoldSuccess : ViewState()
        data class OpenBook(val recordId:String) : ViewState()
        /**
         * All defaults are set, so Content() means a failed or unknown result with no data flag
         * and no message.
         */
        data class Content(val success: Boolean = false,
                          val emptyData: Boolean = false,
                           val errorMessage: String? = null) : ViewState()
    }
}
