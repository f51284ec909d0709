/*
 * Runs a create-or-edit screen for a user list. It shows as a dialog-styled window on tablets and
 * full screen elsewhere. onCreate passes the intent extras to the view model's loadData and
 * collects its viewState into updateUi. updateUi closes the activity with a result on Content or
 * Cancelled. Cover selection goes the other way: the view model emits the candidate covers, the
 * activity opens a picker dialog, and the chosen cover is sent back through changeSelectedCover.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsTracker
import app.reader.panel.BaseActivity
import androidx.core.content.ContextCompat
import app.databinding2.EditUserListBinding
import dorrotro.SelectCoverDialogFragment as CoverPickerDialog
import app.rss.RssItem
import es.velvitro.cra.R
import app.records.binding.SingleUseValue
import app.userlists.UserListsUi as UserList
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.*

class EditUserListActivity : BaseActivity() {
    // Assigned in onCreate before any other use and unbound in onDestroy.
    private lateinit var binding: EditUserListBinding
    private val viewModel by viewModel<EditUserListViewModel>()

    companion object {
        private const val KEY_ARG_RESOURCE_ID = "key_arg_resource_id"
        private const val KEY_ARG_COVER_URL = "key_arg_cover_url"
        private const val KEY_ARG_EDIT_LIST = "key_arg_edit_list"

        // All three extras are optional. A missing cover URL reaches loadData as an empty string,
        // while the resource id and the list arrive as null.
        fun createIntent(
            context: Context,
            resourceId: String? = null,
            coverUrl: String? = null,
            userList: UserList? = null
        ): Intent =
            Intent(context, EditUserListActivity::class.java).apply {
                putExtra(KEY_ARG_RESOURCE_ID, resourceId)
                putExtra(KEY_ARG_COVER_URL, coverUrl)
                putExtra(KEY_ARG_EDIT_LIST, userList)
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dialog theme is applied before super.onCreate so that the window is created with
        // that style. Turning off finish-on-touch-outside keeps a tap beside the dialog from
        // discarding the user's input.
        if (this.isTablet()) {
            setFinishOnTouchOutside(false)
            setTheme(R.style.AppTheme_Dialog)
        }
        super.onCreate(savedInstanceState)

        binding = EditUserListBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbar)
        setCloseIcon()
        // On tablets the screen is shown as a dialog without its own app bar
        if (this.isTablet()) {
            // The window is sized to 80% of the screen, so a 1200×1900 px display gives a 960×1520
            // window.
            val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            window.setLayout(width, height)
            binding.appBar.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            binding.loadingContainer.background = ContextCompat.getDrawable(this, R.drawable.background_rounded)
        }
        setContentView(binding.root)

        // launchWhenStarted pauses collection while the activity is stopped, so finish() and
        // setResult run only while the activity is started.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }
        title = getString(R.string.LISTS_NEW_LIST)
        viewModel.loadData(
            intent.getStringExtra(KEY_ARG_RESOURCE_ID),
            intent.getStringExtra(KEY_ARG_COVER_URL).orEmpty(),
            intent.getParcelableExtra<UserList>(KEY_ARG_EDIT_LIST)
        )
        bindListeners()
        // A picker that the system rebuilt (rotation, restored process) has lost its callback.
        (supportFragmentManager.findFragmentByTag(CoverPickerDialog::class.java.name) as? CoverPickerDialog)?.let { covers ->
            covers.setOnRecordSelected { viewModel.changeSelectedCover(it); covers.dismiss() }
        }
    }

    override fun onDestroy() {
        binding.unbind()
        super.onDestroy()
    }

    private fun bindListeners() {
        // The value is consumed once, so a later redelivery (for example after the activity is
        // recreated) yields null and no second picker opens.
        viewModel.onClickSelectCover.observe(this) { showCoverPicker(it) }
        binding.privacySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The tracker is resolved only when the switch turns on. Turning it off tracks
                // nothing.
                val analytics: AnalyticsTracker by inject()
                analytics.trackEvent("EVENT_MARK_AS_PUBLIC_LIST")
            }
        }
    }

    private fun showCoverPicker(covers: SingleUseValue<*>) {
        val list = covers.consume() as List<RssItem>?
        list?.let {
            // The covers are copied into a new ArrayList, and the current selection index is
            // passed so the dialog can mark it.
            val newList = arrayListOf<RssItem>().apply { addAll(it) }
            val covers = CoverPickerDialog.newInstance(
                newList,
                viewModel.selectedCoverIdx
            )
            covers.setOnRecordSelected {
                viewModel.changeSelectedCover(it)
                covers.dismiss()
            }
            // The tag must match the one onCreate looks up to reattach the callback on a restored
            // picker.
            covers.show(supportFragmentManager, CoverPickerDialog::class.java.name)
        }
    }

    // Maps each view state to the loading overlay, an error message, or the end of the activity.
    // Any state not listed leaves the screen unchanged.
    fun updateUi(uiState: EditUserListViewModel.ViewState) {
        when {
            uiState == EditUserListViewModel.ViewState.GenericError -> {
                binding.loadingView.visibility = View.GONE
                showErrorMessageRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            uiState == EditUserListViewModel.ViewState.ExceptionError -> {
                binding.loadingView.visibility = View.GONE
                // changeUiState is called on the view model before the empty-title message is
                // shown.
                viewModel.changeUiState()
                showErrorMessageRes(R.string.LISTS_ERROR_EMPTY_TITLE)
            }
            uiState == EditUserListViewModel.ViewState.Saved -> {
                // Saved only shows the loading view. The screen closes when a Content state
                // arrives.
                binding.loadingView.visibility = View.VISIBLE
            }
            uiState == EditUserListViewModel.ViewState.Idle -> {
                binding.loadingView.visibility = View.GONE
            }
            uiState is EditUserListViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
                val resultIntent = Intent().apply {
                    // The caller receives uiState.data under this key together with RESULT_OK.
                    putExtra("key_arg_refresh_list", uiState.data)
                }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
            uiState == EditUserListViewModel.ViewState.Cancelled -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
