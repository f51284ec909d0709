/*
 * Hosts the notification list screen and turns the states emitted by NotificationViewModel into
 * view changes. The view is built once in onCreateView, cached in rootView, and each later call
 * reuses it. Every onCreateView call wires listeners and starts observing viewState, whose values
 * go through renderUiState. Menu taps, via the activity options menu or the toolbar's own menu,
 * open a bottom sheet whose choices lead to the selection mode, the delete dialogs or the view
 * model's mark-all-read. On tablets, tapping a notification shows its detail beside the list; on
 * other devices the detail replaces the secondary panel.
 */
package notification.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsTracker
import app.databinding2.FragmentNotificationBinding
import app.reader.panel.OptionsBottomSheet
import app.reader.panel.SecondaryPanelFragment
import app.records.binding.SingleUseValue
import app.session.hideView
import app.session.isTablet
import app.session.showView
import util.AppUtils
import es.velvitro.cra.R
import kotlinx.coroutines.flow.collect
import notification.UiNotification
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState.Content as ContentState
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState.DeleteDialog as DeleteDialogState
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState.LoadingState
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState.Navigation as NavigationState
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState.ShowSelectable as SelectableState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import layout.BookshelfLayoutManager
import ui.options.Option as MenuOption

class NotificationFragment : SecondaryPanelFragment() {

    /**
     * Set only on the first onCreateView; every later method reads it, so none may run before that
     * call.
     */
    private lateinit var binding: FragmentNotificationBinding

