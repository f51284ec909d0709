/*
 * Holds the title and record list for one book club carousel row, both filled together by bind.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cyvotor.BookClubCarouselUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import app.records.model.RecordAdapterModel

class ItemBookClubViewModel : BaseViewModel() {
    /**
     * The records initializer below reads this lazy at construction, so its creation is never
     * actually deferred.
     */
    private val _records by lazy { MutableLiveData<List<RecordAdapterModel>>() }
    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    fun bind(item: BookClubCarouselUi) {
        _title.value = item.title
        _records.value = item.records
    }
}
