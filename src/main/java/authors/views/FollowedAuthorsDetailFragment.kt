/*
 * Shows the patron's followed authors and lets them open a search for one, unfollow a selection,
 * or unfollow all. onAttach takes the host as MainView, onCreateView builds the data binding and
 * hands its root to the panel superclass through createContentView, and onViewCreated starts
 * collecting the view model's state before calling loadData. updateUi applies each state and
 * reports removals and finished bulk unfollows to whichever listener lambdas the owner has set.
 * The menu opens a bottom sheet whose options lead to selection mode or to the unfollow-all
 * confirmation, and confirmed choices go to the view model.
 */
package authors.views

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.databinding2.FollowedAuthorsDetailFragmentBinding
import app.reader.panel.CompactOptionsBottomSheet
import app.reader.panel.OptionsBottomSheet
import app.reader.panel.SecondaryPanelFragment
import app.session.*
import app.userlists.SearchItem
import es.velvitro.cra.R
import follow.FollowedAuthor
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState as UiState
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.Content
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.DeleteAllFromList
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.DeleteItemFromList
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.Error
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.Loading
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.UnfollowFailed
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics2.AnalyticsTracker

/**
 * Fragment that shows the list of followed author of user.
 *
 * To instantiate please use [newInstance]
 *
 *
 */
class FollowedAuthorsDetailFragment : SecondaryPanelFragment() {

    /**
     * Resolved lazily through Koin on first access and then cached, so the binding, the state
     * collector and the dialogs all use the same instance.
     */
    private val viewModel: FollowedAuthorsDetailViewModel by viewModel()

    /**
     * Set in onCreateView and reassigned for each new view; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FollowedAuthorsDetailFragmentBinding
    private lateinit var rootView: View
    /**
     * Set in onAttach, so author clicks and the refresh indicator depend on the fragment being
     * attached first.
     */
    private lateinit var mainView: MainView

    /**
     * Owner-supplied callbacks; each stays null until its setter runs, and each call site invokes
     * them null-safely, so an unset one is skipped.
     */
    private var onAuthorSelected: ((FollowedAuthor) -> Unit)? = null
    private var onNavigateToSearch: ((SearchItem) -> Unit)? = null
    private var onUnfollowComplete: (() -> Unit)? = null
    private var onAuthorAdded: ((FollowedAuthor) -> Unit)? = null

    /**
     * Holds the last menu passed to onCreateOptionsMenu.
     */
    private var menu: Menu? = null

/**
     * Sets custom actions for every author in the list.
     *
     * A click on an author opens a search for that author, and removing
     * the selected authors asks for confirmation first
     */
    private fun setupAdapterCallbacks() {
        // The author id is wrapped in double quotes so the search treats it as one exact phrase
        // under the author: prefix, even if it contains spaces.
        binding.recordsView.onItemClickResource = { record ->
            mainView.openSearchWithQuery("\"${record.id}\"", "author:")
        }

        // The lambda receives the selected ids as strings; nothing is removed until the user
        // confirms in the dialog.
        binding.recordsView.onClickRemoveSelected = { authors ->
            showUnfollowSelectedDialog(authors)
        }
    }

/**
     * Adds an author to the list
     *
     * @param followedAuthor what author to add
     */
    fun addAuthorToList(followedAuthor: FollowedAuthor) {
        // Delegates to the view model, which owns the list; this fragment keeps no copy of its
        // own.
        viewModel.insertAuthorIntoList(followedAuthor)
    }

/**
     * Removes an author from the list
     *
     * @param followedAuthor what author to remove
     */
    fun removeAuthorFromList(followedAuthor: FollowedAuthor) {
        viewModel.deleteRecordFromList(followedAuthor)
    }

/**
     * Observes the navigation to search.
     */
    private fun observeNavigateToSearch() {
        // consume() yields the item only once, so a re-delivered LiveData value after a
        // configuration change does not trigger a second navigation.
        viewModel.navigateToSearch.observe(viewLifecycleOwner, { navigateToSearch ->
            navigateToSearch.consume()?.run { onNavigateToSearch?.invoke(this) }
        })
    }

/**
     * Listener called after authors have been unfollowed
     */
    fun setOnUnfollowCompleteListener(onListUpdated: () -> Unit) {
        this.onUnfollowComplete = onListUpdated
    }

/**
     * Listener called with the author that has been removed from the list
     */
    fun setOnAuthorSelectedListener(onAuthorSelected: (FollowedAuthor) -> Unit) {
        this.onAuthorSelected = onAuthorSelected
    }

