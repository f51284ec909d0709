/*
 * Shows the user's checkout history in a secondary panel, turning a HistoryViewModel's state into
 * a recycler list, an empty-state view and a loading indicator. The view is inflated once and
 * cached in rootView, and the base class receives it through createContentView. A coroutine
 * collects viewState into updateUI, while LiveData events drive navigation, search and a per-item
 * options sheet. When the list becomes visible again, pagination is reset and data reloads. Menu
 * choices lead to access, sharing or certificate download.
 */
package history.views

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsTracker
import app.databinding2.FragmentHistoryBinding
import layout.BookshelfLayoutManager
import app.analytics3.ScreenType
import app.reader.panel.OptionsBottomSheet
import app.reader.panel.SecondaryPanelFragment
import app.records.binding.SingleUseValue
import app.session.*
import app.userlists.SearchItem
import util.AppUtils
import es.velvitro.cra.R
import history.UiRecordHistory
import velvitro.reader.main.view.MainView
import velvitro.reader.record.view.SharedReceiver
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.options.Option as MenuOption
import java.util.HashMap

class HistoryFragment : SecondaryPanelFragment() {

    /**
     * Cached across onCreateView calls so the binding and layout manager are built only once;
     * createContentView dereferences it with !!, so it must be set before that call.
     */
    private var rootView: View? = null
    /**
     * lateinit: reading it before the first onCreateView, for example from onConfigurationChanged
     * or onHiddenChanged, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHistoryBinding

    private val viewModel: HistoryViewModel by viewModel()

    private val analytics: AnalyticsTracker by inject()
    /**
     * Set in onAttach by casting the context, which throws ClassCastException if the hosting
     * activity is not a MainView.
     */
    private var host: MainView? = null

    /**
     * From API 31 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there;
     * older releases use FLAG_UPDATE_CURRENT, which replaces the extras of an existing matching
     * intent.
     */
    private val pendingIntentFlags: Int
        get() = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the UI state is
        // re-initialised each time.
        viewModel.initUiState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before calling super so the title is already in place when the base implementation
        // runs.
        title = getString(
            if (viewModel.isCorporate()) R.string.LEARNING_PASSPORT_TITLE
            else R.string.CHECKOUTS_HISTORY_TITLE
        )
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The adapter and layout manager are detached so that a fresh BookshelfLayoutManager is
        // built for the new configuration; the model's same adapter is then attached again.
        binding.recyclerView.adapter = null
        binding.recyclerView.layoutManager = null // Resets the LayoutManager.

