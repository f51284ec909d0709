/*
 * Shows the user account panel as a secondary panel fragment and routes its menu choices to other
 * screens, dialogs and view-model actions. The data binding is inflated in onCreateView and handed
 * the view model. Its root is kept for createContentView. Two LiveData streams from the view model
 * drive handleMenuOption and handleViewState. Most menu choices pass through runIfConnected, and
 * logout and account deletion first need a confirmation dialog whose positive button calls the
 * view model. The PlayerCallbacks overrides sign out of Google Sign-In, show logout messages, open
 * the login screen or go back.
 */
package account.ui

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.changepassword.ChangePasswordFragment
import app.databinding2.UserAccountBinding
import app.reader.panel.SecondaryPanelFragment
import app.records.binding.SingleUseValue
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import es.velvitro.cra.R
import app.session.hideView
import app.core.http.CookieHelper.hasInternet
import velvitro.reader.logOut.view.AccountViewFragment
import velvitro.reader.main.view.MainActivity
import velvitro.reader.main.view.MainView
import velvitro.reader.userData.view.UserDataViewFragment
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.callbacks.PlayerCallbacks
import ui.usergroups.views.UserGroupsFragment

class UserAccountFragment : SecondaryPanelFragment(), PlayerCallbacks {

    /**
     * Set in onAttach by casting the host context, so the host activity must implement MainView or
     * attaching throws ClassCastException.
     */
    private lateinit var mainView: MainView

    private lateinit var binding: UserAccountBinding
    /**
     * Holds the inflated layout for createContentView, so it must be assigned before that method
     * is called.
     */
    private lateinit var _rootView: View

    private val viewModel: UserAccountViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UserAccountBinding.inflate(inflater, container, false).apply {
            // The lifecycle owner lets LiveData expressions in the layout update while this
            // fragment is active.
            lifecycleOwner = this@UserAccountFragment
            viewModel = this@UserAccountFragment.viewModel
        }

        _rootView = binding.root

        // Arguments exist only when created through newInstance. Without them loadData is never
        // called, and a missing key reads as false.
        arguments?.let {
            viewModel.loadData(currentVisibilityGroup = it.getBoolean(ARG_SHOW_GROUP))
        }

        observeViewModel()

