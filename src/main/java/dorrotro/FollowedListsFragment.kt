/*
 * Shows a paginated vertical list, a horizontal row and an add-author header, all driven by
 * FollowedListsViewModel. onCreateView inflates the data-binding layout and binds the view model;
 * onViewCreated then starts collecting its view state, wires the lists and header, subscribes to
 * its one-shot navigation events and asks it to load. Each view state is rendered on the UI
 * thread, toggling the spinner and the empty view. Navigation events leave through optional
 * lambdas the host sets, and public callbacks let the host add or remove authors through the view
 * model.
 */
package dorrotro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FollowedListsFragmentBinding
import app.reader.panel.BaseToolbarFragment
import app.userlists.SearchItem
import app.analytics2.AnalyticsTracker
import follow.FollowedAuthor
import es.velvitro.cra.R
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedListsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts a vertical paginated list with a horizontal suggestions row and an add-author button, and
 * forwards navigation events to listeners set by the host.
 */
class FollowedListsFragment : BaseToolbarFragment(false) {

    /**
     * Set in onCreateView to the binding's root and returned as the fragment's view.
     */
    private lateinit var rootView: View
    /**
     * lateinit: any use before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FollowedListsFragmentBinding
    /**
     * Lazily resolved through Koin the first time it is read.
     */
    private val viewModel: FollowedListsViewModel by viewModel()
    /**
     * Analytics tracker, resolved lazily through Koin on the first tracked event.
     */
    private val analytics: AnalyticsTracker by inject()

    /**
     * Every listener may be null; a navigation event with no listener set is consumed and dropped.
     */
    private var detailListener: ((Int) -> Unit)? = null
    private var resourceListener: ((String) -> Unit)? = null
    private var searchListener: ((SearchItem) -> Unit)? = null
    /**
     * This listener is stored but never invoked in this class.
     */
    private var addAuthorListener: (() -> Unit)? = null
    /**
     * Receives the author already wrapped in double quotes by observeNavigation.
     */
    private var authorListener: ((String) -> Unit)? = null

    companion object {
        /**
         * Takes no arguments, so the fragment carries no Bundle state.
         */
        fun newInstance() = FollowedListsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FollowedListsFragmentBinding.inflate(inflater, container, false)
        // The binding needs a lifecycle owner to observe LiveData used in layout expressions; the
        // view's owner stops that with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        rootView = binding.root
        // The empty-state text is fixed here; renderUiState only toggles its visibility.
        binding.emptyStateBinding.label.text = getString(R.string.LISTS_EMPTY_FOLLOWING_LISTS)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs only while the fragment is started and pauses when it stops, so no UI
        // updates reach a stopped view.
        lifecycleScope.launchWhenStarted() {
            // collect suspends for the life of the coroutine; each emitted state goes to updateUi.
            viewModel.viewState.collect {
                updateUi(it)
            }
        }

        // Views and navigation observers are in place before loadData asks the view model for
        // data.
        setupViews()
        observeNavigation()
        loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown again through hide/show gets no new onViewCreated, so data is reloaded
        // here when it becomes visible.
        if (!hidden)
            loadData()
    }

    /*****************************************************
     * ***************** PRIVATE METHODS *******************
     * @see FollowedListsFragment
     ****************************************************/