        // Recreate the layout manager after the configuration change
        configureLayoutManager()
        binding.recyclerView.setAdapter(binding.model?.adapter)
    }

    override fun setSecondaryVisible(visible: Boolean) {
        super.setSecondaryVisible(visible)
        // Passes visible as the hidden argument: showing the secondary panel is treated as hiding
        // this list, and hiding it as showing the list again.
        onHiddenChanged(visible)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as MainView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only when shown with no secondary panel on top; loadedItemCount goes back to a
        // single pageSize so pagination starts over.
        if (!hidden && !isSecondaryVisible) {
            binding.recyclerView.loadedItemCount = PaginationRecyclerView.pageSize
            viewModel.reloadAllData()
        }
        // Checked separately from the reload above: a visible empty-state view asks the view model
        // to retry through reloadDataIfEmpty.
        if (!hidden && binding.historyEmpty.root.visibility == View.VISIBLE) {
            viewModel.reloadDataIfEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On later calls the cached root is reused, so the binding, its lifecycle owner and the
        // layout manager are set up only on the first call.
        if (rootView == null) {
            binding = FragmentHistoryBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.model = viewModel
            configureLayoutManager()
            rootView = binding.root
        }

        // Runs on every call and resets the empty-state subtitle and content layout.
        binding.historyEmpty.subtitleView.text = getString(R.string.CHECKOUTS_HISTORY_EMPTY)
        binding.historyEmpty.contentLayout.showView()

        // launchWhenStarted suspends collection while the view is below STARTED, and the scope is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collect flow from viewmodel
            viewModel.viewState.collect {
                updateUI(it)
            }
        }

        // Observers are tied to the current viewLifecycleOwner and are removed when that view is
        // destroyed.
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The !! throws if this is called before onCreateView has cached the root.
     */
    override fun createContentView(): View = rootView!!

    private fun configureLayoutManager() {
        val recycler = binding.recyclerView
        recycler.layoutManager = BookshelfLayoutManager(requireContext())
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun observeViewModel() {
        with(viewLifecycleOwner) {
            viewModel.navigateEvent.observe(this) { onNavigateEvent(it) }
            viewModel.showMenuItem.observe(this) { onShowMenuItem(it) }

            binding.historyEmpty.actionButton.setOnClickListener {
                onSearchClick(it)
            }

            viewModel.navigateToSearch.observe(viewLifecycleOwner) {
                onSearchNavigate(it)
            }
        }
    }

    private fun onSearchNavigate(event: SingleUseValue<SearchItem>) {
        // Nothing happens when consume yields null.
        event.consume()?.let {
            showSearchResult(it)
        }
    }

    private fun onNavigateEvent(event: Pair<SingleUseValue<UiRecordHistory>, Boolean>) {
        navigateToHistoryItem(event.first, event.second)
    }

    private fun onSearchClick(view: View) {
        viewModel.sendRequestSearch()
    }

    private fun onShowMenuItem(record: UiRecordHistory) {
        showItemMenu(record)
    }

    private fun navigateToHistoryItem(event: SingleUseValue<UiRecordHistory>, newDrawerLayout: Boolean) {
        // Returns early when the event yields no record; a record without a statusButton is not
        // opened either.
        val record: UiRecordHistory = event.consume() ?: return

        if (record.statusButton == null) return

        // newDrawerLayout is the second element of the navigate pair from the view model.
        showRecordById(record.recordId, ScreenType.USER_HISTORY_SCREEN, newDrawerLayout)
    }

    private fun shareHistoryItem(record: UiRecordHistory) {
        analytics.trackEvent("EVENT_SHARE_TITLE_BUTTON")
        val urlLink: String = viewModel.getCatalogInfoUrl(record)

        val sendIntent = Intent(Intent.ACTION_SEND)
        // The broadcast to SharedReceiver supplies the IntentSender that the system chooser
        // invokes once the user picks a share target.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, SharedReceiver::class.java),
            pendingIntentFlags
        )

        sendIntent.type = "text/plain"
        // The text is the filled template, a newline, then the catalogue URL.
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareText(record) + urlLink)

        val chooser2 = Intent.createChooser(sendIntent, null, pendingIntent.intentSender)
        // The callback chooser is wrapped in a second chooser titled with the record's title.
        startActivity(Intent.createChooser(chooser2, record.title))
    }

    private fun buildShareText(record: UiRecordHistory): String {
        val map: MutableMap<String, String> = HashMap()
        // A NullPointerException here is swallowed, so the template is filled with only the keys
        // set before the failure.
        try {
            map["cliente"] = getString(R.string.app_name_branding)
            map["titulo"] = record.title
            map["autor"] = record.author
        } catch (ignored: NullPointerException) {
        }

        // cliente, titulo and autor are the keys fillTemplate gets for the record's template; the
        // trailing newline puts the URL on its own line.
        return AppUtils.fillTemplate(record.bookInfoFormat.template, map) + "\n"
    }

    private fun showItemMenu(record: UiRecordHistory) {
        val menuOptions: ArrayList<MenuOption> = viewModel.getMenuOptions(record)
        val bottomSheetDialog = OptionsBottomSheet.newInstance(menuOptions)
        bottomSheetDialog.setOnOptionSelected { option: MenuOption ->

            when (option.id) {
                0 -> {
                    viewModel.onAccessButtonClick(record)
                }

                1 -> {
                    analytics.trackEvent("EVENT_HISTORY_SHARE")
                    shareHistoryItem(record)
                }

                2 -> {
                    analytics.trackEvent("EVENT_HISTORY_CERTIFICATE")
                    viewModel.downloadCertificate(record)
                    Toast.makeText(
                        requireContext(),
                        R.string.BOOKSHELF_DOWNLOADING,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.setOnCancelCallback {
            // Do nothing
        }

        bottomSheetDialog.show(
            parentFragmentManager,
            bottomSheetDialog.javaClass.name
        )
    }

    private fun updateUI(state: HistoryViewModel.ViewState) {
        when (state) {
            is HistoryViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE

                // An error message takes priority: with empty data the fragment also navigates
                // back on the UI thread, and the message goes to forwardUrl in either case.
                if (!state.errorMessage.isNullOrEmpty()) {
                    if (state.emptyData) {
                        runOnUi {
                            navigateBack()
                        }
                    }

                    forwardUrl(state.errorMessage)
                } else {
                    // Without an error, the empty view is hidden only when loading succeeded and
                    // data exists; a failed load or empty data both show it.
                    if (state.success && !state.emptyData) {
                        binding.historyEmpty.root.visibility = View.GONE
                    } else {
                        binding.historyEmpty.root.visibility = View.VISIBLE
                    }
                }
            }
            HistoryViewModel.ViewState.CheckoutSuccess -> {
                host?.showProgress()
            }
            HistoryViewModel.ViewState.HoldSuccess -> {
                host?.showSignIn()
            }
            HistoryViewModel.ViewState.Loading -> {
                // The empty view is hidden while loading so the two never show at once.
                binding.loadingView.visibility = View.VISIBLE
                binding.historyEmpty.root.visibility = View.GONE
            }
            is HistoryViewModel.ViewState.OpenBook -> {
                host?.showWarning(state.recordId)
            }
            HistoryViewModel.ViewState.Idle -> {}
        }
    }

    /**
     * Delegates to the view model without resetting loadedItemCount, unlike the reload in
     * onHiddenChanged.
     */
    fun loadAllData() {
        viewModel.loadAllData()
    }

    companion object {
        @JvmStatic
        fun newInstance() = HistoryFragment()
    }
}
