/*
 * Shows one user list inside a secondary panel and relays its results to the host through optional
 * callbacks. The host activity is cast to MainView in onAttach, and the list id comes from the
 * arguments set by newInstance. onViewCreated starts collecting the view model's state, wires the
 * records view and the LiveData observers, then loads the list, so everything is listening before
 * data arrives. The options menu is rebuilt whenever the follow state changes, and share
 * visibility is cached in a field so it can be reapplied after each rebuild. Menu options lead to
 * editing, selection mode or a delete confirmation that reports back to the view model.
 */
package dorrotro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.forEach
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsTracker
import app.databinding2.UserListDetailFragmentBinding
import app.reader.panel.CompactOptionsBottomSheet
import app.reader.panel.OptionsBottomSheet
import app.reader.panel.SecondaryPanelFragment
import app.session.*
import app.session.*
import app.userlists.SearchItem
import app.userlists.UserListsUi as UserList
import es.velvitro.cra.R
import lists.UserListItem
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState as UiState
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics3.ScreenType

class UserListDetailFragment : SecondaryPanelFragment() {
    /**
     * Resolved lazily through Koin's viewModel delegate on first access.
     */
    private val viewModel: UserListDetailViewModel by viewModel()

    private val tracker by inject<AnalyticsTracker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private lateinit var binding: UserListDetailFragmentBinding
    /**
     * Assigned in onCreateView before super.onCreateView runs; reading it earlier through
     * createContentView would throw UninitializedPropertyAccessException.
     */
    private lateinit var _rootView: View
    /**
     * The cast in onAttach throws ClassCastException if the hosting activity does not implement
     * MainView.
     */
    private lateinit var mainView: MainView

    /**
     * Null until the first onCreateOptionsMenu; kept so visibilityShared changes can update the
     * share item after the menu exists.
     */
    private var menu: Menu? = null
    /**
     * Null until the followed LiveData emits, which selects the base menu resource.
     */
    private var followed: Boolean? = null
    /**
     * Only VISIBLE and GONE change the share item; any other value, such as INVISIBLE, leaves it
     * as it was.
     */
    private var shareVisibility = View.GONE

    // Listeners
    private var onListLoaded: ((userList: UserList) -> Unit)? = null
    /**
     * These callbacks stay null unless the host sets them, and each is invoked with a safe call.
     */
    private var onItemAction: ((listId: Int, item: UserListItem) -> Unit)? = null
    private var onNavigateToSearch: ((item: SearchItem) -> Unit)? = null
    private var onFollowToggled: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(id: Int): UserListDetailFragment {
            val fragment = UserListDetailFragment()
            // The same key is read back through requireArguments, which throws if the fragment was
            // not built by newInstance.
            fragment.arguments = Bundle().apply { putInt("arg_list_id", id) }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainView = context as MainView
        mainView.showLoadingMore()
    }

    override fun createContentView(): View = _rootView