    private fun observeNavigation() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner) {
            // consume() yields null once the event has been handled, so re-observing after a view
            // recreation does not fire the same navigation twice.
            it.consume()?.also { listId ->
                detailListener?.invoke(listId)
            }
        }
        // Resource ids pass through unchanged, unlike author names.
        viewModel.navigateToResource.observe(viewLifecycleOwner) {
            it.consume()?.also { resourceId ->
                resourceListener?.invoke(resourceId)
            }
        }
        viewModel.navigateToSearch.observe(viewLifecycleOwner) {
            it.consume()?.also { searchItem ->
                analytics.trackEvent("EVENT_CALL_TO_ACTION_ITEMS")
                // The event is tracked even when no search listener is set.
                searchListener?.invoke(searchItem)
            }
        }
        viewModel.navigateToAuthor.observe(viewLifecycleOwner) {
            // As with search, the author event is tracked before the listener check.
            it.consume()?.also { author ->
                analytics.trackEvent("EVENT_CALL_TO_ACTION_AUTHORS")
                // The author is wrapped in literal double quotes before it reaches the listener,
                // so the receiver gets a quoted string such as "Jane" rather than the bare name.
                authorListener?.invoke("\"$author\"")
            }
        }
    }

    private fun setupViews() {
        // Only layout managers are set here; neither recycler gets an adapter in this class.
        binding.paginatedRecycler.layoutManager = LinearLayoutManager(requireContext())
        // The horizontal row sits inside another scrolling layout; with nested scrolling off, the
        // outer container handles vertical flings.
        binding.recyclerView.isNestedScrollingEnabled = false
        // The suggestions row scrolls sideways and is not reversed.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The header doubles as the add-author control: its footer shows the empty-authors text
        // and its title acts as the button.
        binding.headerBinding.footerText.text =
            getString(R.string.LISTS_EMPTY_AUTHORS_LIST)
        binding.headerBinding.titleText.text = getString(R.string.LISTS_BUTTON_ADD_AUTHOR)
        binding.headerBinding.titleText.setOnClickListener {
            onSearchClicked(it)
        }
    }

    private fun onSearchClicked(view: View?) {
        // The add button does not navigate directly; it asks the view model, which answers through
        // navigateToSearch.
        viewModel.sendRequestSearch()
    }

    private fun renderUiState(uiState: FollowedListsViewModel.UserListViewState) {
        when (uiState) {
            is FollowedListsViewModel.UserListViewState.Content -> {
                // Any Content state ends loading, whether or not it has data.
                binding.loadingView.visibility = View.GONE
                // Content carries its own empty flag; the empty-state view is driven by that flag,
                // not by the Empty state, which changes nothing.
                if (uiState.emptyData) {
                    binding.emptyStateBinding.root.visibility = View.VISIBLE
                } else {
                    binding.emptyStateBinding.root.visibility = View.GONE
                }
            }
            // Idle shows the spinner, while Content and Error hide it.
            FollowedListsViewModel.UserListViewState.Idle -> {
                // Idle leaves the empty-state view as it was.
                binding.loadingView.visibility = View.VISIBLE

            }
            FollowedListsViewModel.UserListViewState.Error -> {
                // Error hides the spinner but shows no message and leaves the empty view
                // unchanged.
                binding.loadingView.visibility = View.GONE

            }
            FollowedListsViewModel.UserListViewState.Empty -> {
            }
        }
    }

    private fun updateUi(uiState: FollowedListsViewModel.UserListViewState) {
        // renderUiState touches views, so it is posted to the UI thread whatever thread delivers
        // the state.
        runOnUi {
            renderUiState(uiState)
        }
    }

    /**************************************************
     * ***************** CALLBACKS *******************
     * @see FollowedListsFragment
     **************************************************/

    fun addAuthorToList(followedAuthor: FollowedAuthor) {
        // Adding sends no analytics event and shows no toast, unlike removal.
        viewModel.insertAuthorIntoList(followedAuthor)
    }

    fun removeAuthor(followedAuthor: FollowedAuthor) {
        // The removal request goes to the view model before the event is tracked and the toast is
        // shown.
        viewModel.deleteAuthorFromList(followedAuthor)
        analytics.trackEvent("EVENT_AUTHORS_LIST_REMOVE")

        // The toast needs a context, and requireContext() throws when the fragment is detached,
        // hence the activity check.
        if (activity != null) {
            // Passing the string resource id lets Toast resolve the text itself.
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHORS, Toast.LENGTH_SHORT).show()
        }
    }

    fun removeAllAuthors(){
        // Bulk removal skips the analytics event and toast that single removal sends.
        viewModel.deleteAllAuthorsFromList()
    }

    /**************************************************
     * ***************** UTILS ***********************
     * @see FollowedListsFragment
     **************************************************/

    fun loadData() {
        // Every path into loading (view creation, unhiding, refresh) ends here.
        viewModel.loadData()
    }

    fun refresh() {
        loadData()
    }

    /**************************************************
     * **************** LISTENERS  ******************
     * @see FollowedListsFragment
     **************************************************/

    fun setResourceListener(listener: ((String) -> Unit)?) {
        // Each setter replaces any earlier listener; null unsets it.
        resourceListener = listener
    }

    fun setAuthorListener(listener: ((String) -> Unit)?) {
        authorListener = listener
    }

    fun setSearchListener(listener: ((SearchItem) -> Unit)?) {
        searchListener = listener
    }

    fun setDetailListener(listener: ((Int) -> Unit)?) {
        detailListener = listener
    }

    fun setAddAuthorListener(listener: (() -> Unit)?) {
        addAuthorListener = listener
    }
}
