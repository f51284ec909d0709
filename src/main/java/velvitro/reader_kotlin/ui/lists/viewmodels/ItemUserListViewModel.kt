/*
 * Turns one user list into observable display state for a list row. bind copies the name, item
 * count, up to maxRecords cover models and the follower count into LiveData fields, and derives
 * View visibility integers for the empty view, the cover strip, the private badge and the follower
 * count. Only bind writes these fields, so nothing is shown until it runs, and a reused instance
 * keeps any field that a later bind leaves untouched.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.records.model.RecordAdapterModel
import app.userlists.UserListsUi as UserList
import mapper.toRecordModelFromRss
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemUserListViewModel() : BaseViewModel() {

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    private val _elements = MutableLiveData<Int>()
    val elements: LiveData<Int> = _elements

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _visibilityEmptyView = MutableLiveData<Int>()
    val visibilityEmptyView: LiveData<Int> = _visibilityEmptyView

    private val _visibilityRecords = MutableLiveData<Int>()
    val visibilityRecords: LiveData<Int> = _visibilityRecords

    private val _navigateContentDescription = MutableLiveData<String>()
    val navigateContentDescription: LiveData<String> = _navigateContentDescription

    private val _private = MutableLiveData<Boolean>()
    val `private`: LiveData<Boolean> = _private

    /**
     * Starts at 8, the value of View.GONE, so the private badge stays hidden until bind decides;
     * the follower visibility below starts hidden the same way.
     */
    private val _visibilityPrivate = MutableLiveData(8)
    val visibilityPrivate: LiveData<Int> = _visibilityPrivate

    private val _followers = MutableLiveData(0)
    val followers: LiveData<Int> = _followers

    private val _visibilityFollowers = MutableLiveData(8)
    val visibilityFollowers: LiveData<Int> = _visibilityFollowers

    fun bind(
        item: UserList,
        navigateContentDescription: String,
        isOwner: Boolean,
        maxRecords: Int
    ) {
        _name.value = item.name
        // Covers are rebuilt only for a non-empty list; a null or empty list leaves records as it
        // was and relies on the empty view to hide it. The end index is the smaller of maxRecords
        // and the size, so 5 items with maxRecords 3 give the first 3, and maxRecords 10 gives all
        // 5; a negative maxRecords makes subList throw.
        item.items?.let { listItems ->
            if (listItems.isNotEmpty()) {
                // Shows at most maxRecords covers of the list
                _records.value = listItems.map { it.toRecordModelFromRss() }
                    .subList(0, if (maxRecords > listItems.size) listItems.size else maxRecords)
            }
        }
        _elements.value = item.items?.size ?: 0
        // Exactly one of the empty view and the cover strip is visible after this branch.
        if (item.items.isNullOrEmpty()) {
            _visibilityEmptyView.value = View.VISIBLE
            _visibilityRecords.value = View.GONE
        } else {
            _visibilityRecords.value = View.VISIBLE
            _visibilityEmptyView.value = View.GONE
        }
        // Owners never see the private badge; for anyone else the badge is shown and private
        // carries the list's privateList flag.
        if (isOwner) {
            _visibilityPrivate.value = View.GONE
        } else {
            _visibilityPrivate.value = View.VISIBLE
            _private.value = item.privateList
        }
        if (item.followers == null) {
            _followers.value = 0
            _visibilityFollowers.value = View.GONE
        } else {
            _followers.value = item.followers
            // A private list never makes the count visible here, so it keeps its previous
            // visibility, which starts hidden.
            if (!item.privateList) _visibilityFollowers.value = View.VISIBLE
        }
        // Name first, then the caller's text: "Favorites" with "open list" gives "Favorites open
        // list".
        _navigateContentDescription.value = "${item.name} $navigateContentDescription"
    }
}
