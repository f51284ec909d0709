/*
 * Shows the patron's purchase suggestions in a secondary-panel screen driven by
 * PurchaseSuggestionsViewModel. onCreateView builds the binding and rootView once, and
 * createContentView hands rootView to the base class. Each view creation starts collecting the
 * view model's one-shot states, which updateUI turns into the spinner, the empty view, the error
 * views, the delete confirmation or the add-suggestion screen. The filter menu item opens a reused
 * SuggestPurchaseFilterDialog, which reports back through onFilterChanged and isStatusChecked.
 * Data is loaded on every onViewCreated, on each filter change, when the secondary panel closes,
 * and through reloadData and refresh.
 */
package melleRix.views

import app.analytics2.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import app.databinding2.PurchaseSuggestBinding
import es.velvitro.cra.R
import kotlinx.coroutines.flow.collect
import app.model.PurchaseStatus
import app.suggest2.SuggestPurchaseIntent
import app.records.binding.SingleUseValue as Event
import androidx.appcompat.app.AppCompatActivity as BaseAppCompatActivity
import app.reader.panel.SecondaryPanelFragment
import velvitro.reader_kotlin.ui.melleRix.viewmodels.PurchaseSuggestionsViewModel
import velvitro.reader_kotlin.ui.melleRix.viewmodels.PurchaseSuggestionsViewModel.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.*
import java.util.HashMap

/**
 * Implements FilterListener so that the filter dialog, which is given this fragment as its
 * listener, can report changes and ask which statuses are checked.
 */
class PurchaseSuggestionsFragment : SecondaryPanelFragment(), SuggestPurchaseFilterDialog.FilterListener {

    /**
     * Koin's viewModel delegate resolves the view model lazily on first use, scoped to this
     * fragment.
     */
    private val viewModel: PurchaseSuggestionsViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()
    /**
     * Kept for the life of the fragment instance, so onCreateView inflates only while it is still
     * null.
     */
    private var rootView: View? = null
    /**
     * Set on the first onCreateView, and setupRecyclerView and updateUI both use it, so neither
     * may run before that.
     */
    private lateinit var binding: PurchaseSuggestBinding
    /**
     * Null until the filter menu item is chosen for the first time.
     */
    private var filterDialog: SuggestPurchaseFilterDialog? = null


