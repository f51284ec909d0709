/*
 * Runs a text search inside the book for the host activity and lets the user jump to a found
 * location. The host activity is cast to Chapter in onAttach and kept as listener, so every search
 * and jump goes through it and is skipped while it is null. Typing in the query field reaches the
 * view model through its watcher; each non-empty textToFind value asks the host to search, and
 * results come back through resultsCallback into the view model. A theme can be set at any time;
 * it is stored and applied again in onCreateView.
 */
package ui.search

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.panel.BaseToolbarFragment
import app.databinding2.FragmentSearchWordBinding
import app.records.binding.SingleUseValue
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import readerhost.Chapter
import search.TextFound
import app.core.format.Theme
import app.session.*

class SearchWordFragment : BaseToolbarFragment() {

    // Assigned in onCreateView before setupListeners and applyTheme run there, since both read it.
    private lateinit var binding: FragmentSearchWordBinding
    private val viewModel by viewModel<SearchWordViewModel>()
    // Stays null until onAttach, so calls made before that are skipped by the safe calls.
    private var listener: Chapter? = null
    // Kept so a theme passed before the view exists is applied again when onCreateView runs.
    private var theme: Theme? = null
    // Null until setupListeners runs; searchInBook receives whatever value it holds at call time.
    private var resultsCallback: ((List<TextFound>) -> Unit)? = null

    companion object {
        fun create(): SearchWordFragment {
            return SearchWordFragment()
        }
    }

    private fun setupListeners() {
        binding.queryInput.addTextChangedListener(viewModel.watcher)
        // Bound to the view lifecycle, so the observer is removed with the view and added again
        // each time it is created.
        viewModel.textToFind.observe(getViewLifecycleOwner()) { text ->
            onTextChanged(text.orEmpty())
        }

        viewModel.clickSearch.observe(getViewLifecycleOwner()) { event ->
            onSearchClicked(event)
        }

        // Results from Chapter.searchInBook are routed into the view model through this callback.
        resultsCallback = { viewModel.setFoundValues(it) }

        binding.clearIcon.setOnClickListener(::onBackClicked)
        binding.searchIcon.setOnClickListener(::onClearClicked)
        binding.resultsList?.setOnTouchListener(::onTouch)
    }

    private fun onTextChanged(char: String) {
        // An empty query, such as after the field is cleared, makes no search call at all.
        if (char.isNotEmpty()) listener?.searchInBook(char, resultsCallback)
    }

    private fun onSearchClicked(event: SingleUseValue<Pair<String, String>>) {
        // A null from consume() does nothing; otherwise the keyboard is hidden, the pair's first
        // and second go to openLocation in that order, and a back press closes this screen.
        event.consume()?.let {
            this.hideKeyboardForFragment()
            listener?.openLocation(it.first, it.second)
            activity?.onBackPressed()
        }
    }

    private fun onClearClicked(v: View?) {
        // Setting the text fires the watcher added in setupListeners like any other edit.
        binding.queryInput.setText("")
    }

    private fun onBackClicked(v: View?) {
        this.hideKeyboardForFragment()
        activity?.onBackPressed()
    }

    // Hides the keyboard while the results list is being scrolled
    private fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) {
            this.hideKeyboardForFragment()
        }
        // Hands the event on to the view's own handling so scrolling still works; true is returned
        // only when v is null.
        return v?.onTouchEvent(event) ?: true
    }

    private fun applyTheme() {
        theme?.let {
            // This return leaves applyTheme entirely, not just the let block.
            if (!isAdded()) return

            val adapter = viewModel.adapter
            // The adapter gets the theme so the result rows use the same colours.
            adapter.theme = it

            // Color.parseColor throws IllegalArgumentException when a theme string cannot be
            // parsed.
            binding.clearIcon.setColorFilter(Color.parseColor(it.iconTint), PorterDuff.Mode.SRC_IN)
            binding.searchIcon.setColorFilter(Color.parseColor(it.iconTint), PorterDuff.Mode.SRC_IN)
            binding.clearIcon.setColorFilter(Color.parseColor(it.iconTint), PorterDuff.Mode.SRC_IN)
            binding.emptyText?.setTextColor(Color.parseColor(it.caption1Color))

            binding.queryInput.setBackgroundColor(Color.parseColor(it.itemSelectedBackgroundHex))
            binding.queryInput.setTextColor(Color.parseColor(it.textHex))

            binding.searchBar.setBackgroundColor(Color.parseColor(it.backgroundHex))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchWordBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.setModel(viewModel)
        setupListeners()
        setupRecyclerView()

        // Runs after the binding exists, so a theme stored earlier by setTheme takes effect now.
        applyTheme()
        return binding.root
    }

    fun setTheme(theme: Theme) {
        this.theme = theme
        applyTheme()
    }

    override fun onAttach(context: Context) {
        // Throws ClassCastException when the host activity does not implement Chapter.
        listener = context as Chapter
        super.onAttach(context)
    }

    private fun setupRecyclerView() {
        // The whole statement is skipped when the binding has no resultsList.
        binding.resultsList?.layoutManager = LinearLayoutManager(requireContext())
    }
}
