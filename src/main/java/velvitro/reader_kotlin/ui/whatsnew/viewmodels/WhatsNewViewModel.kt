/*
 * Loads the what's-new content from a JSON stream into a title LiveData and the injected list
 * adapter. On acceptance it records the content's version through the progress updater and signals
 * the dialog to close. getNovelties must run first for any version to be stored.
 */
package velvitro.reader_kotlin.ui.whatsnew.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.ui.adapter.RecordListAdapter

import app.analytics2.AnalyticsTracker

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineDispatcher

import model.Novelties

import org.koin.core.component.inject

import whatsnew.WhatsNewProgressUpdater

import java.io.InputStream

import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class WhatsNewViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val setLastVersionWhatsNew: WhatsNewProgressUpdater
) : ScopedViewModel(uiDispatcher) {
    private var novelties: Novelties? = null

    private val _noveltiesTitle = MutableLiveData<String>()
    val noveltiesTitle: LiveData<String>
        get() = _noveltiesTitle

    private val _closeDialog by lazy { MutableLiveData<Boolean>() }
    val closeDialog: LiveData<Boolean>
        get() = _closeDialog

    val adapter: RecordListAdapter by inject()

    val analytics: AnalyticsTracker by inject()

    fun getNovelties(resources: InputStream) {
        // use closes the reader, and with it the passed stream, even if reading fails.
        val json = resources.bufferedReader().use { it.readText() }

        novelties = Gson().fromJson(json, Novelties::class.java)
        // A null parse result leaves the title and the list unchanged.
        novelties?.let {
            _noveltiesTitle.value = it.title
            adapter.setItems(it.items)
        }
    }

    fun onAcceptButtonClick() {
        analytics.trackEvent("EVENT_NOVELTIES_SEEN")
        // The event is tracked and the dialog closed even when nothing was loaded.
        novelties?.let {
            setLastVersionWhatsNew.setProgress(it.version)
        }
        _closeDialog.value = true
    }
}
