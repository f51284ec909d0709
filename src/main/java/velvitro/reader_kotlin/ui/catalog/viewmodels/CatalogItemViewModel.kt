/*
 * Prepares one catalog row from a CatalogUi: bind picks the title by the catalog kind in topTen,
 * maps either the user lists or the records into adapter models, and sets whether the navigate
 * control shows. Each bind overwrites the earlier values, so the view model can be rebound to
 * another item.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.model.CatalogType
import app.ui.model.CatalogUi
import mapper.toRecordModelFromDetail
import mapper.toRecordModelFromList
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import app.records.model.RecordAdapterModel

class CatalogItemViewModel : BaseViewModel() {

    private val _records = MutableLiveData<List<RecordAdapterModel>>()

    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _visibilityNavigate = MutableLiveData<Int>()

    val visibilityNavigate: LiveData<Int> = _visibilityNavigate

    private val _navigateContentDescription = MutableLiveData<String>()

    val navigateContentDescription: LiveData<String> = _navigateContentDescription

    private val _title = MutableLiveData<String?>()

    val title: LiveData<String?> = _title

    fun bind(itemView: View, item: CatalogUi, contentDescription: String) {

        // The three generic kinds use item.name and every kind other than "OLE" uses a string
        // resource; for "OLE" with neither the user's language nor "en" in topTenTitles, the title
        // is null.
        _title.value =
            if (item.topTen == CatalogType.GENERIC.toString() || item.topTen == CatalogType.GENERIC_BY_SELECTION.toString() || item.topTen == CatalogType.GENERIC_BY_LIST_SELECTION.toString()) {
                item.name
            } else if (item.topTen == "OLE") {
                // Title in the user's language, falling back to English
                item.topTenTitles.get(handlePreferences.getLanguage2())
                    ?: item.topTenTitles.get("en")
            } else {
                itemView.context.getString(CatalogType.findByCatalog(item.topTen).stringResId)
            }

        // User-list rows hide navigation and leave the content description at its previous value.
        if (item.topTen == CatalogType.GENERIC_BY_LIST_SELECTION.toString()) {
            _records.value = item.userLists.map {
                it.toRecordModelFromList()
            }.subList(0, item.userLists.size)
            _visibilityNavigate.value = View.GONE
        } else {
            _records.value = item.records.map {
                it.toRecordModelFromDetail()
            }.subList(0, item.records.size)
            _visibilityNavigate.value = View.VISIBLE
            _navigateContentDescription.value = contentDescription
        }

    }
}