    override fun applyDefaultToolbar() {
        setHasOptionsMenu(true)
        setToolbarColorRes(R.color.color_02)
        setMainHeaderVisible(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated invalidations from stacking items from a previous menu
        // variant.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)

        when (followed) {
            null -> {
                inflater.inflate(R.menu.lists_detail_menu, menu)
            }
            true -> {
                inflater.inflate(R.menu.lists_detail_menu_followed, menu)
                // Both ids are checked because the item may appear under either id; the action
                // view needs its own click listener, since taps on a custom action view are not
                // routed to onOptionsItemSelected.
                menu.forEach { item ->
                    if (item.itemId == R.id.ic_menu_un_followed || item.itemId == R.id.ic_menu_followed) {
                        item.actionView?.setOnClickListener { viewModel.followOrUnFollow() }
                    }
                }
            }
            false -> {
                inflater.inflate(R.menu.lists_detail_menu_un_followed, menu)
                menu.forEach { item ->
                    if (item.itemId == R.id.ic_menu_un_followed || item.itemId == R.id.ic_menu_followed) {
                        item.actionView?.setOnClickListener { viewModel.followOrUnFollow() }
                    }
                }
            }
        }

        // Stored before updateShareVisibility so the cached share state is applied to the newly
        // inflated items.
        this.menu = menu
        updateShareVisibility()
        tintMenu(menu, R.color.color_06)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = UserListDetailFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        _rootView = binding.root

        setToolbar("", true, R.color.color_06)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Unbinding before super releases the binding's observers while the view still exists.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // Clears any selection on hide so that showing the panel again does not bring back a
            // stale selection.
            if (binding.recordsView.isAnySelected()) {
                binding.recordsView.clearSelection()
            }
        } else {
            // Re-applies the toolbar on unhide, since another panel may have changed it while this
            // one was hidden.
            setToolbar("", true, R.color.color_06)
        }
        super.onHiddenChanged(hidden)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.ic_menu_options -> {
                tracker.trackEvent("EVENT_TITLES_LIST_MENU")
                val activity = requireActivity()
                // Tablets get the compact sheet; both branches map option 1 to edit, 2 to
                // selection mode and 3 to list deletion.
                if (activity.isTablet()) {
                    val bottomSheet = CompactOptionsBottomSheet.newInstance(viewModel.getMenuOptions())
                    bottomSheet.setOnOptionSelected { option ->
                        when (option.id) {
                            1 -> {
                                // Editing starts another activity first, after which this
                                // activity's state may already be saved, so the sheet is dismissed
                                // allowing state loss.
                                openEditList()
                                bottomSheet.dismissAllowingStateLoss()
                            }
                            2 -> {
                                bottomSheet.dismiss()
                                tracker.trackEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
                                binding.recordsView.resetState()
                            }
                            3 -> {
                                bottomSheet.dismiss()
                                showDeleteListDialog()
                            }
                        }
                    }
                    bottomSheet.show(
                        parentFragmentManager,
                        CompactOptionsBottomSheet::class.java.name
                    )
                } else {
                    val bottomSheet = OptionsBottomSheet.newInstance(viewModel.getMenuOptions())
                    bottomSheet.setOnOptionSelected { option ->
                        when (option.id) {
                            1 -> {
                                openEditList()
                                bottomSheet.dismissAllowingStateLoss()
                            }
                            2 -> {
                                bottomSheet.dismiss()
                                tracker.trackEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
                                binding.recordsView.resetState()
                            }
                            3 -> {
                                bottomSheet.dismiss()
                                showDeleteListDialog()
                            }
                        }
                    }
                    bottomSheet.show(parentFragmentManager, bottomSheet.javaClass.name)
                }
                true
            }
            R.id.ic_menu_share -> {
                tracker.trackEvent("EVENT_SHARE_LIST_BUTTON")
                shareList(requireContext(), viewModel.getSharedMessageList())
                true
            }
            else -> false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses while the view lifecycle is below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }

        // Listeners and observers are registered before loadData so the emissions it triggers are
        // not missed.
        setupListeners()

        observeLiveData()

        binding.includedEmptyState.subtitleView.setText(R.string.LISTS_EMPTY_LIST)

