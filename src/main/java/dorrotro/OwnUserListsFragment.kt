/*
 * Shows the user's own lists and a paged favorites list, and turns view model events into
 * callbacks that the host sets. onCreateView inflates the binding and links it to the view model.
 * onViewCreated starts collecting view state, wires the views and navigation observers, then
 * triggers the first load. Navigation events arrive as SingleUseValue wrappers and are consumed
 * once, so a value seen again after a configuration change does not fire twice. The public methods
 * let the host forward list and favorite changes to the same view model.
 */
package dorrotro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsTracker
import app.records.binding.SingleUseValue
import app.databinding2.OwnUserListsFragmentBinding
import es.velvitro.cra.R
import app.favorites2.FavoriteRecord
import lists.UserListItem
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel.ViewState as UiState
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.BaseToolbarFragment
import app.userlists.SearchItem
import app.userlists.UserListsUi as UserList

class OwnUserListsFragment : BaseToolbarFragment(restoreToolbar = false) {


    /**
     * Set by the host. If a callback is still null when its event arrives, the consumed event is
     * dropped without any navigation.
     */
    var onDetailSelected: ((id: Int) -> Unit)? = null
    var onResourceSelected: ((id: String) -> Unit)? = null
    var onSearchSelected: ((SearchItem) -> Unit)? = null

    /**
     * Assigned in onCreateView, so any method that touches binding must run only after the view
     * exists.
     */
    private lateinit var binding: OwnUserListsFragmentBinding
    private lateinit var _rootView: View
    private val viewModel by viewModel<OwnUserListsViewModel>()

    companion object {
        fun newInstance(): OwnUserListsFragment = OwnUserListsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Giving the binding the view lifecycle owner lets data-bound LiveData in the layout stop
        // updating when the view is destroyed, even if the fragment itself survives.
        binding = OwnUserListsFragmentBinding.inflate(
                inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@OwnUserListsFragment.viewModel)
        }
        _rootView = binding.root
        binding.headerBinding.label.text = getString(R.string.LISTS_EMPTY_MY_LISTS_SECTION)

        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collection is suspended while the fragment is below STARTED, so updateUi is not
        // called while the fragment is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                updateUi(state)
            }
        }
        // setupViews must run before loadFavorites, so that the favorites list already has its
        // loadNextPage handler when its paging is reset.
        setupViews()
        observeNavigation()
        loadFavorites()
    }


    private fun observeNavigation() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner) { handleDetailNavigation(it) }
        viewModel.navigateToResource.observe(viewLifecycleOwner) { handleResourceNavigation(it) }
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { handleSearchNavigation(it) }
        viewModel.navigateAddList.observe(viewLifecycleOwner) { handleAddListNavigation(it) }
    }

    private fun handleDetailNavigation(event: SingleUseValue<Int>) {
        event.consume()?.let { idFollowedUserList ->
            onDetailSelected?.invoke(idFollowedUserList)
        }
    }

    private fun handleResourceNavigation(event: SingleUseValue<String>) {
        event.consume()?.let { recordId ->
            onResourceSelected?.invoke(recordId)
        }
    }

    private fun handleSearchNavigation(event: SingleUseValue<SearchItem>) {
        event.consume()?.let { searchItem ->
            val analyticsTracker: AnalyticsTracker by inject()
            analyticsTracker.trackEvent("EVENT_CALL_TO_ACTION_FAVORITES")
            onSearchSelected?.invoke(searchItem)
        }
    }

    private fun handleAddListNavigation(event: SingleUseValue<Boolean>) {
        // A null result from consume() (already handled) and a false value both count as no
        // navigation.
        val shouldNavigate = event.consume() == true

        if(shouldNavigate){
            val analyticsTracker: AnalyticsTracker by inject()
            analyticsTracker.trackEvent("EVENT_NEW_LIST")
            // The activity launches the editor, so the result goes to the activity's
            // onActivityResult and not to this fragment.
            requireActivity().startActivityForResult(
                    EditUserListActivity.createIntent(requireContext()),
                    3020
            )
            requireActivity().overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
            )
        }

    }
    private fun setupViews() {
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFavorites.onItemClickResource = { onResourceSelected?.invoke(it.id) }
        binding.emptyStateBinding.footerText.text = getString(R.string.LISTS_EMPTY_FAVORITES_LIST)
        binding.emptyStateBinding.titleText.text = getString(R.string.LISTS_BUTTON_ADD_FAVORITES)
        binding.emptyStateBinding.titleText.setOnClickListener { onSearchClick(it) }
        // Forwards each page request from the favorites list to the view model.
        binding.rvFavorites.loadNextPage = { pageSize, pageNum ->
            viewModel.loadFavorites(pageNum, pageSize)
        }
    }

    private fun onSearchClick(view: View) {
        // Only sends the request. Any navigation follows later through the navigateToSearch
        // observer.
        viewModel.sendRequestSearch()
    }

    private fun updateUi(uiState: UiState) {
        runOnUi {
            when (uiState) {
                is UiState.Content -> {
                    binding.loadingView.visibility = View.GONE

                    // With no adapter attached, itemCount is null and null == 0 is false. In that
                    // case the header is shown only when emptyData is true.
                    if(uiState.emptyData || binding.recyclerView.adapter?.itemCount == 0){
                        binding.headerBinding.root.visibility = View.VISIBLE

                    } else {
                        binding.headerBinding.root.visibility = View.GONE
                    }
                }
                UiState.ErrorState -> {
                    binding.loadingView.visibility = View.GONE
                }
                UiState.LoadingState -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                // The idle state leaves every view as it is.
                UiState.IdleState -> Unit
            }
        }
    }

    fun refreshFavorites() {
        loadFavorites()
    }

    fun removeListUser(it: UserList) {
        viewModel.removeListUser(it)
    }

    fun refresh(userListsUi: UserList) {
        viewModel.refresh(userListsUi)
    }

    fun deleteFavoriteFromList(favoriteRecord: FavoriteRecord) {
        viewModel.deleteFavoriteFromList(favoriteRecord)
    }

    /**
     * Unlike loadFavorites, this skips loadData and restarts only the favorites paging.
     */
    fun reloadFavorites() {
        binding.rvFavorites.resetPaging()
        viewModel.loadFavorites()
    }

    fun deleteRecordFromList(userListId: Int, userListItem: UserListItem) {
        viewModel.deleteRecordFromList(userListId, userListItem)
    }

    fun insertRecordIntoList(userListId: Int, userListItem: UserListItem) {
        viewModel.insertRecordIntoList(userListId, userListItem)
    }

    fun loadFavorites() {
        // Reloads the data through loadData, then clears the favorites list's paging before it
        // asks the view model for favorites again.
        viewModel.loadData()
        binding.rvFavorites.resetPaging()
        viewModel.loadFavorites()
    }

}