    private fun setupRecyclerView() {
        // Large tablets that are not seven-inch get a two-column grid. GridLayoutManager extends
        // LinearLayoutManager, so one variable holds either.
        val layoutManager: LinearLayoutManager = if (requireContext().isTablet() && !requireContext().isSevenInch()) {
            GridLayoutManager(requireContext(), 2)
        } else {
            LinearLayoutManager(requireContext())
        }
        // Runs once from onCreateView, and each call adds its decorations again, so a second call
        // would draw stacked dividers.
        binding!!.recyclerView.setLayoutManager(layoutManager)

        var divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        var drawable = ContextCompat.getDrawable(requireContext(), R.drawable.suggest_line_divider)
        // If the divider drawable cannot be resolved, no decoration is added at all rather than
        // the default divider.
        if (drawable != null) {
            divider.setDrawable(drawable)
            binding!!.recyclerView.addItemDecoration(divider)
        }

        // A horizontal divider is added only in the two-column grid, where it separates the
        // columns; the single list needs only the vertical one.
        if (requireContext().isTablet() && !requireContext().isSevenInch()) {
            divider = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.suggest_line_divider)
            if (drawable != null) {
                divider.setDrawable(drawable)
                binding.recyclerView.addItemDecoration(divider)
            }
        }

    }

    private fun showFilterDialog() {
        // The dialog is created once and reused, so its listener is set a single time and later
        // opens show the same instance.
        if (filterDialog == null) {
            filterDialog = SuggestPurchaseFilterDialog().apply {
                setListener(this@PurchaseSuggestionsFragment)
            }
        }
        filterDialog?.show(requireActivity().supportFragmentManager, "javaClass")
    }

    /**
     * Loads without passing a filter, unlike onFilterChanged, and refresh does the same.
     */
    fun reloadData() {
        viewModel!!.loadData()
    }

    /**
     * Receives one flag per status from the filter dialog.
     */
    override fun onFilterChanged(suggestFilterStatus: HashMap<PurchaseStatus, Boolean>) {

        // An analytics event fires only when one of these exact flag combinations matches; the
        // reload below runs for every filter change.
        if (suggestFilterStatus[PurchaseStatus.WAITING] == true && suggestFilterStatus[PurchaseStatus.BOUGHT] == false && suggestFilterStatus[PurchaseStatus.BOUGHT] == false) {
            analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_WAITING")
        } else if (suggestFilterStatus[PurchaseStatus.WAITING] == false && suggestFilterStatus[PurchaseStatus.BOUGHT] == true && suggestFilterStatus[PurchaseStatus.BOUGHT] == false) {
            analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_BOUGHT")
        } else if (suggestFilterStatus[PurchaseStatus.WAITING] == false && suggestFilterStatus[PurchaseStatus.BOUGHT] == false && suggestFilterStatus[PurchaseStatus.BOUGHT] == true) {
            analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_REFUSED")
        }
        // The new filter map is passed on, so later loads and getFilterStatus reflect it.
        viewModel!!.loadData(HashMap(suggestFilterStatus))
    }

    /**
     * Answers the dialog from the view model's getLastStatus for that status.
     */
    override fun isStatusChecked(statusSuggest: PurchaseStatus): Boolean {
        return viewModel!!.getLastStatus(statusSuggest)
    }

    fun refresh() {
        viewModel!!.loadData()
    }

    companion object {

        @JvmStatic
        fun newInstance(): PurchaseSuggestionsFragment {
            return PurchaseSuggestionsFragment()
        }
    }

    private fun updateUI(eventViewState: Event<ViewState>) {
        // consume() yields null for an event that was already handled, so a re-delivered state
        // does not reopen the delete dialog or relaunch the add screen.
        val viewState = eventViewState.consume() ?: return

        // DeleteDialog and AddSuggestionState leave the spinner and the empty view as they were.
        when (viewState) {
            is ViewState.IdleState -> {
                // IdleState is the loading state: the panel is closed, the spinner shown and the
                // empty view hidden.
                hideSecondaryView()
                binding.loadingView.visibility = View.VISIBLE
                binding.loadingSleeping.root.visibility = View.GONE
            }
            is ViewState.Content -> {
                hideSecondaryView()
                // The spinner goes away in every Content case; for example, success true with
                // emptyData true still shows the empty view.
                binding.loadingView.visibility = View.GONE
                // The empty view doubles as the failure view: it is shown when loading failed or
                // returned no items.
                if (viewState.success && !viewState.emptyData) binding.loadingSleeping.root.visibility = View.GONE
                else binding.loadingSleeping.root.visibility = View.VISIBLE
            }
            is ViewState.InitialState -> {
                // InitialState closes the panel and hides both the spinner and the empty view.
                hideSecondaryView()
                binding.loadingSleeping.root.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
            }
            is ViewState.OfflineLoadState -> {
                // Offline while loading: both views are hidden, then showErrorView runs.
                binding.loadingSleeping.root.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                showErrorView()
            }
            is ViewState.OfflineAddState -> {
                // Offline while adding: both views are hidden, then showNoInternetError runs.
                binding.loadingSleeping.root.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                showNoInternetError()
            }
            is ViewState.DeleteDialog -> {
                // Tracked as the dialog opens, whether or not the patron confirms.
                analytics.trackEvent("EVENT_REMOVE_SUGGESTION")
                // Only the delete button calls notifyDeleteItem, with the suggestion this state
                // carries; cancel dismisses the dialog without deleting.
                showTwoButtonDialog(-1,
                        R.string.REUSABLE_KEY_CONFIRM_DELETE,
                        R.string.STRING_DELETE_BUTTON, { dialog: DialogInterface, which: Int ->
                    viewModel.notifyDeleteItem(viewState.uiPurchaseSuggestion)
                },
                        R.string.REUSABLE_KEY_CANCEL, { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // Cancelling returns the view model to its initial state, so the delete dialog
                    // state is not kept as the current one.
                    viewModel.initUiState()
                })
            }
            is ViewState.AddSuggestionState -> {
                (requireActivity() as BaseAppCompatActivity).apply {
                    // The hosting activity must be an AppCompatActivity, or this cast throws
                    // ClassCastException.
                    SuggestPurchaseIntent(this).launch()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Existing items are cleared first so that only this fragment's menu appears, without
        // entries left from earlier inflations.
        menu.clear()
        inflater.inflate(R.menu.suggest_purchase, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun createContentView(): View {
        // Relies on onCreateView having assigned rootView before any call to this.
        return rootView!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The content view is inflated only once and reused afterwards
        if (rootView == null) {
            // Binding, recycler setup and the root view are built only on the first call; later
            // calls reuse rootView, so view state set here survives view recreation.
            binding = PurchaseSuggestBinding.inflate(inflater, container, false)
            // Lets the layout's bindings observe LiveData while this fragment's lifecycle is
            // active.
            binding.lifecycleOwner = this
            // The layout reads its data straight from the view model.
            binding.viewModel = viewModel

            setTitle2(getString(R.string.CONTENT_SUGGESTIONS_TITLE))
            setupRecyclerView()
            // This text shows whenever the empty view does, so a failed load shows it too.
            binding.loadingSleeping.subtitleView.text = getString(R.string.SUGGESTIONS_NO_SUGGESTIONS)
            rootView = binding.root
        }

        // Outside the once-only block, so the options menu is requested on every view creation.
        setHasOptionsMenu(true)

        // Collection is suspended while the fragment is below STARTED, so states are handled only
        // while it is started.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }

        // rootView must already be set here, because createContentView dereferences it with !! and
        // fails if it is still null.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Only the filter item is handled here, and any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_suggest_purchase_filter -> {
                // Tracked before the dialog opens, each time the button is tapped.
                analytics.trackEvent("EVENT_FILTER_SUGGESTIONS_BUTTON")
                showFilterDialog()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return false
    }

    override fun setSecondaryVisible(visible: Boolean) {
        // The base class updates the panel before any reload happens.
        super.setSecondaryVisible(visible)
        // Closing the secondary panel reloads the list so it picks up changes made there.
        if (!visible) {
            this.viewModel!!.loadData()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Data is requested on every view creation, including when the cached root view is reused.
        reloadData()
        // Set again on every view creation, because onCreateView sets the title only when it
        // inflates.
        setTitle2(getString(R.string.CONTENT_SUGGESTIONS_TITLE))
    }
}