    private val viewModel: NotificationViewModel by viewModel()
    /**
     * Set in onAttach by an unchecked cast; if the context is not a MainView, that cast throws
     * instead of leaving this null.
     */
    private var host: MainView? = null
    private val analytics: AnalyticsTracker by inject()
    /**
     * Caches the inflated root, so recreating the view reuses the same view tree and binding.
     */
    private var rootView: View? = null
    /**
     * Comes only from onCreateOptionsMenu; the toolbar's own inflated menu is never stored here,
     * so renderUiState's visibility changes reach only this item.
     */
    private var menuOptionsItem: MenuItem? = null
    /**
     * Holds the most recent detail fragment that a NavigationState created.
     */
    private var detailFragment: NotificationContentFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as MainView
    }

    /**
     * When the screen becomes visible, the host shows home and the data is reloaded; when it is
     * hidden, the host is switched to its loading-more display.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.notifyOnHiddenChanged(hidden)
        if (hidden.not()) {
            host?.showHome()
            viewModel.loadData()
        } else {
            host?.showLoadingMore()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notification_menu, menu)
        menuOptionsItem = menu.findItem(R.id.ic_menu_options)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ic_menu_options -> {
                analytics.trackEvent("EVENT_NOTIFICATIONS_MENU")
                showOptionsMenu()
                true
            }
            else -> false
        }
    }

    /**
     * Throws a NullPointerException if called before onCreateView has set rootView.
     */
    override fun createContentView() = rootView!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Skips inflation and toolbar setup when a cached root exists.
        if (rootView == null) {
            binding = FragmentNotificationBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.notificationListContainer.viewModel = viewModel

            binding.notificationListContainer.toolbarLayout.toolbar.apply {
                title = getText(R.string.NOTIFICATION_SECTION_NAME)
                setNavigationOnClickListener { requireActivity().onBackPressed() }
                setNavigationIcon(R.drawable.i_arrow_back_24)
                inflateMenu(R.menu.notification_menu)
                // Same handling as onOptionsItemSelected, for taps on the toolbar's own menu.
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.ic_menu_options -> {
                            analytics.trackEvent("EVENT_NOTIFICATIONS_MENU")
                            showOptionsMenu()
                            true
                        }
                        else -> false
                    }
                }
            }
            setupRecyclerView()
            rootView = binding.root
        }

        // The steps below run on every onCreateView call, even when the cached root is reused.
        binding.notificationEmpty.emptyText.setText(getString(R.string.NOTIFICATION_EMPTY))
        setupListeners()
        initObserver()
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetMainToolbar()
        // On tablets the view model is told to preselect an item, because the detail pane sits
        // beside the list.
        if (AppUtils.isTablet()) {
            viewModel.needsPreselect = true
        }
    }

    fun reloadData() {
        viewModel.loadData()
    }

    private fun initObserver() {
        // Renders only while the fragment is at least started; each value is handed to
        // renderUiState.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                renderUiState(it)
            }
        }
        // Any emitted error shows the delete-failure message, whatever value was emitted.
        viewModel.showError.observe(viewLifecycleOwner) {
            showErrorMessage(R.string.NOTIFICATION_DELETE_ERROR)
        }
    }

    private fun renderUiState(state: SingleUseValue<ViewState>) {
        // consume() may yield null, and the null branch below renders nothing for it.
        when (val s = state.consume()) {
            is ContentState -> {
                binding.loadingView.hideView()
                // The list is shown only when loading succeeded and returned data; a failure or an
                // empty result both show the empty view and hide the options item.
                if (s.success && !s.emptyData) {
                    binding.notificationListContainer.toolbarLayout.root.showView()
                    binding.notificationListContainer.root.showView()
                    binding.notificationContentContainer?.showView()
                    menuOptionsItem?.isVisible = true
                    binding.notificationEmpty.root.hideView()
                    binding.notificationListContainer.notificationRecyclerView.showView()
                } else {
                    binding.notificationListContainer.root.hideView()
                    binding.notificationContentContainer?.hideView()
                    binding.notificationEmpty.root.showView()
                    binding.separator?.hideView()
                    host?.showLoadingMore()
                    setTitle2(getString(R.string.NOTIFICATION_SECTION_NAME))
                    menuOptionsItem?.isVisible = false
                }
            }
            is NavigationState -> {
                // After the detail screen deletes its notification, the list is reloaded through
                // the callback.
                detailFragment = NotificationContentFragment.newInstance(s.uiNotification).apply {
                    onDeleteCallback = {
                        viewModel.loadData()
                    }
                }
                // On tablets the detail goes into the side container next to the list; otherwise
                // it replaces the secondary panel, with the class name as its tag.
                if (requireContext().isTablet()) {
                    binding.separator?.showView()
                    showDetailFragment(detailFragment!!)
                } else {
                    replaceSecondaryFragment(detailFragment, NotificationContentFragment::class.java.name)
                }
            }
            is DeleteDialogState -> showDeleteConfirmDialog(s.uiNotification)
            is LoadingState -> {
                // Posted to the view's queue, so the selection bar and its separator are hidden
                // after the current UI work, not at once.
                binding.notificationListContainer.selectedAll.post {
                    binding.notificationListContainer.selectedAll.hideView()
                    binding.notificationListContainer.separatorSelectedAll.hideView()
                }
                binding.contentBlocker?.hideView()
            }
            ViewState.InitialState -> {
                binding.notificationEmpty.root.hideView()
                binding.loadingView.showView()
            }
            is SelectableState -> if (s.show) binding.notificationListContainer.firstCircle.showSelected()
            else binding.notificationListContainer.firstCircle.showPreSelectable()
            ViewState.EmptyState -> Unit
            null -> Unit
        }
    }

    private fun showDetailFragment(fragment: NotificationContentFragment) {
        // Replaces whatever detail fragment is in the side container; executePendingTransactions
        // makes that replacement finish before this method returns.
        parentFragmentManager.beginTransaction()
            .replace(R.id.notification_content_container, fragment, fragment.tag)
            .commit()

        // Run the pending transaction immediately
        parentFragmentManager.executePendingTransactions()
    }

    private fun setupRecyclerView() {
        binding.notificationListContainer.notificationRecyclerView.layoutManager =
            BookshelfLayoutManager(requireContext())
    }

    /**
     * Returns null when the layout has no contentBlocker, because the safe call is then skipped.
     */
    fun setupListeners(): Unit? {
        val listBinding = binding.notificationListContainer
        listBinding.selectedAll.setOnClickListener {
            // The first circle's selected flag decides the toggle: if everything is selected, the
            // tap clears the selection and hides the selection bar; otherwise it selects every
            // adapter item.
            if (listBinding.firstCircle.isSelected) {
                listBinding.firstCircle.showPreSelectable()
                viewModel.adapter.setAllSelected(false)
                listBinding.selectedAll.hideView()
                listBinding.separatorSelectedAll.hideView()
            } else {
                listBinding.firstCircle.showSelected()
                viewModel.adapter.setAllSelected(true)
            }
        }
        // Swallows touches on the blocker so the content below stays inactive
        return binding.contentBlocker?.setOnClickListener { }
    }

    private fun showDeleteConfirmDialog(uiNotifications: List<UiNotification>) {
        // One notification gets the single-delete text; any other count, including zero or three,
        // gets the delete-all text.
        val textId = if (uiNotifications.size == 1) {
            R.string.REUSABLE_KEY_CONFIRM_DELETE
        } else {
            R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL
        }
        // Confirming hands the same list to the view model for cancellation; cancelling dismisses
        // the dialog and resets the UI state.
        showTwoButtonDialog(
            titleId = -1,
            messageId = textId,
            positiveId = R.string.STRING_DELETE_BUTTON,
            listener = { _, _ ->
                viewModel.notifyCancelNotifications(uiNotifications)
            },
            negativeId = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { dialog, _ ->
                dialog.dismiss()
                viewModel.initUiState()
            }
        )
    }

    /**
     * Shows the select-all bar with an unselected circle, raises the touch blocker and switches
     * the adapter into selection mode before resetting the UI state.
     */
    private fun enterSelectionMode() {
        analytics.trackEvent("EVENT_NOTIFICATIONS_SELECT")
        binding.notificationListContainer.run {
            selectedAll.showView()
            separatorSelectedAll.showView()
            firstCircle.showPreSelectable()
        }
        binding.contentBlocker?.showView()
        viewModel.adapter.enterSelectionMode(true)
        viewModel.initUiState()
    }

    private fun showDeleteAllDialog() {
        // Confirming deletes every notification through the view model; cancelling dismisses the
        // dialog and resets the UI state.
        showTwoButtonDialog(
            titleId = -1,
            messageId = R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
            positiveId = R.string.STRING_DELETE_BUTTON,
            listener = { _, _ ->
                viewModel.deleteAllNotifications()
            },
            negativeId = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { dialog, _ ->
                dialog.dismiss()
                viewModel.initUiState()
            }
        )
    }

    private fun showOptionsMenu() {
        // The ids 0, 1 and 2 given here must match the branches in the selection handler below.
        val options = ArrayList<MenuOption>()
        arrayOf(
            MenuOption(
                id = 0,
                optionTitle = R.string.NOTIFICATION_MARK_ALL_READ,
                iconId = R.drawable.i_check_double_24
            ),
            MenuOption(
                id = 1,
                optionTitle = R.string.REUSABLE_KEY_SELECT,
                iconId = R.drawable.i_check_circle_24
            ),
            MenuOption(
                id = 2,
                optionTitle = R.string.REUSABLE_KEY_DELETE_ALL,
                iconId = R.drawable.i_delete_24
            )
        ).forEach(options::add)
        val optionMenu = OptionsBottomSheet.newInstance(options)
        optionMenu.setOnOptionSelected { menuItem ->
            when (menuItem.id) {
                0 -> viewModel.markedAllRead()
                1 -> enterSelectionMode()
                2 -> showDeleteAllDialog()
            }
            // The sheet is dismissed after any choice, including an id that no branch handles.
            optionMenu.dismiss()
        }
        // The sheet is shown with its own class name as the fragment tag.
        optionMenu.show(parentFragmentManager, optionMenu::class.java.name)
    }

    companion object {
        @JvmStatic
        fun newInstance() = NotificationFragment()
    }
}
