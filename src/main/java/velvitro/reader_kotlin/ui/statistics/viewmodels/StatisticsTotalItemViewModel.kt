/*
 * Exposes one total-titles string as read-only LiveData, set by bind.
 */
package velvitro.reader_kotlin.ui.statistics.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class StatisticsTotalItemViewModel : BaseViewModel() {

    private val _totalTitles = MutableLiveData<String>()
    val totalTitles: LiveData<String> = _totalTitles

    /**
     * Sets value directly, so it must be called on the main thread.
     */
    fun bind(totalTitles: String) {
        _totalTitles.value = totalTitles
    }
}
