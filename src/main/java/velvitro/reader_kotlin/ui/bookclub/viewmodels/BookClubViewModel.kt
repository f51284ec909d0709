/*
 * Drives the book club screen: getBookClub loads carousel records into an adapter obtained from
 * Koin and publishes the result as a ViewState. Item clicks and openBookClub resolve an external
 * URL and emit it, paired with a display title, through openExternalUrlEvent. State starts as
 * LoadingState, and a failure in any of the three flows replaces it with ErrorState. The adapter's
 * click listener is installed during construction, so clicks reach launchContent from the start.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import bookclub.BookClubAdapter
import app.analytics2.AnalyticsTracker
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import usecases.bookclub.GetBookClubCarousel
import usecases.bookclub.GetBookClubUrlFlowUseCase
import usecases.bookclub.GetBookClubUrlUseCase
import app.config.Configuration
import app.records.binding.SingleUseValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import mappers.toTopTenModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.get
import app.records.model.RecordAdapterModel
import usecases.GetConfigurationUseCase

class BookClubViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigurationUseCase,
    private val getBookClubCarousel: GetBookClubCarousel,
    private val getBookClubUrlUseCase: GetBookClubUrlUseCase,
    private val getFullAccessBookClubUrl: GetBookClubUrlFlowUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Holds a View visibility constant; in this class it is only ever set to View.GONE, once a
     * non-empty carousel arrives.
     */
    private val _visibilityEmptyElements: MutableLiveData<Int> = MutableLiveData()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.LoadingState)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _configuration: MutableLiveData<Configuration?> = MutableLiveData()
    val configuration: LiveData<Configuration?> get() = _configuration

    private val _openExternalUrlEvent: MutableLiveData<SingleUseValue<Pair<String, String>>> =
        MutableLiveData()
    val openExternalUrlEvent: LiveData<SingleUseValue<Pair<String, String>>> = _openExternalUrlEvent

    /**
     * Resolved from Koin on first access; the init block below reads it, so in practice it is
     * created when the view model is built.
     */
    val adapter by lazy {
        get<BookClubAdapter>()
    }

    init {
        setListeners()
    }

    sealed class ViewState {
        object LoadingState : ViewState()
        object ErrorState : ViewState()
        data class Content(val contentState: ContentState) : ViewState()
    }

    sealed class ContentState {
        object LoadedState : ContentState()
        object EmptyState : ContentState()
    }

    /**
     * Tears down the coroutine scope before handing over to the base class's cleanup.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun getConfiguration(){
        _configuration.value = getConfiguration.execute()
    }

    /**
     * Each click starts its own coroutine. The analytics event fires before the URL is requested,
     * so it is recorded even if the URL flow fails. Every URL the flow emits becomes a separate
     * event paired with the record's title.
     */
    private fun launchContent(record: RecordAdapterModel) = launch(uiDispatcher) {
        get<AnalyticsTracker>().trackEvent("EVENT_OPEN_LEARNING_EXPERIENCE")
        getBookClubUrlUseCase.getUrlFlow(record.id).catch {
            _viewState.value = ViewState.ErrorState
        }.collect {
            _openExternalUrlEvent.value = SingleUseValue(Pair(it, record.title))
        }
    }

    private fun setListeners() {
        adapter.onItemClick = { record: RecordAdapterModel ->
            launchContent(record)
        }
    }

    /**
     * Collects the carousel flow on uiDispatcher; each emission either shows the empty state or
     * fills the adapter and then sets LoadedState.
     */
    fun getBookClub() = launch(uiDispatcher) {
        getBookClubCarousel().catch {
            _viewState.value = ViewState.ErrorState
        }.collect { data ->
            if (data.isEmpty()) {
                _viewState.value = ViewState.Content(ContentState.EmptyState)
                return@collect
            }
            adapter.setItems(data.map { thirdCategoryRecord ->
                thirdCategoryRecord.toTopTenModel(handlePreferences.getLibraryUrl())
            })
            _visibilityEmptyElements.value = View.GONE
            _viewState.value = ViewState.Content(ContentState.LoadedState)
        }
    }

    fun openBookClub() = launch(uiDispatcher) {
        get<AnalyticsTracker>().trackEvent("EVENT_OPEN_LEARNING_EXPERIENCE")
        getFullAccessBookClubUrl().catch {
            _viewState.value = ViewState.ErrorState
        }.collect {
            // Configuration is read fresh for each emitted URL instead of from the configuration
            // LiveData; if it or bookClubName is null, the URL is paired with "".
            val configuration = getConfiguration.execute()
            _openExternalUrlEvent.value = SingleUseValue(
                Pair(
                    it,
                    configuration?.bookClubName.orEmpty()
                )
            )
        }
    }
}