    /**
     * Listener for navigating to a search with the given [SearchItem]
     */
    fun setOnNavigateToSearchListener(onNavigateToSearch: (SearchItem) -> Unit) {
        // Only stored here; it fires from observeNavigateToSearch when the view model posts a
        // search that has not yet been consumed.
        this.onNavigateToSearch = onNavigateToSearch
    }

    /**
     * Stores the listener for added [FollowedAuthor]s
     */
    fun setOnAuthorAddedListener(onAuthorAdded: (FollowedAuthor) -> Unit) {
        this.onAuthorAdded = onAuthorAdded
    }

/**
     * Shows a dialog whether the user wants to unfollow all author
     */
    private fun showUnfollowAllDialog() {
        // The count is read when the user taps accept, not when the dialog opens, so it matches
        // the list at confirmation time.
        val onClickPositive = DialogInterface.OnClickListener { dialog, _ ->
            viewModel.notifyUnfollowAll(viewModel.getItemCount())
        }

        val onClickNegative = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }

        // Exactly one item selects the singular message; zero also falls to the singular text.
        val messageRes = if (viewModel.getItemCount() > 1) {
            R.string.LISTS_CONFIRM_UNFOLLOW_AUTHORS
        } else {
            R.string.LISTS_CONFIRM_UNFOLLOW_AUTHOR
        }

