/*
 * Shows a panel of holds whose views follow the states emitted by HoldsViewModel. onCreateView
 * inflates the binding once, caches its root and starts a collector that passes each UiState to
 * updateUI. updateUI switches between the loading view, the list and the empty-state toolbar, and
 * it can also open a record or show a confirmation dialog. The dialog buttons call back into the
 * view model. The panel loads data when it becomes visible, and createContentView depends on
 * onCreateView having run first.
 */
package holds3

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistryOwner
import app.databinding2.FragmentHoldsBinding
import app.reader.panel.SecondaryPanelFragment
import es.velvitro.cra.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.analytics3.ScreenType
import layout.BookshelfLayoutManager
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel.UiState

class HoldsFragment : SecondaryPanelFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = HoldsFragment()
    }

    private lateinit var binding: FragmentHoldsBinding
    /**
     * Stays non-null once set, so later onCreateView calls reuse the same binding and view.
     */
    private var rootView: View? = null
    /**
     * Set in onAttach by casting the context, and used here only for the CheckoutSuccess state.
     */
    private var host: MainView? = null

    /**
     * Resolved on first access without locking, with this fragment as the owner, also as a
     * SavedStateRegistryOwner when the cast succeeds.
     */
    private val viewModel: HoldsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<HoldsViewModel>(
            null,
            { ViewModelOwner.from(this, this as? SavedStateRegistryOwner) },
            null
        )
    }

    private fun updateUI(uiState: UiState) {
    	when (uiState) {

    		UiState.Initial -> {
    			binding.apply {
    			    holdsList.visibility = View.GONE
					toolbarBinding.root.visibility = View.GONE
            	    loadingView.visibility = View.VISIBLE
    			}
    		}
    		is UiState.Content -> {
    			binding.loadingView.visibility = View.GONE
    			// A non-empty error message is forwarded as a URL, and the list and toolbar
    			// visibility are left unchanged; null or "" falls through to the success check.
    			if(!uiState.errorMessage.isNullOrEmpty()){
    				forwardUrl(url = uiState.errorMessage)
    			} else {
    				// The list shows only when the load succeeded and has data. Success with empty
    				// data or a failure both show the toolbar, whose subtitle holds the
    				// empty-holds label.
    				if (uiState.success && !uiState.emptyData) {
    				    binding.toolbarBinding.root.visibility = View.GONE
    				    binding.holdsList.visibility = View.VISIBLE
   				    } else {
   						binding.holdsList.visibility = View.GONE
			    		binding.toolbarBinding.root.visibility = View.VISIBLE
    				}
    			}
    		}
    		is UiState.Navigation -> {
    			showRecordById(recordId = uiState.uiHold.recordId, registerView = ScreenType.USER_HISTORY_SCREEN)
    		}
    		is UiState.DeleteDialog -> {
    			// The positive button only asks the view model to cancel the hold. The negative
    			// button dismisses the dialog and resets the state.
    			showTwoButtonDialog(
    				titleId = -1,
    				messageId = R.string.REUSABLE_KEY_CONFIRM_DELETE,
    				positiveId = R.string.STRING_DELETE_BUTTON,
    				listener = { dialog: DialogInterface, _: Int ->
    					onDeleteHoldConfirmed(
    						uiState = uiState,
    						dialog = dialog)
    				},
    				negativeId = R.string.REUSABLE_KEY_CANCEL,
    				negativeListener = { dialog: DialogInterface, _: Int ->
    					onDialogDismissed(
    						dialog = dialog)
    				}
    			)
    		}
    		is UiState.DeleteItemsDialog -> {
    			showTwoButtonDialog(
    				titleId = -1,
    				messageId = R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
    				positiveId = R.string.STRING_DELETE_BUTTON,
    				listener = { dialog: DialogInterface, _: Int ->
    					onDeleteHoldsConfirmed(
    						uiState = uiState,
    						dialog = dialog)
    				},
    				negativeId = R.string.REUSABLE_KEY_CANCEL,
    				negativeListener = { dialog: DialogInterface, _: Int ->
    					onItemsDialogDismissed(
    						dialog = dialog)
    				}
    			)
    		}
    		is UiState.CheckoutSuccess -> host?.showProgress()
    		// Idle changes nothing on screen.
    		UiState.Idle -> { }
    	}
    }

    /**
     * After dismissing, initUiState asks the view model to reset its state.
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        dialog.dismiss()
        viewModel.initUiState()
    }

    private fun onItemsDialogDismissed(dialog: DialogInterface) {
        dialog.dismiss()
        viewModel.initUiState()
    }

    /**
     * Passes the hold carried by the dialog state to the view model; the dialog is not dismissed
     * here.
     */
    private fun onDeleteHoldConfirmed(uiState: UiState.DeleteDialog, dialog: DialogInterface) {
        viewModel.notifyCancelHold(uiState.uiHold)
    }

    private fun onDeleteHoldsConfirmed(uiState: UiState.DeleteItemsDialog, dialog: DialogInterface) {
        viewModel.notifyCancelHolds(uiState.uiHold)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation, view-model binding, title and layout manager run only on the first call;
        // later calls skip to the subtitle and collector below.
        if (rootView == null) {
			binding = FragmentHoldsBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.bindViewModel(viewModel)

			title = getString(R.string.HOLDS)
            setupLayoutManager()
            rootView = binding.root
        }
        binding.toolbarBinding.subtitleView.text = getString(R.string.STRING_HOLD_LABEL_EMPTY)

        // A new collector is launched on every onCreateView call, tied to the view lifecycle, so it
        // runs only while the view is at least started and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState
                .collect {
                    updateUI(it)
                }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.notifyOnHiddenChanged(hidden)
        // Reloads only when the panel becomes visible and the fragment state has not been saved.
        if (!hidden && !isStateSaved) {
            viewModel.loadData()
        }
    }

    override fun setSecondaryVisible(hidden: Boolean) {
        super.setSecondaryVisible(hidden)
        // Forwards the flag to onHiddenChanged, so this path also updates the view model and may
        // reload.
        onHiddenChanged(hidden)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not a MainView makes this cast throw.
        this.host = context as MainView?
    }

    /**
     * Throws if called before onCreateView has cached rootView.
     */
    override fun createContentView(): View = rootView!!

    /**
     * Lets callers outside the fragment trigger the same load that becoming visible does.
     */
    fun reloadData() {
    	viewModel.loadData()
    }

    private fun setupLayoutManager() {
    	// Set once, on first inflation only.
    	binding.holdsList.layoutManager = BookshelfLayoutManager(requireContext())
    }
}
