/*
 * Turns one UiNotification into the text and visibility values a list row binds to. bind writes
 * all five LiveData through value, so it has to run on the main thread, and each call replaces
 * everything the previous item set.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.cra.R
import util.AppUtils
import notification.UiNotification
import velvitro.reader.base.view.App
import app.session.*

class NotificationItemViewModel {
    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    private val dateData = MutableLiveData<String>()
    val date: LiveData<String> = dateData

    private val accessibilityData = MutableLiveData<String>()
    val accessibilityText: LiveData<String> = accessibilityData

    private val visibilityData = MutableLiveData<Int>()
    val visibility: LiveData<Int> = visibilityData

    private val indicatorVisibilityData = MutableLiveData<Int>()
    val indicatorVisibility: LiveData<Int> = indicatorVisibilityData

    fun bind(item: UiNotification) {
        // On tablets the indicator is INVISIBLE rather than GONE, so it keeps its layout space
        // while hidden.
        indicatorVisibilityData.value = if (AppUtils.isTablet()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // The subject goes through trimTrailingBracket, is parsed as HTML in legacy mode (flags 0)
        // and is flattened to plain text, so markup never reaches the title.
        titleData.value = HtmlCompat.fromHtml(
            item.subject.trimTrailingBracket(), 0
        ).toString()

        dateData.value = formatDateTime(item.dateCreated)

        // The unread dot and the accessibility text both follow item.unread, so the spoken state
        // matches what is shown.
        visibilityData.value = if (item.unread) View.VISIBLE else View.INVISIBLE

        accessibilityData.value = App.getStringResource(
            if (item.unread) {
                R.string.ACCESSIBILITY_UNREAD_NOTIFICATION
            } else {
                R.string.ACCESSIBILITY_READ_NOTIFICATION
            }
        )
    }
}
