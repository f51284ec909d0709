/*
 * Loads a record's user lists through a view model, shows them in a bottom-sheet dialog, and turns
 * picks in that sheet into add or remove calls for the record. Data flows from refresh to
 * loadData, back through the observed viewState, and into showListsDialog. Success states then
 * reuse the dialog's own action callbacks to show a toast, tell MainActivity and dismiss the
 * sheet. The Koin scope lives only as long as the given lifecycle owner.
 */
package app.reader.panel

import app.analytics2.AnalyticsTracker
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import es.velvitro.cra.R
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import ui.options.UserListsDialogUi as UserListItem

class UserListsSheet(
    private var lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    val recordId: String?,
    val coverUrl: String,
) : KoinScopeComponent {

    /**
     * Created on first access. If nothing has touched it before ON_DESTROY, the close call creates
     * it and then closes it at once.
     */
    override val scope: Scope by lazy {
        createScope()
    }

    init {
        // Any use of the scope after the owner is destroyed runs against a closed scope.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) scope.close()
        })
    }

    private var listsDialog: CustomBottomListsDialog? = null
    private val viewModel: UserListsDialogViewModel by inject()
    /**
     * Stays null until a Content state with data arrives, so showListsDialog does nothing before
     * the first successful load.
     */
    private var userLists: ArrayList<UserListItem>? = null

    /**
     * Each call replaces the observer on viewState before loading, so every later state is
     * delivered once however often this is called.
     */
    fun refresh() {
        observeViewState()
        viewModel.loadData(recordId)
    }

    /**
     * Each call builds a new dialog and overwrites listsDialog, so the callbacks and later success
     * states act on the newest sheet only.
     */
    fun showListsDialog() {
        val lists = userLists ?: return
        val tracker: AnalyticsTracker by inject()
        listsDialog =
            CustomBottomListsDialog.newInstance(lists).apply {
                // When recordId is null, selecting an item does nothing at all, not even the
                // tracking event.
                onItemSelected = { listId ->
                    recordId?.let {
                        tracker.trackEvent("EVENT_ADD_TO_LIST")
                        viewModel.addRecordFromList(it, listId)
                    }
                }
                onItemCheckedChanged = { listId, itemId ->
                    recordId?.let {
                        tracker.trackEvent("EVENT_REMOVE_FROM_LIST")
                        viewModel.deleteRecordFromList(itemId, listId)
                    }
                }
                // Tracks the event even when the dialog has no activity. It dismisses the sheet
                // whether or not the editor was started.
                onDismissCallback = {
                    tracker.trackEvent("EVENT_NEW_LIST")
                    listsDialog?.getActivity()?.let { activity ->
                        val intent =
                            EditUserListActivity.createIntent(activity, recordId, coverUrl)
                        activity.startActivityForResult(intent, 3020)
                        activity.overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    }
                    listsDialog?.dismiss()
                }
                // The getContext check skips the toast, the MainActivity notice and the dismissal
                // once the dialog is detached.
                onSecondaryAction = { userListId, userListItem ->
                    listsDialog?.getContext()?.let {
                        Toast.makeText(
                            listsDialog?.requireContext(),
                            R.string.LISTS_TOAST_ADD_TO_LIST,
                            Toast.LENGTH_SHORT
                        ).show()
                        if (listsDialog?.getActivity() is MainActivity) {
                            (listsDialog?.getActivity() as MainActivity).onRecordAddedToList(userListId, userListItem)
                        }
                        // Allows state loss because this can run from a viewState callback after
                        // the activity has saved its state.
                        listsDialog?.dismissAllowingStateLoss()
                    }
                }
                onPrimaryAction = { userListId, userListItem ->
                    listsDialog?.getContext()?.let {
                        Toast.makeText(
                            listsDialog?.requireContext(),
                            R.string.LISTS_TOAST_REMOVE_FROM_LIST,
                            Toast.LENGTH_SHORT
                        ).show()
                        if (listsDialog?.getActivity() is MainActivity) {
                            (listsDialog?.getActivity() as MainActivity).onRecordRemovedFromList(userListId, userListItem)
                        }
                        listsDialog?.dismissAllowingStateLoss()
                    }
                }
            }
        // The dialog is tagged with its class name; nothing here removes an earlier sheet with the
        // same tag.
        fragmentManager.beginTransaction().also {
            it.add(listsDialog!!, listsDialog!!.javaClass.name)
        }.commit()
    }

    private fun observeViewState() {
        // Clearing first keeps a repeated refresh from stacking observers on the same owner.
        viewModel.viewState.removeObservers(lifecycleOwner)
        viewModel.viewState.observe(lifecycleOwner) { viewState ->
            onViewState(viewState)
        }
    }

    private fun onViewState(viewState: UserListsDialogViewModel.ViewState) {
        when (viewState) {
            is UserListsDialogViewModel.ViewState.Content -> {
                // A Content state with null data leaves the old lists and shows nothing. Non-null
                // data replaces the lists with a fresh copy and opens a new sheet each time.
                viewState.data?.let {
                    userLists = ArrayList()
                    userLists?.addAll(it)
                    showListsDialog()
                }
            }
            // Idle and Error change nothing and show no feedback.
            UserListsDialogViewModel.ViewState.Idle -> {}
            UserListsDialogViewModel.ViewState.Error -> {}
            is UserListsDialogViewModel.ViewState.SuccessInsertIntoList -> {
                // A title added fires the secondary action (the "added" toast), one removed the
                // primary action (the "removed" toast).
                listsDialog?.onSecondaryAction?.invoke(viewState.listId, viewState.data)
            }
            is UserListsDialogViewModel.ViewState.SuccessDeleteFromList -> {
                listsDialog?.onPrimaryAction?.invoke(viewState.listId, viewState.data)
            }
        }
    }
}
