/*
 * Loads one record id's items page by page and publishes them, with a title, two view visibilities
 * and a load state, for a screen. loadData runs the use case's flow in viewModelScope and maps
 * each item to a cover record. handleCollect then appends each item's adapter model to a shared
 * list and republishes it. Asking for page 0 clears that list and resets the state to Idle, so
 * later pages add to earlier ones.
 */
package velvitro.reader_kotlin.ui.records.viewModel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import entity.CoverRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.toCoverRecord
import mapper.toRecordModel
import app.records.model.RecordAdapterModel
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import app.usecase3.RecordLabelsUseCase

class RecordRssDetailViewModel(
    uiDispatcher: CoroutineDispatcher, private val getRssItems: RecordLabelsUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Holds every page loaded since the last page-0 request, and the same instance is posted to
     * records each time.
     */
    private val listRecords: ArrayList<RecordAdapterModel> = ArrayList()

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title


    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    private val _visibilityElements = MutableLiveData<Int?>()
    private val _visibilityEmptyElements = MutableLiveData<Int?>()

    val records: LiveData<List<RecordAdapterModel>> get() = _records
    val visibilityElements: LiveData<Int?> get() = _visibilityElements
    val visibilityEmptyElements: LiveData<Int?> get() = _visibilityEmptyElements

    val viewState: StateFlow<ViewState> get() = _viewState

    sealed class ViewState {
        object Idle : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }

    /**
     * An empty title leaves the title already posted in place.
     */
    private fun handleCollect(list: List<CoverRecord>, title: String) {
        if (title.isNotEmpty()) {
            _title.value = title
        }
        list.forEach { record ->
            listRecords.add(record.toRecordModel())
        }
        // Emptiness is judged on the whole accumulated list, so an empty page 2 after ten records
        // keeps the content shown.
        if (listRecords.isEmpty()) {
            _visibilityElements.value = View.GONE
            _visibilityEmptyElements.value = View.VISIBLE
            _viewState.value = ViewState.Content(success = true, emptyData = true)
        } else {
            _visibilityElements.value = View.VISIBLE
            _visibilityEmptyElements.value = View.GONE
            _viewState.value = ViewState.Content(success = true, emptyData = false)
        }
        _records.value = listRecords
    }

    fun loadData(
        recordId: String,
        title: String,
        coverFather: String,
        pageSize: Int = PaginationRecyclerView.pageSize,
        page: Int = 0
    ) {
        // The first page replaces any records loaded before
        if (page == 0) {
            // Cleared before the coroutine starts, so page 0's results never mix with older pages.
            listRecords.clear()
        }
        viewModelScope.launch {
            // An error from the flow becomes Content with success false and emptyData true, and it
            // leaves records and both visibilities unchanged.
            getRssItems.getRecordLabels(
                recordId,
                page,
                pageSize
            ).onStart {
                // Only the first page goes back to Idle, so loading later pages keeps the current
                // Content state.
                if (page == 0) {
                    _viewState.value = ViewState.Idle
                }
            }.catch { exception ->
                _viewState.value = ViewState.Content(
                    success = false,
                    emptyData = true,
                    errorMessage = exception.localizedMessage
                )
            }.collect { list ->
                handleCollect(list.map { it.toCoverRecord(coverFather) }, title)
            }
        }
    }
}
