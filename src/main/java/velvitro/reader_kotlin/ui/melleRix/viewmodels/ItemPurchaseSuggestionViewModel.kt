/*
 * Exposes one purchase suggestion's title, author, status and two formatted dates as LiveData for
 * a list item; bind copies a suggestion into the private mutable holders, and views observe the
 * read-only ones.
 */
package velvitro.reader_kotlin.ui.melleRix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.PurchaseStatus
import uimodel.UiPurchaseSuggestion as PurchaseSuggestion
import app.util2.DateFormats.getRelativeDate

class ItemPurchaseSuggestionViewModel : ViewModel() {

    private val _title: MutableLiveData<String> = MutableLiveData()
    val title: LiveData<String> = _title

    private val _author: MutableLiveData<String> = MutableLiveData()
    val author: LiveData<String> = _author

    private val _status: MutableLiveData<PurchaseStatus> = MutableLiveData()
    val status: LiveData<PurchaseStatus> = _status

    private val _requestDate: MutableLiveData<String> = MutableLiveData()
    val requestDate: LiveData<String> = _requestDate

    private val _responseDate: MutableLiveData<String> = MutableLiveData()
    val responseDate: LiveData<String> = _responseDate

    fun bind(item: PurchaseSuggestion) {
        _title.value = item.title
        _author.value = item.author
        _status.value = item.status
        // A date of zero or less counts as unset and shows the placeholder.
        _requestDate.value =
            if (item.requestDate > 0)
                getRelativeDate(item.requestDate)
            else
                "--/--/--"
        // The response date also shows the placeholder while the status is WAITING, so WAITING
        // with a responseDate of 5 still gives "--/--/--".
        _responseDate.value =
            if (item.responseDate > 0 && item.status != PurchaseStatus.WAITING)
                getRelativeDate(item.responseDate)
            else
                "--/--/--"
    }
}
