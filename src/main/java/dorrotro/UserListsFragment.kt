/*
 * Shows a two-tab pager (the user's own lists and followed lists) and opens a favorites,
 * followed-authors or single-list detail page in the secondary panel. The view model's view state
 * drives startup: connected content builds the tabs the first time and refreshes them on later
 * passes, and a list id above zero in the arguments also opens that list. The tab fragments and
 * the detail pages never reference each other; the callbacks wired here forward each change to
 * ListsPagerAdapter or to the open detail page. Those targets sit in nullable fields, so each
 * forward does nothing until its page has been created.
 */
package dorrotro

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import authors.views.FollowedAuthorsDetailFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.FragmentUserListsBinding
import es.velvitro.cra.R
import favorites.FavoritesFragment
import follow.FollowedAuthor
import lists.UserListItem
import app.analytics3.ScreenType
import velvitro.reader.main.view.MainView
import app.records.binding.SingleUseValue as Event
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel.ViewState as UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.SecondaryPanelFragment
import app.favorites2.FavoriteRecord
import app.session.isTablet
import app.userlists.SearchItem
import app.userlists.UserListsUi as UserList

class UserListsFragment : SecondaryPanelFragment() {
    private val viewModel: UserListsViewModel by viewModel()

    private lateinit var binding: FragmentUserListsBinding
    /**
     * Set in onCreateView and returned by createContentView; reading it before onCreateView
     * assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var _rootView: View
    /**
     * Filled in onAttach; used only to call showLoadingMore when the fragment becomes visible
     * again.
     */
    private var mainView: MainView? = null

