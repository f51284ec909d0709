/*
 * Holds four display strings for one reader statistics row as LiveData; bind sets them and the
 * getters expose read-only views.
 */
package velvitro.reader_kotlin.ui.statistics.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class StatisticsReaderViewModel : BaseViewModel() {
    private val _title = MutableLiveData<String>()
    private val title_ : LiveData<String> get() = _title
    private val _firstDate = MutableLiveData<String>()
    private val firstDate_ : LiveData<String> get() = _firstDate
    private val _lastDate = MutableLiveData<String>()
    private val lastDate_ : LiveData<String> get() = _lastDate
    private val _pagesRead = MutableLiveData<String>()
    private val pagesRead_ : LiveData<String> get() = _pagesRead

    /**
     * Uses value rather than postValue, so it must be called on the main thread; observers see the
     * four fields update one after another.
     */
    fun bind(title: String, firstDate: String, lastDate: String, pagesRead: String) {
        _title.value = title
        _firstDate.value = firstDate
        _lastDate.value = lastDate
        _pagesRead.value = pagesRead
    }

    /**
     * Returns the read-only view, so callers cannot change it.
     */
    fun getTitle() = title_

    fun getFirstDate() = firstDate_

    fun getLastDate() = lastDate_

    fun getPagesRead() = pagesRead_
}
