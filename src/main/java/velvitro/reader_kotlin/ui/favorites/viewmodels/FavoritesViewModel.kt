/*
 * Keeps a user's favorites list for the screen. It pages records in from a range use case, adds
 * them to one running list and publishes that list, its total count and the visibility flags as
 * LiveData, with progress and errors as a StateFlow of ViewState. loadData starts a new list when
 * the offset is 0 and adds to it for any other offset. The two delete paths change the same list:
 * delete-all empties it, while deleting by id removes each returned record and lowers the count. A
 * separate request turns empty-search responses into navigation events.
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.favorites2.FavoriteInfo
import app.favorites2.FavoriteRecord
import app.forms.FormResponsesSource
import app.records.binding.SingleUseValue
import app.records.model.RecordAdapterModel
import app.usecase2.UserItemsUseCase
import app.usecase2.UserRangeUseCase
import app.userlists.SearchItem
import es.velvitro.cra.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.toRecordModelFromItem
import mapper.toRecordSetModel
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel.ViewState.Content
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel.ViewState.DeleteItemFromList
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel.ViewState.Empty
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel.ViewState.Idle
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel.ViewState.Loading
import ui.options.Option as MenuOption
import usecases.GetLocalUserId

class FavoritesViewModel(uiDispatcher: CoroutineDispatcher,
                              private val getFavorites: UserRangeUseCase,
                              private val getLocalUserId: GetLocalUserId,
                              private val deleteFavorites: UserItemsUseCase,
                              private val getEmptySearch: FormResponsesSource
) :  ScopedViewModel(uiDispatcher) {
    /**
     * Holds the total reported by the source in FavoriteInfo, not the size of the loaded list, so
     * it can be larger than records while pages are still loading.
     */
    private val _elements = MutableLiveData<Int>(0)
    val elements: LiveData<Int> = _elements
    private val _viewState = MutableStateFlow<ViewState>(Idle)
    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records
    /**
     * Always set to the opposite of _visibilityElements by handleCollect, so only one of the empty
     * placeholder and the list is shown at a time.
     */
    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements  // 0 / 8
    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements // 0 / 8
    private val _navigateToSearch = MutableLiveData<SingleUseValue<SearchItem>>()
    val navigateToSearch: LiveData<SingleUseValue<SearchItem>> = _navigateToSearch
    /**
     * Holds every page loaded so far; records publishes it, and it is cleared only by a load with
     * offset 0 or by delete-all.
     */
    private val listFavorite: ArrayList<RecordAdapterModel> = arrayListOf()

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
        object Empty : ViewState()
        data class DeleteItemFromList(val data: FavoriteRecord): ViewState()
        object Success : ViewState()
    }

    val viewState: StateFlow<ViewState> = _viewState

    /**
     * Adds the page to the loaded list instead of replacing it: after 20 records, a second page of
     * 20 gives 40. The empty check looks at the whole list, not the page, so an empty later page
     * still shows the list.
     */
    private fun handleCollect(data: FavoriteInfo) {
        _elements.value = data.totalFavorites
        data.favorites.map {
           listFavorite.add(it.toRecordModelFromItem())
        }
        if (listFavorite.isEmpty()){
            _viewState.value = Content(emptyData = true, success = true)
            _visibilityEmptyElements.value = VISIBLE
            _visibilityElements.value = GONE
        } else {
            _viewState.value = Content(success = true)
            _visibilityEmptyElements.value = GONE
            _visibilityElements.value = VISIBLE
        }
        _records.value = listFavorite
    }

    /**
     * The ids 1 and 2 are what lets a caller tell the select option from the delete-all option.
     */
    fun getMenuOptions(): ArrayList<MenuOption> {
        return arrayListOf(
            MenuOption(
                id = 1,
                optionTitle = R.string.REUSABLE_KEY_SELECT,
                iconId = R.drawable.i_check_circle_24
            ),
            MenuOption(
                id = 2,
                optionTitle = R.string.REUSABLE_KEY_DELETE_ALL,
                iconId = R.drawable.i_delete_24
            ),
        )
    }

    fun loadData(limit: Int = PaginationRecyclerView.pageSize, offset: Int = 0) {
        // The list is cleared before the coroutine starts, so the first page replaces the old
        // contents instead of being added to them.
        if (offset == 0) {
            listFavorite.clear()
        }
        viewModelScope.launch {
            getFavorites.observeRange(
                userId = getLocalUserId.execute(),
                offset = offset,
                limit = limit
            )
                .onStart {
                    // Only the first page resets the state to Idle, so loading later pages does
                    // not disturb content already shown.
                    if (offset == 0) {
                        _viewState.value = Idle
                    }
                }
                .catch {
                    // A failure is reported as empty content with success left false and the
                    // exception message attached.
                    _viewState.value = Content(emptyData = true, errorMessage = it.message)
                }.collect {
                    handleCollect(it)
                }
        }
    }

    /**
     * Returns the Job so the caller can cancel the request; the number of responses asked for
     * comes from PaginationRecyclerView.prefetchSize.
     */
    fun notifyOnEmptyRequest(): Job = launch {
        getEmptySearch.observeResponses(PaginationRecyclerView.prefetchSize)
            .catch {
                _viewState.value = Empty
            }.collect {
                _navigateToSearch.value = SingleUseValue(it.toRecordSetModel())
            }
    }

    fun notifyUnfollowAll() {
        viewModelScope.launch {
            deleteFavorites.observeItems(getLocalUserId.execute())
                .onStart {
                }
                .catch {
                    _viewState.value = Empty
                }.collect {
                    // A non-empty result counts as a successful delete-all. handleCollect is given
                    // an empty FavoriteInfo, which sets the count to 0 and shows the empty
                    // placeholder, and then the state is set to Loading.
                    if (it.isNotEmpty()) {
                        listFavorite.clear()
                        handleCollect(FavoriteInfo(arrayListOf(), 0))
                        _viewState.value = Loading
                    } else {
                        _viewState.value = Empty
                    }
                }
        }
    }

    /**
     * flatMapMerge runs one delete flow per id at the same time, so results can arrive in any
     * order.
     */
    fun notifyUnfollowSelectedItems(listIds: List<String>): Job = launch {
        emptyList<Any>()
        listIds.asFlow()
            .onEach {
            }
            .flatMapMerge {
                deleteFavorites.observeItems(getLocalUserId.execute(),it)
            }
            .onStart {
                _viewState.value = Idle
            }
            .onCompletion { cause ->
                if (cause == null) {
                    // The cause is null only when every flow completes normally; failures go to
                    // catch instead.
                    _viewState.value = Content(success = true, errorMessage = "")
                }
            }
            .catch {
                _viewState.value = Content(errorMessage = it.message)
            }.collect {
                // A record is removed only if an equal mapped model is in the list, and only then
                // is the count lowered.
                it.forEach { result ->
                    if (listFavorite.remove(result.toRecordModelFromItem())) {
                        // Subtracts one from the count, clamped at zero: 5 becomes 4, 0 stays 0,
                        // and a null count becomes 0.
                        _elements.value = ((_elements.value ?: 1) - 1).coerceAtLeast(0)
                    }
                    // Publishes a copy of the list, so observers get a new list each time a record
                    // is removed.
                    _records.value = listFavorite.toList()
                    _viewState.value = DeleteItemFromList(result)
                }
            }
    }



}