    /**
     * Null until setupTabs runs; updateUi checks it to choose between building the tabs and
     * refreshing them.
     */
    private var pagerAdapter: ListsPagerAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): UserListsFragment {
            val userListsFragment = UserListsFragment()

            val args = Bundle()
            // The stored 0 is never above zero, so updateUi opens no detail page for a fragment
            // made here.
            args.putInt("key_arg_list_id", 0)
            userListsFragment.arguments = args

            return userListsFragment
        }
    }

    override fun createContentView(): View = _rootView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainView, or this cast throws ClassCastException on attach.
        mainView = context as MainView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserListsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Assigned before super.onCreateView, so that createContentView has a view to return when
        // it is reached.
        _rootView = binding.root
        setToolbar(getString(R.string.LISTS_FILTER_NAME), false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle: collection pauses while the view is below STARTED and is
        // cancelled when the view is destroyed, so updateUi never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getViewState().collect(::updateUi)
        }

        // Swiping is turned off, so pages change only by tapping the tabs that TabLayoutMediator
        // links to the pager.
        binding.pager.isUserInputEnabled = false

        // Asks the view model for a fresh connection state; the result comes back through the flow
        // collected above.
        checkInternetConnection()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again repeats the connection check, sets the toolbar again on
        // tablets, and tells the host to show its loading indicator.
        if (!hidden) {
            checkInternetConnection()
            if (requireContext().isTablet())
                setToolbar(getString(R.string.LISTS_FILTER_NAME), false)
            mainView?.showLoadingMore()
        }
    }

    private fun setupTabs() {
        // Index 0 and index 1 give the titles for pager positions 0 and 1, so this list must stay
        // the same length as getItemCount.
        val tabsTitle = listOf(R.string.LISTS_MY_LISTS_SECTION_TITLE, R.string.REUSABLE_KEY_FOLLOWING)

        pagerAdapter = ListsPagerAdapter(this)
        binding.pager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabs, binding.pager) { tab, index ->
            tab.text = getString(tabsTitle[index])
        }.attach()
    }

    /**
     * Reloads the own-lists tab and the favorites page, if either exists.
     */
    fun refreshLists() {
        pagerAdapter?.refreshOwnLists()
        favoritesPage?.reloadFavorites()
    }


    inner class ListsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Set only when positions 0 and 1 are created; before that, every forwarding method below
         * does nothing.
         */
        private var ownLists: OwnUserListsFragment? = null
        private var followedLists: FollowedListsFragment? = null

        /**
         * Must match the two titles in setupTabs; the mediator reads titles by the same index.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            when (position) {
                0 -> {
                    val ownListFragment = OwnUserListsFragment.newInstance().also { ownLists = it }
                    // A detail id from the tab goes through showListsPage, so -2 and -1 open the
                    // authors and favorites pages like any list id does.
                    ownListFragment.onDetailSelected = { showListsPage(it) }
                    ownListFragment.onResourceSelected = { id ->
                        openScreen(id, ScreenType.LISTS)
                    }
                    ownListFragment.onSearchSelected = { setupSearchPage(it) }
                    return ownListFragment
                }
                1 -> {
                    val followedListFragment = FollowedListsFragment.newInstance().also { followedLists = it }
                    followedListFragment.setDetailListener { showListsPage(it) }
                    followedListFragment.setResourceListener { id ->
                        openScreen(id, ScreenType.LISTS)
                    }
                    followedListFragment.setSearchListener { setupSearchPage(it) }
                    // When an author is added from this tab, the followed tab reloads itself
                    // through the adapter.
                    followedListFragment.setAddAuthorListener { pagerAdapter?.refreshUserLists() }
                    // The author text is sent to search with the "author:" filter type.
                    followedListFragment.setAuthorListener { searchWithFilter(it, "author:") }
                    return followedListFragment
                }
                else -> {
                    val ownListFragment = OwnUserListsFragment.newInstance()
                    ownListFragment.onDetailSelected = { showListsPage(it) }
                    ownListFragment.onResourceSelected = { id ->
                        openScreen(id, ScreenType.LISTS)
                    }
                    ownListFragment.onSearchSelected = { setupSearchPage(it) }
                    return ownListFragment
                }
            }
        }

        /**
         * Called from resetPagers when the view state reports content again after the tabs already
         * exist.
         */
        fun refreshAll() {
            ownLists?.refreshFavorites()
            followedLists?.refresh()
        }

        fun refreshUserLists() {
            followedLists?.refresh()
        }

        fun unfollowAllAuthors() {
            followedLists?.removeAllAuthors()
        }

        /**
         * Forwards the author to the followed tab's addAuthorToList, which the detail page's add
         * callback and onAuthorUpdated both use.
         */
        fun unfollowAuthor(followedAuthor: FollowedAuthor) {
            followedLists?.addAuthorToList(followedAuthor)
        }

        /**
         * Forwards the author to the followed tab's removeAuthor.
         */
        fun followAuthor(followedAuthor: FollowedAuthor) {
            followedLists?.removeAuthor(followedAuthor)
        }

        fun notifyFavoriteChanged(favoriteRecord: FavoriteRecord) {
            ownLists?.deleteFavoriteFromList(favoriteRecord)
        }

        fun notifyUserListsUi(userListsUi: UserList) {
            ownLists?.removeListUser(userListsUi)
        }

        fun updateUserLists(it: UserList) {
            ownLists?.refresh(it)
        }

        fun updateUserListItem(position: Int, userListItem: UserListItem) {
            ownLists?.deleteRecordFromList(position, userListItem)
        }

        fun notifyUserListItemChanged(position: Int, userListItem: UserListItem) {
            ownLists?.insertRecordIntoList(position, userListItem)
        }

        fun refreshOwnLists() {
            ownLists?.loadFavorites()
        }
    }

    private var favoritesPage: FavoritesFragment? = null

    private fun setupFavoritesPage() {
        favoritesPage = FavoritesFragment.newInstance()
        // When favorites report completion, the own-lists tab reloads so its favorites entry stays
        // current.
        favoritesPage?.setOnCompleteCallback { pagerAdapter?.refreshOwnLists() }
        favoritesPage?.setOnSearchNavigate { setupSearchPage(it) }
        // A clicked favorite is passed on so the own-lists tab drops it from its list.
        favoritesPage?.setOnItemClick { pagerAdapter?.notifyFavoriteChanged(it) }
        replaceSecondaryFragment(
            favoritesPage,
            if (favoritesPage != null) FavoritesFragment::class.java.name else null
        )
    }

    private var followedAuthorsPage: FollowedAuthorsDetailFragment? = null

    private fun setupAuthorsPage() {
        followedAuthorsPage = FollowedAuthorsDetailFragment.newInstance()
        followedAuthorsPage?.setOnAuthorAddedListener { pagerAdapter?.unfollowAuthor(it) }
        followedAuthorsPage?.setOnNavigateToSearchListener { setupSearchPage(it) }
        followedAuthorsPage?.setOnAuthorSelectedListener { pagerAdapter?.followAuthor(it) }
        followedAuthorsPage?.setOnUnfollowCompleteListener {
            // Resolved through Koin only when the unfollow-all callback fires, not when the page
            // is set up.
            val analyticsTracker: AnalyticsTracker by inject()
            analyticsTracker.trackEvent("EVENT_AUTHORS_LIST_UNFOLLOW_ALL")
            // After the event is logged, the followed tab clears all of its authors.
            pagerAdapter?.unfollowAllAuthors()
        }
        replaceSecondaryFragment(
            followedAuthorsPage,
            if (followedAuthorsPage != null) FollowedAuthorsDetailFragment::class.java.name else null
        )
    }

    private var userListsPage: UserListDetailFragment? = null

    private fun setupUserListsPage(id: Int) {
        userListsPage = UserListDetailFragment.newInstance(id)
        // The detail reports a list it deleted: its row goes from the own lists.
        userListsPage?.setOnListLoadedListener { pagerAdapter?.notifyUserListsUi(it) }
        userListsPage?.setOnNavigateToSearchListener { setupSearchPage(it) }
        // The detail page's item action removes the record at that position from the own-lists
        // tab.
        userListsPage?.setOnItemActionListener { position, userListItem -> pagerAdapter?.updateUserListItem(position, userListItem) }
        userListsPage?.setOnFollowToggledListener { pagerAdapter?.refreshUserLists() }
        replaceSecondaryFragment(
            userListsPage,
            (if (userListsPage != null) UserListDetailFragment::class.java.name else null) + id
        )
    }

    /**
     * Keeps the tab and the authors page in step: the author is added to both, and either call
     * does nothing if its page is absent.
     */
    fun onAuthorUpdated(author: FollowedAuthor) {
        pagerAdapter?.unfollowAuthor(author)
        followedAuthorsPage?.addAuthorToList(author)
    }

    /**
     * The counterpart of onAuthorUpdated: the author is removed from the followed tab and from the
     * authors page.
     */
    fun onAuthorFollowed(author: FollowedAuthor) {
        pagerAdapter?.followAuthor(author)
        followedAuthorsPage?.removeAuthorFromList(author)
    }

    fun onUserListsUiUpdated(userListsUi: UserList) {
        pagerAdapter?.notifyUserListsUi(userListsUi)
    }

    fun onUserListItemUpdated(position: Int, userListItem: UserListItem) {
        // Removes the record from the own-lists tab at the given position and from the open list
        // detail.
        pagerAdapter?.updateUserListItem(position, userListItem)
        userListsPage?.deleteRecord(userListItem)
    }

    fun onUserListItemChanged(position: Int, userListItem: UserListItem) {
        // Inserts the record into the own-lists tab at the given position and into the open list
        // detail.
        pagerAdapter?.notifyUserListItemChanged(position, userListItem)
        userListsPage?.insertRecord(userListItem)
    }

    fun checkInternetConnection() {
        viewModel.checkedInternetConnection()
    }

    private fun updateUi(uiEvent: Event<UiState>) {
        // Consumes the event; a null result, as when it was already consumed, falls through to the
        // empty null branch.
        val state = uiEvent.consume()
        when (state) {
            is UiState.Content<*> -> if (state.data is Boolean && state.data) {
                // The tabs are built only once: a second true result refreshes the existing pages
                // instead of replacing the adapter.
                if (pagerAdapter != null && binding.pager.adapter != null)
                    resetPagers()
                else
                    setupTabs()
                if (requireArguments().containsKey("key_arg_list_id")) {
                    val id = requireArguments().getInt("key_arg_list_id", 0)
                    // With the 0 that newInstance stores, no page opens; an id of 5 would open
                    // that user list's detail page.
                    if (id > 0)
                        showListsPage(id)
                }
            }
            UiState.Initial -> {}
            UiState.NoConnection -> showErrorView()
            null -> {}
        }
    }

    private fun resetPagers() {
        pagerAdapter?.refreshAll()
    }

    fun showListsPage(id: Int) {
        // -2 opens the followed authors page, -1 the favorites page, anything else a user list
        when (id) {
            -2 -> setupAuthorsPage()
            -1 -> setupFavoritesPage()
            else -> setupUserListsPage(id)
        }
    }

    /**
     * These three helpers pass straight to the base panel's search and record navigation, so every
     * callback above shares one routing point.
     */
    private fun setupSearchPage(searchItem: SearchItem) = showSearchResult(searchItem)

    private fun openScreen(recordId: String, registerView: ScreenType) = showRecordById(recordId, registerView)

    private fun searchWithFilter(text: String, searchType: String) = showSearch(text, searchType)
}
