package app.reader.panel

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.session.SessionPreferences
import es.velvitro.cra.R
import velvitro.reader.main.view.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment

/**
 * Base fragment that configures the activity's toolbar and sends dialogs, toasts and navigation to
 * a Host activity. If the attaching context is not a Host, those calls silently do nothing. When
 * restoreToolbar is true, the last setToolbar arguments are reapplied each time the fragment
 * becomes visible again.
 */
open class BaseToolbarFragment @JvmOverloads constructor(private val restoreToolbar: Boolean = true) :
    ScopeFragment() {
    /**
     * Try to set top-bar toolbar context
     */
    fun setToolbar(title: String, showBackButton: Boolean = true, toolbarColor: Int? = null) {
        // save to restore on return
        this.title = title
        // The arguments are saved first, so restoreToolbarState() can replay them after the
        // fragment is hidden and shown again.
        this.showBackButton = showBackButton
        this.toolbarColor = toolbarColor
        // The fragment assumes it sits inside an AppCompatActivity. Any other host makes this cast
        // throw.
        val activity = requireActivity() as AppCompatActivity
        val toolbar = activity.supportActionBar
        toolbar?.show()
        toolbar?.setDisplayShowTitleEnabled(true)
        if (showBackButton) {
            toolbar?.setDisplayShowHomeEnabled(true)
            toolbar?.setDisplayHomeAsUpEnabled(true)
            toolbar?.setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.i_arrow_back_header_24
                )
            )
            // A null color skips tinting and keeps the navigation icon as it is.
            toolbarColor?.let {
                setNavigationTint(it)
            }
            toolbar?.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        } else {
            toolbar?.setDisplayShowHomeEnabled(false)
            toolbar?.setDisplayHomeAsUpEnabled(false)
        }
        activity.setTitle(title)
    }

    /**
     * The tint is applied only when the activity is a BaseActivity. Otherwise the call
     * does nothing.
     */
    protected open fun setNavigationTint(toolbarIconsColorRes: Int) {
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).setNavigationTint(toolbarIconsColorRes)
        }
    }

    fun setTitle2(title: String) {
        setToolbar(title, true)
    }

    protected var title: String? = null
    private var showBackButton: Boolean = false
    /**
     * Until setToolbar is called, a restore uses an empty title, no back button and this color.
     */
    private var toolbarColor: Int? = R.color.color_02

    private var host: Host? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Host stays null for any other context, so every host?. call in this class becomes a
        // no-op.
        if (context is Host) {
            host = context as Host?
        }
    }

    interface Host {
        fun showAlertDialog(
            titleId: Int,
            messageId: Int,
            positiveButtonId: Int,
            positiveListener: DialogInterface.OnClickListener
        )

        fun showDialogWithButtons(
            titleId: Int,
            messageId: Int,
            positiveButtonId: Int,
            positiveListener: DialogInterface.OnClickListener,
            negativeButtonId: Int,
            negativeListener: DialogInterface.OnClickListener
        )

        fun showTitledDialogWithButtons(
            title: String,
            message: String,
            positiveButtonId: Int,
            positiveListener: DialogInterface.OnClickListener,
            negativeButtonId: Int,
            negativeListener: DialogInterface.OnClickListener
        )

        fun showStatusMessage(messageId: Int, statusId: Int)

        fun showToast(msg: String)

        fun navigateUp()

        fun runOnUiThread(runnable: Runnable)

        fun showAlertText(title: String, message: String)
        fun showTitledMessage(
            title: String,
            message: String,
            positiveButtonId: Int,
            positiveListener: DialogInterface.OnClickListener
        )
    }

    /**
     * Show two-button dialog
     *
     * @param title            Dialog title
     * @param message          Dialog message
     * @param positiveId       resource for positive button
     * @param listener         listener for positive click event
     * @param negativeId       resource for negative button
     * @param negativeListener listener for negative click event
     */
    fun showMessageDialog(
        title: String,
        message: String,
        positiveId: Int,
        listener: DialogInterface.OnClickListener,
        negativeId: Int,
        negativeListener: DialogInterface.OnClickListener
    ) {
        host?.showTitledDialogWithButtons(
            title,
            message,
            positiveId,
            listener,
            negativeId,
            negativeListener
        )
    }

    /**
     * Show two-button dialog
     *
     * @param titleId          Dialog title
     * @param messageId        Dialog message
     * @param positiveId       resource for positive button
     * @param listener         listener for positive click event
     * @param negativeId       resource for negative button
     * @param negativeListener listener for negative click event
     */
    fun showTwoButtonDialog(
        titleId: Int,
        messageId: Int,
        positiveId: Int,
        listener: DialogInterface.OnClickListener,
        negativeId: Int,
        negativeListener: DialogInterface.OnClickListener
    ) {
        host?.showDialogWithButtons(
            titleId,
            messageId,
            positiveId,
            listener,
            negativeId,
            negativeListener
        )
    }

    protected fun goBack() {
        host?.navigateUp()
    }

    private val analytics: SessionPreferences by inject()

    protected val handlePreferences: SessionPreferences
        get() = analytics

    /**
     * Hidden fragments are excluded from accessibility so screen readers skip views stacked
     * beneath. This only happens once the view exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (getView() != null) {
            requireView().importantForAccessibility =
                if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        // The saved toolbar is restored first, then the default color and menu are applied over
        // it.
        if (!hidden && this.restoreToolbar) {
            restoreToolbarState()
            applyDefaultToolbar()
        }
    }

    protected fun restoreToolbarState() {
        setToolbar(
            title ?: "", showBackButton, toolbarColor
        )
    }

    override fun onResume() {
        super.onResume()
        applyDefaultToolbar()
    }

    /**
     * On this lifecycle callback, the activity's current fragment reapplies its own defaults, so
     * the toolbar reflects whichever fragment is now on top.
     */
    override fun onStop() {
        super.onStop()
        if (this.getActivity() != null && this.getActivity() is BaseActivity) {
            val fragment =
                (requireActivity() as BaseActivity).getCurrentFragment()
            if (fragment is BaseToolbarFragment) {
                fragment.applyDefaultToolbar()
            }
        }
    }

    private fun applyToolbarColor(fragment: BaseToolbarFragment, colorId: Int) {
        // This returns without doing anything when the fragment is no longer attached to an
        // activity.
        if (fragment.getActivity() != null) {
            val toolbar = (fragment.getActivity() as AppCompatActivity).supportActionBar
            toolbar?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        colorId
                    )
                )
            )
        }
    }

    private fun tintMenuIcons(menu: Menu, fragment: BaseToolbarFragment, toolbarColor: Int) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val wrapDrawable = item.icon
            // SRC_IN keeps the icon's shape and replaces its colors with the given one. Items
            // without an icon are skipped.
            wrapDrawable?.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(fragment.requireContext(), toolbarColor),
                    BlendModeCompat.SRC_IN
                )
            )
        }
    }

    protected fun tintMenu(menu: Menu, toolbarColor: Int) {
        // This is posted through the host, so it does nothing when no Host is attached.
        runOnUi(Runnable { tintMenuIcons(menu, this@BaseToolbarFragment, toolbarColor) })
    }

    fun setMainHeaderVisible(isVisible: Boolean) {
        if (getActivity() != null && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setHeaderVisible(isVisible)
        }
    }

    protected fun resetMainToolbar() {
        if (getActivity() != null && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).resetToolbar()
        }
    }

    /**
     * Subclasses can override this to change the color or menu used whenever the fragment becomes
     * visible or resumes.
     */
    open fun applyDefaultToolbar() {
        setHasOptionsMenu(true)
        setToolbarColorRes(R.color.color_14)
    }

    protected fun runOnUi(runnable: Runnable) {
        host?.runOnUiThread(runnable)
    }

    fun setToolbarColorRes(toolbarColorRes: Int) {
        runOnUi(Runnable { applyToolbarColor(this@BaseToolbarFragment, toolbarColorRes) })
    }

    /**
     * Passes two resource ids to the host's status message.
     *
     * @param titleId
     * @param messageId
     */
    protected fun showAlertById(titleId: Int, messageId: Int) {
        host?.showStatusMessage(titleId, messageId)
    }

    /**
     * Shows a titled message through the host.
     *
     * @param title   message title
     * @param message message body
     */
    protected fun showAlert(title: String, message: String) {
        host?.showAlertText(title, message)
    }

    /**
     * Shows a dialog with a single positive button.
     *
     * @param title              dialog title
     * @param message            dialog message
     * @param textPositiveButton text for positive button
     * @param listener           listener for positive click event
     */
    fun showChoiceDialog(
        title: Int,
        message: Int,
        textPositiveButton: Int,
        listener: DialogInterface.OnClickListener
    ) {
        host?.showAlertDialog(title, message, textPositiveButton, listener)
    }

    /**
     * Shows a dialog with message and a button OK only; the caption is not shown
     *
     * @param caption unused
     * @param message The alert dialog message
     * @param textPositiveButton The alert dialog text for positive button
     * @param listener The listener for a click on button
     */
    fun showDialogWithMessage(
        caption: Int,
        message: String,
        textPositiveButton: Int,
        listener: DialogInterface.OnClickListener
    ) {
        // The title is always passed as an empty string, so caption never appears.
        host?.showTitledMessage("", message, textPositiveButton, listener)
    }

    /**
     * convenience method to simplify user feedback,
     * shown if internet was expected
     */
    protected fun showNoInternetError() {
        host?.showAlertDialog(
            R.string.ALERT_TITLE_ERROR,
            R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
            R.string.REUSABLE_KEY_ACCEPT
        ) { dialog, which ->
            this@BaseToolbarFragment.dismissDialog(
                dialog,
                which
            )
        }
    }

    fun showErrorMessage(errorMessage: Int) {
        host?.showToast(this.getString(errorMessage))
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun forwardUrl(url: String?) {
        // messages mentioning cloudfront are not shown
        if (url == null || url.contains("cloudfront")) return
        host?.showToast(url)
    }
}