        showTwoButtonDialog(
            titleId = -1,
            messageId = messageRes,
            positiveId = R.string.REUSABLE_KEY_ACCEPT,
            listener = onClickPositive,
            negativeId = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = onClickNegative
        )
    }

    /**
     * Shows a dialog whether the user wants to unfollow selected author
     *
     * @param authors the authors to unfollow
     */
    private fun showUnfollowSelectedDialog(authors: List<String>) {
        val onClickPositive = DialogInterface.OnClickListener { dialog, _ ->
            viewModel.notifyUnfollowSelectedItems(authors)
            // Selection mode is left as soon as the user confirms, before the unfollow result
            // arrives; if it fails, UnfollowFailed exits selection mode again, which is harmless.
            binding.recordsView.clearRecords()
        }

        val onClickNegative = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }
        // A single selected author gets the singular wording, more than one the plural.
        val messageRes = if (authors.size > 1) {
            R.string.LISTS_CONFIRM_UNFOLLOW_AUTHORS
        } else {
            R.string.LISTS_CONFIRM_UNFOLLOW_AUTHOR
        }

        showTwoButtonDialog(
            titleId = -1,
            messageId = messageRes,
            positiveId = R.string.REUSABLE_KEY_ACCEPT,
            listener = onClickPositive,
            negativeId = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = onClickNegative
        )
    }

    /**
     * Updates the views depending on the given UI state.
     */
    private fun updateUi(state: UiState) {
        // Every branch that ends a request hides the loading view, except DeleteAllFromList, which
        // leaves it as it was.
        when (state) {
            is Content -> {
                binding.loadingView.isVisible = false


                // The pull-to-refresh indicator switched on in onPanelVisible is turned off once
                // content arrives, whether it is empty or not.
                mainView.setRefreshing(false)
            }
            is DeleteItemFromList -> {
                // Clearing here ends any selection still open once the single removal has gone
                // through.
                binding.recordsView.clearRecords()
                binding.loadingView.isVisible = false


                // The removed author is reported through onAuthorSelected, so listeners receive
                // removals on that callback rather than on a separate one.
                onAuthorSelected?.invoke(state.data)
            }
            is DeleteAllFromList -> {
                // The toast is skipped when the fragment is detached, but the unfollow-complete
                // listener still runs either way.
                context?.let {
                    // A size of 3 picks the plural toast, while 1 or 0 picks the singular one.
                    val message = if (state.size > 1) {
                        R.string.LISTS_TOAST_UNFOLLOW_AUTHORS
                    } else {
                        R.string.LISTS_TOAST_UNFOLLOW_AUTHOR
                    }

                    // requireContext cannot throw here, because this runs only inside the non-null
                    // context check.
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }

                onUnfollowComplete?.invoke()
            }

            is Error -> {
                binding.loadingView.isVisible = false

                // A failed load shows the generic error and leaves the records already on screen
                // as they were.
                showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            is Loading -> {
                binding.loadingView.isVisible = true
            }

            is UnfollowFailed -> {
                binding.loadingView.isVisible = false

                showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
                // Unlike Error, a failed unfollow also clears the selection, so the user starts
                // the selection over.
                binding.recordsView.clearRecords()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so items left by another panel or an earlier inflation are not
        // duplicated.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        // Inflated after the clear and the super call, so only this screen's items end up in the
        // menu.
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        this.menu = menu
        tintMenu(menu, R.color.color_06)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Binding is inflated before any state is collected, and onViewCreated relies on it being
        // initialized; setting the lifecycle owner to viewLifecycleOwner ties data-bound updates
        // to the view's lifetime rather than the fragment's.
        binding = FollowedAuthorsDetailFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FollowedAuthorsDetailFragment.viewModel
        }



        // This must be assigned before the super call below, because createContentView returns
        // this lateinit field and would throw if the superclass asked for it first.
        rootView = binding.root
        setToolbar("", true, R.color.color_06)



        // The binding's root is kept in rootView and handed back through createContentView, so the
        // superclass builds the returned view around it; returning binding.root here directly
        // would bypass that wrapping.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The binding is unbound before the view is destroyed so data-bound observers stop
        // referring to the old views.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The tracker is resolved lazily, only when a menu item is actually selected.
        val analytics: AnalyticsTracker by inject()
        // Returning false for any other item lets the rest of the menu chain handle it, as the
        // options-menu contract expects.
        return if (item.itemId == R.id.ic_menu_options) {
            analytics.trackEvent("EVENT_AUTHORS_LIST_MENU")
            // Tablets use the compact sheet and phones the full one; both map option 1 to
            // selection mode and option 2 to the unfollow-all confirmation, so the two branches
            // must be kept in step.
            if (requireActivity().isTablet())
            {
                // getMenuOptions is called again each time the menu is tapped, so the sheet always
                // gets a fresh option list.
                val dialog = CompactOptionsBottomSheet.newInstance(viewModel.getMenuOptions())
                dialog.setOnOptionSelected { option ->
                    when (option.id) {
                        // Option ids come from viewModel.getMenuOptions(); any other id is ignored
                        // and leaves the sheet open.
                        1 -> {
                            analytics.trackEvent("EVENT_AUTHORS_LIST_SELECT")
                            dialog.dismiss()
                            // In both options the sheet is dismissed before the list state changes
                            // or the next dialog is requested.
                            binding.recordsView.resetState()
                        }
                        2 -> { 
                            dialog.dismiss()
                            showUnfollowAllDialog()
                        }
                    }

                }
                // The class name serves as the fragment tag in the parent fragment manager.
                dialog.show(parentFragmentManager, CompactOptionsBottomSheet::class.java.name)
            }
            else {
                val dialog = OptionsBottomSheet.newInstance(viewModel.getMenuOptions())
                dialog.setOnOptionSelected { option ->
                    when (option.id) {
                        1 -> {
                            analytics.trackEvent("EVENT_AUTHORS_LIST_SELECT")
                            dialog.dismiss()
                            binding.recordsView.resetState()
                        }
                        2 -> { 
                            dialog.dismiss()
                            showUnfollowAllDialog() 
                        }
                    }

                }
                // Here the tag is the sheet's runtime class name, which equals
                // OptionsBottomSheet's name unless newInstance returns a subclass.
                dialog.show(parentFragmentManager, dialog.javaClass.name)
            }
            // True consumes the click, so no other handler sees it.
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view is at least started, so updateUi never touches
        // views before they are shown; it is launched before loadData so the Loading and Content
        // states emitted by that call are observed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // States are handled one at a time in emission order, each going fully through
            // updateUi before the next.
            viewModel.getViewState().collect {
                updateUi(it)
            }
        }

        // Wired after super.onViewCreated, when binding.recordsView already exists.
        setupAdapterCallbacks()
        // The observer is tied to viewLifecycleOwner, so it is removed with this view and a
        // recreated view registers a fresh one.
        observeNavigateToSearch()


        // The shared empty-state layout gets the subtitle meant for the authors list.
        binding.includedEmptyState.subtitleView.setText(R.string.LISTS_EMPTY_AUTHORS_LIST)

        // Loading is requested on every view creation, so returning from the back stack reloads
        // the list.
        viewModel.loadData()
    }

    override fun onPanelVisible() {
        // This uses mainView, so the panel must become visible only after onAttach has run.
        mainView.setRefreshing(true)
        setToolbarColorRes(R.color.color_02)

        setMainHeaderVisible(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement MainView; attaching to any other context throws a
        // ClassCastException here, and author clicks depend on this reference.
        mainView = context as MainView
    }

    /**
     * The superclass calls this for the panel body; it returns the binding root stored in
     * onCreateView.
     */
    override fun createContentView(): View {
        return rootView
    }

    companion object {
/**
         * Creates a new instance of this fragment. However, to instantiate the [FollowedAuthorsDetailFragment],
         * you must use this method since it initializes [arguments].
         */
        fun newInstance(): FollowedAuthorsDetailFragment {
            // An empty Bundle is attached so that code expecting non-null arguments does not fail
            // on a fresh instance.
            return FollowedAuthorsDetailFragment().apply { arguments = Bundle() }
        }
    }
}
