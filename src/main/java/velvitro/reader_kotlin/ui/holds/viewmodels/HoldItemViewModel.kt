/*
 * Turns a UiHold into display-ready values for one hold list row, published as LiveData plus a few
 * plain properties. bind is the single entry point and must run before iconFormat is read, since
 * that property is lateinit. It formats the three dates with a dashed placeholder for non-positive
 * timestamps, chooses a thumbnail source, and derives the status-driven values by parsing the
 * hold's status string through HoldStatus.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session.formatDateTime
import es.velvitro.cra.R
import format.IconFormat
import app.hold2.HoldStatus
import holdmodels.UiHold
import app.session.trimTrailingBracket

class HoldItemViewModel {

    private val _authors = MutableLiveData<String>()
    val authors: LiveData<String> = _authors

    private val _contributors = MutableLiveData<String>()
    val contributors: LiveData<String> = _contributors

    private val _startDate = MutableLiveData<String>()
    val startDate: LiveData<String> = _startDate

    private val _endDate = MutableLiveData<String>()
    val endDate: LiveData<String> = _endDate

    private val _dueDate = MutableLiveData<String>()
    val dueDate: LiveData<String> = _dueDate

    private val _leftDays = MutableLiveData<Int>()
    val leftDays: LiveData<Int> = _leftDays

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    private val _infoVisibility = MutableLiveData<Int>()
    val infoVisibility: LiveData<Int> = _infoVisibility

    private val _summary = MutableLiveData<String>()
    val summary: LiveData<String> = _summary

    lateinit var iconFormat: IconFormat

    /**
     * This attribute has to be Any? because can be a String (url),
     * or R.drawable.XXX (Int).
     * */
    var thumbnail: Any? = null
        private set

    /**
     * leftDays receives the parsed status's label resource and progress its icon resource, so both
     * hold resource ids rather than counts.
     */
    private fun updateProgress(holdStatus: String) {
        val status = HoldStatus.fromString(holdStatus)
        _leftDays.value = status.labelRes
        _progress.value = status.iconRes
    }

    /**
     * The info row shows only for an INFORMED hold whose format has no upgrade; any other status,
     * or upgrade true, hides it.
     */
    private fun updateInfoVisibility(holdStatus: String, upgrade: Boolean) {
        val isStatusValid = HoldStatus.fromString(holdStatus) == HoldStatus.INFORMED
        _infoVisibility.value = if (isStatusValid && !upgrade) View.VISIBLE else View.GONE
    }

    fun bind(item: UiHold) {
        _authors.value = item.authors.trimTrailingBracket()
        _contributors.value = item.contributors.trimTrailingBracket()
        // A timestamp of 0 or below counts as unset and shows the placeholder instead of a
        // formatted date, for example 0 gives "--/--/----".
        _startDate.value = if (item.startDate > 0) formatDateTime(item.startDate) else "--/--/----"
        _endDate.value = if (item.endDate > 0) formatDateTime(item.endDate) else "--/--/----"
        _dueDate.value = if (item.dueDate > 0) formatDateTime(item.dueDate) else "--/--/----"
        // An empty URL falls back to the bundled drawable id, so thumbnail ends up as either a
        // String or an Int.
        thumbnail = item.thumbnailUrl.let {
            if (it.isEmpty()) R.drawable.acsm_thumbnail else it
        }
        iconFormat = item.iconFormat
        _summary.value = item.iconFormat.summary
        updateProgress(item.status)
        updateInfoVisibility(item.status, item.iconFormat.upgrade)
    }

}
