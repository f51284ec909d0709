/*
 * Shows a paged list of records backed by a Koin-injected FavoritesViewModel, inside a secondary
 * panel whose content view is the binding root. The view model's viewState flow feeds updateUi,
 * which switches the loading view, the options menu and the list, while a LiveData of single-use
 * search items drives navigation. User actions go the other way: taps open a section through the
 * host MainView, and multi-select removal or the options sheet open confirmation dialogs whose
 * accept buttons call the view model's unfollow methods. The host activity must implement
 * MainView, and outside code can register item, search and completion callbacks through the
 * setters.
 */
package favorites

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding2.FavoritesBinding
import es.velvitro.cra.R
import app.records.binding.SingleUseValue
import app.favorites2.FavoriteRecord
import app.analytics3.ScreenType
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.panel.CompactOptionsBottomSheet
import app.reader.panel.OptionsBottomSheet
import app.reader.panel.SecondaryPanelFragment
import app.userlists.SearchItem
import app.session.*

    class FavoritesFragment : SecondaryPanelFragment() {

        // Assigned in onAttach from the host context and used only when a list item is tapped, so
        // it is always set before any click can reach it.
        private lateinit var mainView: MainView
        private lateinit var binding: FavoritesBinding
        private val viewModel by viewModel<FavoritesViewModel>()
        private var menu: Menu? = null
        // Kept so createContentView can return the inflated layout; as a lateinit it throws if
        // read before onCreateView has run.
        private lateinit var _rootView: View
        // Callbacks set from outside through the setters below; each is called with a safe call,
        // so leaving one null just skips that notification.
        private var onItemClick: ((FavoriteRecord) -> Unit)? = null
        private var onSearchNavigate: ((SearchItem) -> Unit)? = null
        private var onCompleteCallback: (() -> Unit)? = null

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            // Clearing first keeps repeated menu creation from stacking a second copy of the
            // inflated items.
            menu.clear()
            super.onCreateOptionsMenu(menu, inflater)
            inflater.inflate(R.menu.followed_autors_detail_menu, menu)
            this.menu = menu
            tintMenu(menu, R.color.color_06)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            binding = FavoritesBinding.inflate(inflater, container, false)
            // Ties layout LiveData observation to the view's lifecycle rather than the fragment's,
            // so bindings stop when the view is destroyed even if the fragment survives.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModel)

            _rootView = binding.root
            setToolbar("", true, R.color.color_06)
            // The parent's view is returned, not the binding root; the root reaches the screen
            // only through createContentView.
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        override fun onDestroyView() {
            // Releases the binding's observers before the parent tears the view down.
            binding.unbind()
            super.onDestroyView()
        }

        override fun onHiddenChanged(hidden: Boolean) {
            if (!hidden) {
                // When the panel is shown again after being hidden, the view is not recreated, so
                // the toolbar has to be set up again here.
                setToolbar("", true, R.color.color_06)
            }
            super.onHiddenChanged(hidden)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            if (item.itemId == R.id.ic_menu_options) {
                val activity = requireActivity()
                val isTablet = activity.isTablet()
                // Tablets get the compact sheet and other devices the full one; both offer the
                // same options from getMenuOptions and handle ids 1 and 2 the same way.
                if (isTablet) {
                    val optionsMenu = CompactOptionsBottomSheet.newInstance(viewModel.getMenuOptions())
                    // option 1 resets the list, option 2 asks to delete all
                    optionsMenu.setOnOptionSelected { option ->
                        when (option.id) {
                            1 -> {
                                optionsMenu.dismiss()
                                binding.rvListRecords.resetState()
                            }

                            2 -> {
                                optionsMenu.dismiss()
                                showDeleteAllDialog()
                            }
                        }
                    }
                    // The compact sheet is tagged with its declared class name, the full sheet
                    // with its runtime class name.
                    optionsMenu.show(getChildFragmentManager(), CompactOptionsBottomSheet::class.java.getName())
                } else {
                    val optionsMenu = OptionsBottomSheet.newInstance(viewModel.getMenuOptions())
                    optionsMenu.setOnOptionSelected { option ->
                        when (option.id) {
                            1 -> {
                                optionsMenu.dismiss()
                                binding.rvListRecords.resetState()
                            }

                            2 -> {
                                optionsMenu.dismiss()
                                showDeleteAllDialog()
                            }
                        }
                    }
                    optionsMenu.show(getChildFragmentManager(), optionsMenu.javaClass.getName())
                }
                // Returning true marks the options item as handled; any other item returns false
                // so other handlers can process it.
                return true
            } else {
                return false
            }
        }

        private fun onDeleteAllAccepted(dialog: DialogInterface, which: Int) {
            viewModel.notifyUnfollowAll()
        }

        private fun onDismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun onCancelDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // launchWhenStarted pauses collection while the view is below STARTED and cancels it
            // when the view lifecycle ends.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.viewState.collect { updateUi(it) }
            }

            // Listeners and the page callback are installed before loadData, so the first results
            // and any page request find them already in place.
            setupListeners()
            observeNavigation()
            setupPagination()

            binding.footerBinding.subtitleView.setText(R.string.LISTS_EMPTY_FAVORITES_LIST)
            viewModel.loadData()
        }

        override fun applyDefaultToolbar() {
            // This is the only place that turns the options menu back on; updateUi can only turn
            // it off.
            setHasOptionsMenu(true)
            setToolbarColorRes(R.color.color_02)
            setMainHeaderVisible(true)
        }

        private fun updateUi(state: FavoritesViewModel.ViewState) {
            when (state) {
                FavoritesViewModel.ViewState.Idle -> {
                    binding.loadingView.visibility = View.VISIBLE
                }

                FavoritesViewModel.ViewState.Loading -> {
                    // Loading hides the options menu and calls the completion callback, if any.
                    setHasOptionsMenu(false)
                    onCompleteCallback?.invoke()
                }

                is FavoritesViewModel.ViewState.Content -> {
                    binding.loadingView.visibility = View.GONE
                    // Content with no data also hides the menu, since reset and delete-all have
                    // nothing to act on.
                    if (state.emptyData)
                        setHasOptionsMenu(false)
                }

                FavoritesViewModel.ViewState.Empty -> {
                    binding.loadingView.visibility = View.GONE
                    // Empty is treated as a failure and shows the generic error message rather
                    // than the empty-list footer.
                    showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
                }

                FavoritesViewModel.ViewState.Success -> {
                    binding.loadingView.visibility = View.GONE
                    binding.rvListRecords.clearRecords()
                }

                is FavoritesViewModel.ViewState.DeleteItemFromList -> {
                    // After a single item is removed the list is cleared and the removed record is
                    // handed to the item callback.
                    binding.rvListRecords.clearRecords()
                    binding.loadingView.visibility = View.GONE
                    onItemClick?.invoke(state.data)
                }
            }
        }

        private fun setupListeners() {
            // Taps open the tapped resource's section by its id, with the lists screen type.
            binding.rvListRecords.onItemClickResource = { resource ->
                mainView.openSection(resource.id, ScreenType.LISTS)
            }
            binding.rvListRecords.onClickRemoveSelected = { items -> showDeleteConfirmation(items) }
        }

        private fun observeNavigation() {
            viewModel.navigateToSearch.observe(viewLifecycleOwner) { handleSearchNavigation(it) }
        }

        private fun setupPagination() {
            // The list asks for more data with a page number and size, and the view model loads
            // that page.
            binding.rvListRecords.loadNextPage = { page, pageSize -> viewModel.loadData(page, pageSize) }

        }

        private fun handleSearchNavigation(survey: SingleUseValue<SearchItem>) {
            // A consume that returns null ends the call, so a value already used does not navigate
            // a second time.
            val item = survey.consume() ?: return
            onSearchNavigate?.invoke(item)
        }

        private fun showDeleteConfirmation(list: List<String>) {
            // A single selected item gets the single-delete message; any other count, such as
            // three items or none, gets the delete-all message.
            val msg = if (list.size == 1) R.string.REUSABLE_KEY_CONFIRM_DELETE else R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL
            showTwoButtonDialog(
                R.string.ALERT_TITLE_ATTENTION,
                msg,
                R.string.REUSABLE_KEY_ACCEPT,
                { dialog, which -> onDeleteConfirmed(list, dialog, which) },
                R.string.REUSABLE_KEY_CANCEL,
                ::onCancelDialog
            )
        }

        private fun onDeleteConfirmed(list: List<String>, dialog: DialogInterface, which: Int) {
            viewModel.notifyUnfollowSelectedItems(list)
            // The list is cleared right after asking the view model to unfollow, so removed rows
            // do not stay on screen.
            binding.rvListRecords.clearRecords()
        }

        private fun showDeleteAllDialog() {
            showTwoButtonDialog(
                R.string.ALERT_TITLE_ATTENTION,
                R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
                R.string.REUSABLE_KEY_ACCEPT,
                ::onDeleteAllAccepted,
                R.string.REUSABLE_KEY_CANCEL,
                ::onDismissDialog
            )
        }

        fun reloadFavorites() {
            // Paging state is reset first, so the next scroll asks again from the start instead of
            // continuing from the old page.
            binding.rvListRecords.resetPaging()
            viewModel.loadData()
        }

        override fun createContentView(): View {
            return _rootView
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The cast throws a ClassCastException if the host activity does not implement
            // MainView.
            mainView = context as MainView
        }

        fun setOnItemClick(block: ((FavoriteRecord) -> Unit)?) {
            onItemClick = block
        }

        fun setOnSearchNavigate(block: ((SearchItem) -> Unit)?) {
            onSearchNavigate = block
        }

        fun setOnCompleteCallback(block: (() -> Unit)?) {
            onCompleteCallback = block
        }

        companion object Factory {
            fun newInstance(): FavoritesFragment {
                // The fragment is given an empty arguments bundle; no values are passed in.
                val fragment = FavoritesFragment()
                val bundle = Bundle()
                fragment.setArguments(bundle)
                return fragment
            }
        }
    }
