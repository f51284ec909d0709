/*
 * Shows a bottom sheet of options and passes the list to a view model injected by Koin, then
 * forwards the view model's events to callbacks that the caller sets. The caller builds the sheet
 * with newInstance, which stores the list in the arguments. onViewCreated reads that list back and
 * passes it to loadData, after the recycler and the observers are set up. The observers use the
 * view lifecycle, so they deliver events only while the view exists. onDestroyView closes the Koin
 * scope and unbinds the layout.
 */
package app.reader.panel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.CustomBottomListsDialogBinding
import app.records.binding.SingleUseValue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.velvitro.cra.R
import lists.UserListItem as CustomListItem
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import ui.options.UserListsDialogUi as UserListItem

class CustomBottomListsDialog : BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * Assigned in onCreateView; reading it before then throws, and it is unbound in onDestroyView.
     */
    private lateinit var binding: CustomBottomListsDialogBinding

    private val viewModel by inject<CustomBottomListsDialogViewModel>()

    var onPrimaryAction: ((id: Int?, item: CustomListItem?) -> Unit)? = null
    var onSecondaryAction: ((id: Int?, item: CustomListItem?) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    var onItemSelected: ((itemId: Int) -> Unit)? = null
    var onItemCheckedChanged: ((itemId: Int, listId: Int) -> Unit)? = null

    companion object {

        /**
         * The argument key must match the one read in onViewCreated, or the sheet opens with
         * nothing loaded.
         */
        fun newInstance(list: ArrayList<UserListItem>) =
            CustomBottomListsDialog().apply {
                arguments = Bundle().apply { this.putParcelableArrayList("key_arg_options", list) }
            }

        private fun handleViewState(viewState: CustomBottomListsDialogViewModel.ViewState) {
            when (viewState) {
                CustomBottomListsDialogViewModel.ViewState.Initial -> {}
                CustomBottomListsDialogViewModel.ViewState.Empty -> {}
            }
        }

        /**
         * A null from consume() calls neither callback. For an unselected item with id 7 and no
         * resourceIdInList, onItemCheckedChanged gets (7, -1).
         */
        private fun handleItemChecked(dialog: CustomBottomListsDialog, singleUseValue: SingleUseValue<UserListItem>) =
            singleUseValue.consume()?.let { item ->
                if (item.selected) { dialog.onItemSelected?.invoke(item.id) }
                else { dialog.onItemCheckedChanged?.invoke(item.id, item.resourceIdInList ?: -1) }
            }

        /**
         * Only a true value calls onDismissCallback; false or null does nothing.
         */
        private fun handleCreateNewList(dialog: CustomBottomListsDialog, singleUseValue: SingleUseValue<Boolean>) =
            singleUseValue.consume()?.let { needDismiss -> if(needDismiss) dialog.onDismissCallback?.invoke() }
    }

    /* Setup */
    private fun observeViewModel() {
        viewModel.apply {
            viewState.observe(viewLifecycleOwner) { handleViewState(it) }
            // The fragment is passed in explicitly because the companion handlers have no instance
            // of their own.
            onItemChecked.observe(viewLifecycleOwner) {  handleItemChecked(this@CustomBottomListsDialog, it) }
            onClickCreateNewList.observe(viewLifecycleOwner) { handleCreateNewList(this@CustomBottomListsDialog, it) }
        }
    }

    private fun setupRecycler() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
    }

    /* Scope */
    override val scope: Scope by lazy { createScope() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, so that the dialog
        // uses the theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomBottomListsDialogBinding.inflate(inflater, container, false).apply {
            setViewModel(this@CustomBottomListsDialog.viewModel)
            // Data binding needs a lifecycle owner to observe LiveData in the layout; the view's
            // owner stops those updates once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The Koin scope lives only as long as the view, so it is closed before the binding is
        // released.
        closeScope()
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()
        // requireArguments throws when the sheet was not created with an arguments bundle; a
        // missing list just skips loadData.
        requireArguments().getParcelableArrayList<UserListItem>("key_arg_options")?.let { viewModel.loadData(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Each time the sheet is shown, it is forced fully expanded instead of opening partly
            // collapsed; the non-null assertion throws if the sheet container view is absent.
            setOnShowListener { dialog ->
                (dialog as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    .let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
            }
        }
}
