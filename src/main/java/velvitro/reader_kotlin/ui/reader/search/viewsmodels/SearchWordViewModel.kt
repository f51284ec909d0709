/*
 * Runs the in-text search box. The watcher debounces typing and publishes the query through
 * textToFind, found hits come back through setFoundValues into the injected adapter, and the
 * results title follows the adapter's item count. Clicks in the adapter are re-emitted on
 * clickSearch, and scope handling is started in init and ended in onCleared.
 */
package velvitro.reader_kotlin.ui.reader.search.viewsmodels

import search.ui.SearchWordAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.records.binding.SingleUseValue
import es.velvitro.cra.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import search.TextFound

class SearchWordViewModel(uiDispatcher: CoroutineDispatcher) :
    ScopedViewModel(uiDispatcher) {

    internal val _textToFind: MutableLiveData<String> = MutableLiveData()
    val textToFind: LiveData<String> get() = _textToFind

    internal val _visibilityClose: MutableLiveData<Int> = MutableLiveData()
    val visibilityClose: LiveData<Int> get() = _visibilityClose

    private val _results: MutableLiveData<String> = MutableLiveData()
    val results: LiveData<String> get() = _results

    private val _clickSearch = MutableLiveData<SingleUseValue<Pair<String, String>>>()
    val clickSearch: LiveData<SingleUseValue<Pair<String, String>>>
        get() = _clickSearch

    /**
     * Koin resolves this lazily, on first access in the init block below.
     */
    val adapter: SearchWordAdapter by inject()

    init {
        initScope()
        initValue()
        // Each clicked pair is wrapped in a new SingleUseValue before being posted.
        adapter.listener = {
            _clickSearch.value = SingleUseValue(it)
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Resets the results title to a count of zero; called before each new search.
     */
    fun initValue() {
        _results.value = String.format(
            context.getString(R.string.STRING_SEARCH_RESULTS_TITLE),
            0
        )
    }

    val watcher: TextWatcher = object : TextWatcher {

        private var lastQuery = ""

        // Results and title are kept when the trimmed text stays the same, such as when only
        // spaces are added; they are cleared before each new search.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val newText = s.toString().trim()
            // Blank input hides the close control; trimming means spaces alone count as empty.
            _visibilityClose.value = if (newText.isEmpty()) View.GONE else View.VISIBLE

            if (newText == lastQuery) return

            adapter.clear()
            initValue()
            // Stored before launching so older pending coroutines see a mismatch: typing "ca" then
            // "cat" within 1500 ms publishes only "cat", and clearing the field likewise publishes
            // an empty string after the wait.
            lastQuery = newText

            // Debounce: publish the query only if it is still the latest one after the delay.
            launch {
                delay(1500)
                if (newText == lastQuery) {
                    _textToFind.value = newText
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    fun setFoundValues(textFounds: List<TextFound>): Job =
        launch {
            // Items are added with the current query, or with an empty string if none has been
            // published yet.
            adapter.addItems(textFounds, _textToFind.value ?: "")
            val count = adapter.itemCount

            // Exactly one item picks the singular title; zero or more than one use the plural one.
            _results.value = String.format(
                if (count == 1)
                    context.getString(R.string.STRING_SEARCH_RESULT_TITLE)
                else
                    context.getString(R.string.STRING_SEARCH_RESULTS_TITLE),
                count
            )
        }
}