        // The superclass builds the returned view. The layout reaches it only through
        // createContentView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // re-created views do not stack duplicates.
        viewModel.navigateToInvitations.observe(viewLifecycleOwner, ::handleMenuOption)
        viewModel.viewState.observe(viewLifecycleOwner, ::handleViewState)
    }

    /**
     * Matches the consumed id against MenuOption ids. For example, 8 is LOGOUT, which passes the
     * connection check and then shows the logout confirmation. Ids with no branch, such as
     * RESET_PASS (2) or DEFAULT (0), do nothing, and VIRTUAL_CARD is the only branch without a
     * connection check.
     */
    private fun handleMenuOption(event: SingleUseValue<Int>) {
        // Resolved from Koin on each event. Its events are sent only inside connected blocks, so
        // offline taps are not tracked.
        val analyticsTracker = get<AnalyticsTracker>()
        when (event.consume()) {
            MenuOption.EDIT_PROFILE.id          -> runIfConnected { openEditProfile() }
            MenuOption.CHANGE_PASS.id           -> runIfConnected { openChangePassword() }
            MenuOption.CHANGE_PROFILE_PICTURE.id -> runIfConnected {
                analyticsTracker.trackEvent("ACCOUNT_BUTTON_USER_PHOTO")
                openProfilePicture()
            }
            MenuOption.DELETE_ACCOUNT.id        -> runIfConnected { confirmDeleteAccount() }
            MenuOption.VIRTUAL_CARD.id          -> openVirtualCard()
            MenuOption.USER_GROUPS.id           -> runIfConnected { openUserGroups() }
            MenuOption.INVITATIONS.id           -> runIfConnected {
                analyticsTracker.trackEvent("EVENT_GUESTS_SECTION")
                openInvitations()
            }
            MenuOption.LOGOUT.id                -> runIfConnected { confirmLogout() }
        }
    }

    private fun handleViewState(state: UserAccountViewModel.ViewState) {
        when (state) {
            is UserAccountViewModel.ViewState.Content -> {
                // Any Content state ends loading. It then picks success, a non-null error message,
                // or a generic error, in that order.
                binding.loadingView.visibility = View.INVISIBLE
                when {
                    state.success            -> navigateToLogin()
                    state.errorMessage != null -> forwardUrl(state.errorMessage)
                    else                     -> showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
                }
            }
            // Deleted keeps the loading view visible until a later state hides it.
            UserAccountViewModel.ViewState.Deleted  -> binding.loadingView.visibility = View.VISIBLE
            UserAccountViewModel.ViewState.Initial  -> binding.loadingView.visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        // Releases the binding's references before the fragment is destroyed.
        binding.unbind()
        super.onDestroy()
    }

    override fun onHiddenChanged(flag: Boolean) {
        // Reloads groups only when the fragment becomes visible again (flag false), is still
        // attached and has a connection.
        if (!flag && !isDetached() && viewModel.isConnectionAvailable()) {
            viewModel.loadUserGroups()
        }
        super.onHiddenChanged(flag)
    }

    override fun onPlayStarted() {
        // Signs out of Google only when the build enables it and an account is already signed in.
        // The options request email, an ID token and a server auth code, all with the same client
        // id.
        if (resources.getBoolean(R.bool.hasOauthLoginWithGoogle) && GoogleSignIn.getLastSignedInAccount(requireActivity()) != null) {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.oauth_client_id))
                .requestServerAuthCode(getString(R.string.oauth_client_id))
                .build()
            GoogleSignIn.getClient(requireActivity(), options).signOut()
        }
    }

    override fun onPlayPaused() {
        // Forwards the no-internet logout text through forwardUrl, the same path used for
        // view-state error messages.
        forwardUrl(resources.getString(R.string.LOGOUT_ERROR_NO_INTERNET))
    }

    override fun onPlayStopped() {
        showAlert(getString(R.string.LOGOUT_BUTTON), getString(R.string.LOGIN_CLOSING_SESSION))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(getString(R.string.ASSOCIATED), true)

        setupRecyclerView()

        binding.userPhoto.updateUserPhoto()
    }

    override fun createContentView(): View = _rootView

    fun deactivateDeviceIfOnline() {
        // Passes this fragment to the view model, and does nothing when detached or offline.
        if (!isDetached() && viewModel.isConnectionAvailable()) {
            viewModel.deactivateDevice(this)
        }
    }

    companion object {
        private const val ARG_SHOW_GROUP = "show_group"

        /**
         * These live in the companion, so the fragment is passed in explicitly. The dialog is
         * dismissed before logging out.
         */
        private fun onLogoutConfirmed(fragment: UserAccountFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.viewModel.logOut(fragment)
        }

        private fun onDeleteAccountConfirmed(fragment: UserAccountFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.viewModel.deleteAccount()
        }

        @JvmStatic
        fun newInstance(showGroup: Boolean): UserAccountFragment = UserAccountFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_SHOW_GROUP, showGroup) }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The detach is committed synchronously so that it completes before the attach is queued.
        // Detaching and attaching again rebuilds the view for the new configuration.
        parentFragmentManager.beginTransaction().detach(this).commitNow()
        parentFragmentManager.beginTransaction().attach(this).commit()
    }

    fun navigateToLogin() {
        // Opens MainActivity with the action "action_user_logout". Both successful Content states
        // and onPageChanged lead here.
        val intent = Intent(getContext(), MainActivity::class.java)
        intent.action = "action_user_logout"
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainView = context as MainView
    }

    override fun onPageChanged() {
        navigateToLogin()
    }

    override fun onChapterChanged() {
        binding.userPhoto.updateUserPhoto()
    }

    override fun onPlayerReady() {
        goBack()
    }

    fun showVirtualCardOnly() {
        binding.userPhoto.hideView()
    }

    fun openProfilePicture() = mainView.showPictureOptions()

    /**
     * Ids do not follow declaration order, and handleMenuOption matches on them. Changing an id
     * changes which branch handles it.
     */
    enum class MenuOption(val id: Int) {
        CHANGE_PASS(3),
        RESET_PASS(2),
        EDIT_PROFILE(1),
        VIRTUAL_CARD(4),
        LOGOUT(8),
        INVITATIONS(6),
        DELETE_ACCOUNT(9),
        CHANGE_PROFILE_PICTURE(10),
        USER_GROUPS(11),
        DEFAULT(0);

        companion object
    }

    /**
     * Checks hasInternet before each guarded action. When offline, the block never runs and a
     * dialog is shown instead.
     */
    private fun runIfConnected(block: () -> Unit) {
        if(!hasInternet()) {
            showNoInternetError3()
            return
        }

        block()
    }

    private fun showNoInternetError3() {
        // Dialogs are posted through runOnUi so they are shown on the UI thread.
        runOnUi { showNoInternetDialog(this) }
    }

    private fun confirmDeleteAccount() {
        runOnUi { showDeleteAccountDialog(this) }
    }

    fun confirmLogout() {

        runOnUi { showLogoutDialog(this) }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
    }

    /**
     * Each open method replaces the secondary panel using the same stack name literal.
     */
    private fun openChangePassword() = replaceSecondaryFragment(  ChangePasswordFragment(), "javaClass")

    private fun openEditProfile() {
        UserDataViewFragment().let {
            if (!it.isAdded()) replaceSecondaryFragment(newFragment = it, stackName = "javaClass")
        }
    }

    private fun openInvitations() = replaceSecondaryFragment( InvitationsFragment.newInstance(), "javaClass")

    private fun openUserGroups() {
        // Hands the view model's current userGroups to the new fragment. A reload in
        // onHiddenChanged affects only fragments created afterwards.
        UserGroupsFragment.newInstance(userGroups = viewModel.userGroups).let {
            if (!it.isAdded()) replaceSecondaryFragment(newFragment = it, stackName = "javaClass")
        }
    }

    private fun openVirtualCard() {
        AccountViewFragment.getInstance().let {
            if (!it.isAdded()) {
                // The fragment is placed first and then told to show only the virtual card.
                replaceSecondaryFragment(newFragment = it, stackName = "javaClass")
                it.showVirtualCardOnly()
            }
        }
    }

    private fun onCancelLogoutDialog(dialog: DialogInterface, which: Int) {
        // Cancelling closes the dialog without logging out.
        dialog.cancel()
    }

    private fun showLogoutDialog(fragment: UserAccountFragment) {
        // The positive button runs onLogoutConfirmed, which dismisses the dialog and calls logOut
        // with this fragment.
        fragment.showTwoButtonDialog(
            titleId = R.string.LOGOUT_BUTTON,
            messageId = R.string.LOGOUT_DISCLAIMER,
            positiveId = R.string.LOGOUT_BUTTON,
            listener = { dialog, which -> onLogoutConfirmed(fragment, dialog, which) },
            negativeId = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { dialog, which -> onCancelLogoutDialog(dialog, which) })
    }

    private fun onCancelDialog(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    private fun showDeleteAccountDialog(fragment: UserAccountFragment) {
        // Passes -1 as the title id, so only the message and the two buttons are given as
        // resources.
        fragment.showTwoButtonDialog(
            titleId = -1,
            messageId = R.string.USER_DELETE_ACCOUNT_CONFIRMATION,
            positiveId = R.string.REUSABLE_KEY_ACCEPT,
            listener = { dialog, which -> onDeleteAccountConfirmed(fragment, dialog, which) },
            negativeId = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { dialog, which -> onCancelDialog(dialog, which) })
    }

    private fun onNoInternetDismissed(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    private fun showNoInternetDialog(fragment: UserAccountFragment) {
        // A single-button dialog whose only action cancels it. The blocked action is not retried.
        fragment.showChoiceDialog(
            title = R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
            message = R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
            textPositiveButton = R.string.REUSABLE_KEY_ACCEPT,
            listener = { dialog, which -> onNoInternetDismissed(dialog, which) })
    }
}
