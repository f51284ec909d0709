/*
 * Turns one record list item and two hide flags into observable values for a list row: the title,
 * a cover that falls back to a bundled drawable when the item's cover is empty, the icon format
 * and View visibility codes. Call bind before anything reads iconFormat, because it is lateinit
 * and unset until then.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import recordlist.RecordListItem
import format.IconFormat
import es.velvitro.cra.R

class ItemRecordListViewModel : ViewModel() {

    private val _hideRecordTitle = MutableLiveData<Int>()
    val hideRecordTitle: LiveData<Int> = _hideRecordTitle

    private val _hideSpecialFormat = MutableLiveData<Int>()
    val hideSpecialFormat: LiveData<Int> = _hideSpecialFormat

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _specialFormal = MutableLiveData<String>()
    val specialFormal: LiveData<String> = _specialFormal

    /**
     * Typed Any? so it can hold either the item's own cover or a drawable resource id.
     */
    var cover: Any? = null
    lateinit var iconFormat: IconFormat

    fun bind(item: RecordListItem, isRecordTitleHidden: Boolean, isSpecialFormatHidden: Boolean) = with(item) {

        // Inside with(item), bare names resolve to the item first, so title and cover here are the
        // item's; the this@ qualifier is what reaches this view model's own fields.
        _title.value = title
        this@ItemRecordListViewModel.cover = if (cover.isEmpty()) R.drawable.acsm_thumbnail else cover
        this@ItemRecordListViewModel.iconFormat = item.iconFormat

        val visibilityRecord = if (isRecordTitleHidden) View.GONE else View.VISIBLE
        _hideRecordTitle.value = visibilityRecord

        val visibilityFormat = if (isSpecialFormatHidden) View.GONE else View.VISIBLE
        _hideSpecialFormat.value = visibilityFormat
        // When the format is hidden, specialFormal is left unchanged and keeps whatever value an
        // earlier bind gave it.
        if (!isSpecialFormatHidden)
            _specialFormal.value = item.iconFormat.specialFormat

    }
}
