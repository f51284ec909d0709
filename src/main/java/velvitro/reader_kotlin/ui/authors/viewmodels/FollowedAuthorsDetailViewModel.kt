/*
 * Keeps the followed authors for one screen and publishes them as LiveData plus a StateFlow of
 * view states. loadData fetches the list for the local user id, and every later change, whether
 * local or from an unfollow call, goes through handleCollect so the list, count, visibilities and
 * records stay in step. Local inserts and deletes only take effect once a first load has set the
 * list. Unfollowing selected authors reloads from the source afterwards, while unfollowing all
 * clears the list locally; notifyOnEmptyRequest emits a single-use search navigation.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import es.velvitro.cra.R
import app.forms.FormResponsesSource
import app.records.binding.SingleUseValue
import app.records.model.RecordAdapterModel
import domain.usecases.GetUserLoansByIdsUseCase
import domain.usecases.GetUserLoansUseCase
import domain.usecases.GetUserReservationsUseCase
import follow.FollowedAuthor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.toAuthorRecord
import mapper.toRecordSetModel
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import ui.options.Option as MenuOption
import usecases.GetLocalUserId
import app.userlists.SearchItem

class FollowedAuthorsDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getFollowedAuthors: GetUserLoansUseCase,
    private val getLocalUserId: GetLocalUserId,
    private val unFollowAllAuthors: GetUserReservationsUseCase,
    private val unFollowAuthors: GetUserLoansByIdsUseCase,
    private val getEmptySearch: FormResponsesSource
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts at 0, so an observer sees a zero count before any load.
     */
    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int> = _elements

    /**
     * Starts as Loading, so a screen that observes before loadData runs shows the loading state.
     */
    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)

    /**
     * Typed as StateFlow, so callers get only read access through this getter.
     */
    fun getViewState(): StateFlow<ViewState> = _viewState

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    /**
     * No initial value: these two visibilities stay unset until handleCollect first runs.
     */
    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements

    /**
     * Null means no load has finished yet, which differs from an empty list of followed authors.
     */
    private var followedAuthors: List<FollowedAuthor>? = null

    /**
     * Set only by notifyOnEmptyRequest, once for each search result it collects.
     */
    private val _navigateToSearch = MutableLiveData<SingleUseValue<SearchItem>>()
    val navigateToSearch: LiveData<SingleUseValue<SearchItem>> = _navigateToSearch

    /**
     * Stores the given authors and publishes their count, the view state, the visibility of the
     * list and empty views and the record models built from them.
     */
    private fun handleCollect(followedAuthors: List<FollowedAuthor>) {
        // Every mutation of the list goes through here, so the count, view state, visibility pair
        // and records always describe the same list.
        _elements.value = followedAuthors.size
        this.followedAuthors = followedAuthors
        // The two visibility values are always opposite: an empty list shows only the empty view,
        // otherwise only the list.
        if (followedAuthors.isEmpty()) {
            _viewState.value = ViewState.Content(success = true, emptyData = true)
            _visibilityEmptyElements.value = View.VISIBLE
            _visibilityElements.value = View.GONE
        } else {
            _viewState.value = ViewState.Content(success = true, emptyData = false)
            _visibilityEmptyElements.value = View.GONE
            _visibilityElements.value = View.VISIBLE
        }
        // The records are rebuilt from the whole list each time, so one insert or delete maps
        // every author again.
        _records.value = followedAuthors.map { toAuthorRecord(it) }
    }

    /**
     * Example: a loaded list [A, B, A] minus A becomes [B, A], and the published count goes from 3
     * to 2.
     */
    fun deleteRecordFromList(author: FollowedAuthor) {
        // minus removes only the first element equal to the author. If no list has been loaded
        // yet, this stays null and nothing is published.
        this.followedAuthors = this.followedAuthors?.minus(author)
        this.followedAuthors?.let {
            handleCollect(it)
        }
    }

    fun getItemCount(): Int {
        // Returns 0 both before the first load and after every author is removed.
        return followedAuthors?.size ?: 0
    }

    fun getMenuOptions() = arrayListOf(
        MenuOption(1, R.string.REUSABLE_KEY_SELECT, R.drawable.i_check_circle_24),
        MenuOption(2, R.string.LISTS_UNFOLLOW_ALL_AUTHORS, R.drawable.i_unfollow_24)
    )

    fun insertAuthorIntoList(author: FollowedAuthor) {
        // plus appends to the end, so an author already present is added again and counted twice.
        // It does nothing until a first load has set the list.
        this.followedAuthors = this.followedAuthors?.plus(author)
        // Example: [A, B] plus A gives [A, B, A], so the count becomes 3 and A gets two rows.
        this.followedAuthors?.let {
            handleCollect(it)
        }
    }

    fun loadData() {
        // Each call starts a new collection and cancels no earlier job, so overlapping loads can
        // each publish their results.
        viewModelScope.launch {
            getFollowedAuthors
                .fetchLoans(getLocalUserId.execute())
                .onStart {
                    // Each reload sets Loading first, so an earlier Content or error state is
                    // replaced until new data or a failure arrives.
                    _viewState.value = ViewState.Loading
                }
                .catch {
                    // On failure the list, count and visibility values keep their previous
                    // contents; only the state carries the error message.
                    _viewState.value = ViewState.Content(
                        success = false,
                        emptyData = true,
                        errorMessage = it.message
                    )
                }
                .collect {
                    // Each emitted list replaces the whole local list.
                    handleCollect(it)
                }

        }
    }

    /**
     * Started with the class's own launch rather than viewModelScope, and returns the Job.
     */
    fun notifyOnEmptyRequest() = launch {
        // Uses the list pagination prefetch size as the page size for the empty-state search.
        getEmptySearch.observeResponses(PaginationRecyclerView.prefetchSize)
            .catch {
                // A failed search sets Error, which carries no message, unlike the Content failure
                // that loadData sets.
                this@FollowedAuthorsDetailViewModel._viewState.value = ViewState.Error
            }
            .collect {
                // Wrapped in SingleUseValue so the navigation is consumed once and not repeated
                // when an observer resubscribes.
                this@FollowedAuthorsDetailViewModel._navigateToSearch.value =
                    SingleUseValue(it.toRecordSetModel())
            }
    }

    /**
     * Example: notifyUnfollowAll(4) with a non-empty response publishes count 0 and the empty
     * view, then DeleteAllFromList(4) replaces the Content state that handleCollect set.
     */
    fun notifyUnfollowAll(size: Int) {
        viewModelScope.launch {
            unFollowAllAuthors.fetchReservations(getLocalUserId.execute())
                .onStart { }
                .catch {
                    // On failure only the state changes; the local list, count and visibilities
                    // stay as they were.
                    this@FollowedAuthorsDetailViewModel._viewState.value = ViewState.Error
                }
                .collect {
                    // The local list is cleared only when the response is non-empty;
                    // DeleteAllFromList is published either way, carrying the count the caller
                    // passed in.
                    if (it.isNotEmpty()) {
                        // An empty list takes the same path as a load that returned nothing, so
                        // the empty view becomes VISIBLE.
                        handleCollect(mutableListOf())
                    }
                    _viewState.value = ViewState.DeleteAllFromList(size)
                }
        }
    }

    /**
     * The request runs in the class's launch scope, while the reload in its collect goes through
     * viewModelScope.
     */
    fun notifyUnfollowSelectedItems(listIds: List<String>) = launch {
        unFollowAuthors.fetchLoansByIds(getLocalUserId.execute(), listIds)
            .onStart { }
            .catch {
                // On failure no reload follows, so the local list stays as it was.
                this@FollowedAuthorsDetailViewModel._viewState.value = ViewState.UnfollowFailed
            }
            .collect { list ->
                list.forEach {
                    // A StateFlow keeps only the latest value, so a collector that is slow to
                    // resume may see only the last author of the batch, not one state per author.
                    this@FollowedAuthorsDetailViewModel._viewState.value = ViewState.DeleteItemFromList(it)
                }
                // Reloads from the source after the batch instead of trusting the local list,
                // which replaces whatever the per-item states implied.
                loadData()
            }
    }


    /**
     * Content covers both outcomes of a load: success true after data arrives, or success false
     * with the error message after a failure.
     */
    sealed class ViewState {

        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        /**
         * Carries an author returned by the unfollow call, not one taken from the local list.
         */
        data class DeleteItemFromList(val data: FollowedAuthor) : ViewState()

        data class DeleteAllFromList(val size: Int) : ViewState()

        object UnfollowFailed : ViewState()

        object Loading : ViewState()

        object Error : ViewState()

    }
}