        // Loads by the id from the arguments; loadUserList instead loads from a UserList object
        // the host already has.
        viewModel.loadData(requireArguments().getInt("arg_list_id"))
        tracker.trackEvent("EVENT_OPEN_LIST")
    }

    /**
     * These public methods only forward to the view model; their outcome comes back through
     * viewState and the host callbacks.
     */
    fun deleteRecord(userListItem: UserListItem) {
        viewModel.deleteRecordFromList(userListItem)
    }

    fun insertRecord(userListItem: UserListItem) {
        viewModel.insertRecordIntoList(userListItem)
    }

    fun loadUserList(userListsUi: UserList) {
        viewModel.loadData(userListsUi)
    }

    fun setOnItemActionListener(callback: ((listId: Int, item: UserListItem) -> Unit)?) {
        onItemAction = callback
    }

    fun setOnNavigateToSearchListener(callback: ((item: SearchItem) -> Unit)?) {
        onNavigateToSearch = callback
    }

    fun setOnFollowToggledListener(callback: (() -> Unit)?) {
        onFollowToggled = callback
    }

    fun setOnListLoadedListener(callback: ((userList: UserList) -> Unit)?) {
        onListLoaded = callback
    }

    /**
     * Confirming passes the argument list id to notifyDeleteList; cancelling just dismisses the
     * dialog.
     */
    private fun showDeleteListDialog() {
        showTwoButtonDialog(
            R.string.ALERT_TITLE_ATTENTION,
            R.string.LISTS_DELETE_LIST_ALERT,
            R.string.STRING_DELETE_BUTTON,
            { _, _ ->
                viewModel.notifyDeleteList(requireArguments().getInt("arg_list_id"))
            },
            R.string.REUSABLE_KEY_CANCEL,
            { dialog, _ -> dialog.dismiss() }
        )
    }

    /**
     * More than one id picks the "delete all" text, for example 3 ids give CONFIRM_DELETE_ALL,
     * while 1 id, or an empty list, gives the singular text.
     */
    private fun showDeleteItemsDialog(listIds: List<Int>) {
        showTwoButtonDialog(
            R.string.ALERT_TITLE_ATTENTION,
            if (listIds.size > 1)
                R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL
            else
                R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            { _, _ ->
                viewModel.notifyDeleteItems(listIds, requireArguments().getInt("arg_list_id"))
            },
            R.string.REUSABLE_KEY_CANCEL,
            { dialog, _ -> dialog.dismiss() }
        )
    }

    private fun openEditList() {
        tracker.trackEvent("EVENT_EDIT_LIST")
        // Started on the activity with request code 3020, so the result goes to the activity's
        // onActivityResult rather than to this fragment.
        requireActivity().startActivityForResult(
            EditUserListActivity.createIntent(
                requireContext(),
                userList = viewModel.userListUi
            ), 3020
        )
        // Called right after starting the activity so the slide-in animation replaces the default
        // transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun updateShareVisibility() {
        menu?.let {
            if (it.findItem(R.id.ic_menu_share) != null) {
                // Lists for which isKB is true never show share, whatever shareVisibility holds.
                if (viewModel.isKB()) {
                    it.findItem(R.id.ic_menu_share).isVisible = false
                } else {
                    if (it.findItem(R.id.empty_view) != null) {
                        it.findItem(R.id.empty_view).isVisible = false
                    }
                    when (shareVisibility) {
                        View.VISIBLE -> it.findItem(R.id.ic_menu_share).isVisible = true
                        View.GONE -> it.findItem(R.id.ic_menu_share).isVisible = false
                    }
                }
            }
        }
    }

    private fun updateUi(state: UiState) {
        when (state) {
            // Idle shows the loading view and triggers no callbacks.
            UiState.Idle -> {
                binding.loadingView.visibility = View.VISIBLE
            }
            // Success shows a deletion toast, hands the current list to the host and then leaves
            // the panel through a back press.
            UiState.Success -> {
                binding.loadingView.visibility = View.GONE
                Toast.makeText(requireContext(), R.string.LISTS_SUCCESSFUL_DELETION, Toast.LENGTH_SHORT).show()
                onListLoaded?.invoke(viewModel.userListUi!!)
                requireActivity().onBackPressed()
            }
            UiState.Error -> {
                binding.loadingView.visibility = View.GONE
                showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            is UiState.Content -> {
                binding.loadingView.visibility = View.GONE
            }
            is UiState.FollowList -> {
                Toast.makeText(
                    requireContext(),
                    if (state.isFollow) R.string.LISTS_TOAST_FOLLOW_LIST else R.string.LISTS_TOAST_UNFOLLOW_LIST,
                    Toast.LENGTH_SHORT
                ).show()
                onFollowToggled?.invoke()
            }
            is UiState.DeleteItemFromList -> {
                // Selection is cleared before the host is notified, so the records view leaves
                // selection mode after the delete.
                binding.recordsView.clearSelection()
                binding.loadingView.visibility = View.GONE
                onItemAction?.invoke(state.listId, state.data)
            }
            is UiState.ShowToastDeleteItemsFromList -> {
                Toast.makeText(requireContext(), state.textId, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setupListeners() {
        // Tapping a record opens its section through MainView, tagged with ScreenType.LISTS.
        binding.recordsView.onItemClickResource = { item ->
            mainView.openSection(item.id, ScreenType.LISTS)
        }

        // Removing records always goes through the confirmation dialog before the view model is
        // told.
        binding.recordsView.onClickRemoveResources = { ids ->
            showDeleteItemsDialog(ids)
        }
    }

    private fun observeLiveData() {
        viewModel.followed.observe(viewLifecycleOwner, Observer { isFollowed ->
            followed = isFollowed
            // Each emission invalidates the options menu, which runs onCreateOptionsMenu again
            // with the new followed value.
            requireActivity().invalidateOptionsMenu()
        })

        viewModel.navigateToSearch.observe(viewLifecycleOwner, Observer {
            // The search callback runs only when consume() yields an item.
            it.consume()?.let { item -> onNavigateToSearch?.invoke(item) }
        })

        // The value is cached first; if the menu is not created yet, updateShareVisibility does
        // nothing and onCreateOptionsMenu applies the cached value later.
        viewModel.visibilityShared.observe(viewLifecycleOwner, Observer { visibility ->
            shareVisibility = visibility
            updateShareVisibility()
        })
    }
}
