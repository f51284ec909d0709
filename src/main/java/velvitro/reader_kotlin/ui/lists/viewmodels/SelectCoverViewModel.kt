/*
 * Holds state for a cover-picking dialog: loadData turns RSS items into record models with at most
 * one flagged as selected, and the cancel and save clicks publish one-shot SingleUseValue events
 * that observers of the dialog react to.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.records.binding.SingleUseValue
import app.records.model.RecordAdapterModel
import app.rss.RssItem
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import mapper.toRecordModelFromRssSelected
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class SelectCoverViewModel(uiDispatcher: UiDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _changeCoverSelected = MutableLiveData<SingleUseValue<Boolean>>()
    val changeCoverSelected: LiveData<SingleUseValue<Boolean>> = _changeCoverSelected

    private val _cancelDialog = MutableLiveData<SingleUseValue<Boolean>>()
    val cancelDialog: LiveData<SingleUseValue<Boolean>> = _cancelDialog

    fun loadData(items: List<RssItem>, positionSelected: Int) {
        // Only the item whose index equals positionSelected is flagged: with three items and
        // positionSelected 1 only the second is selected, and a position outside the range flags
        // none.
        _records.value = items.mapIndexed { index, rssItem ->
            rssItem.toRecordModelFromRssSelected(index == positionSelected)
        }
    }

    fun onClickCancel() {
        // A fresh wrapper is set on every click, so each click produces its own event.
        _cancelDialog.value = SingleUseValue(true)
    }

    fun onClickSave() {
        _changeCoverSelected.value = SingleUseValue(true)
    }
}
