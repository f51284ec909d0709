/*
 * Shows one notification in detail and lets the user delete it. newInstance stores the
 * notification in the arguments, onAttach reads it back, and onViewCreated renders its subject,
 * content and date into the bound labels. The toolbar's delete item opens a confirmation dialog,
 * and its confirm button asks the view model to delete by id. The fragment collects the view
 * model's viewState. A successful Content state runs onDeleteCallback and then hides the view on
 * tablets or goes back on phones; a failed one shows an error.
 */
package notification.views

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsTracker
import app.reader.panel.BaseToolbarFragment
import app.session.*
import app.databinding2.FragmentNotificationContentBinding as NotificationContentBinding
import es.velvitro.cra.R
import notification.UiNotification
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.AppUtils

class NotificationContentFragment : BaseToolbarFragment() {
    private lateinit var binding: NotificationContentBinding
    private var notification: UiNotification? = null
    /**
     * Set by the host and invoked only after a successful delete, before the screen is hidden or
     * popped.
     */
    var onDeleteCallback: (() -> Unit)? = null
    val analyticsTracker: AnalyticsTracker by inject()

    //ViewModels
    private val viewModel: NotificationContentViewModel by viewModel()

    companion object Factory {
        fun newInstance(notification: UiNotification) = NotificationContentFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one read back in onAttach.
                putParcelable("bundler_notification", notification)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // API 33 and up use the typed getParcelable overload, and older versions use the untyped
        // one. requireArguments throws if the fragment was created without arguments, which
        // newInstance always supplies.
        notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("bundler_notification", UiNotification::class.java)
        } else {
            requireArguments().getParcelable("bundler_notification")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = NotificationContentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        val toolbar = binding.contentBinding.headerInclude!!.toolbar
        // On tablets the title is blank and no navigation icon is set; otherwise the detail title
        // and a back arrow are shown.
        if (AppUtils.isTablet()) {
            toolbar.title = ""
        } else {
            toolbar.title = getString(R.string.NOTIFICATION_DETAIL_TITLE)
        }
        if (!requireContext().isTablet()) {
            toolbar.setNavigationIcon(R.drawable.i_arrow_back_24)
        }

        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        toolbar.inflateMenu(R.menu.toolbar_delete_title_list_cab)
        // Returns true for every item, so all menu clicks count as handled, though only
        // action_delete does anything.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.action_delete) {
                confirmDelete()
            }
            true
        }

        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contentBinding = binding.contentBinding
        super.onViewCreated(view, savedInstanceState)

        // If the notification or the field is null, toString() produces the text "null", and that
        // text is rendered.
        contentBinding.labelThree.text =
            HtmlCompat.fromHtml(notification?.subject.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        contentBinding.labelTwo.text =
            HtmlCompat.fromHtml(notification?.content.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val format = App.getDateFormat()
        contentBinding.labelOne.text = format.format(notification?.dateCreated)

        // Collection pauses while the fragment is below STARTED and stops when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { uiState ->
                updateUI(uiState)
            }
        }

        // This runs on every view creation, so coming back to this fragment from the back stack
        // logs the event again.
        analyticsTracker.trackEvent("EVENT_OPEN_NOTIFICATION_WITHIN_SECTION")
    }

    private fun updateUI(uiState: NotificationContentViewModel.ViewState) {
        // Idle and any other state leave the screen untouched. For example, Content with success
        // true on a phone invokes the callback and then presses back.
        if (uiState is NotificationContentViewModel.ViewState.Content) {
            if (uiState.success) {
                onDeleteCallback?.invoke()
                if (requireContext().isTablet()) {
                    binding.root.hideView()
                } else {
                    (requireActivity() as AppCompatActivity).onBackPressed()
                }
            } else {
                showErrorMessage(R.string.NOTIFICATION_DELETE_ERROR)
            }
        } else if (uiState == NotificationContentViewModel.ViewState.Idle) {
        }
    }

    private fun confirmDelete() {
        showTwoButtonDialog(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            { _: DialogInterface?, _: Int ->
                viewModel.notifyDeleteNotification(notification?.notificationId ?: "")
                analyticsTracker.trackEvent("EVENT_DELETE_NOTIFICATION_WITHIN_SECTION")
            },
            R.string.REUSABLE_KEY_CANCEL,
            { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                viewModel.initUiState()
            }
        )
    }
}
