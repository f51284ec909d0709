/*
 * Decides at startup whether to send the user to the main screen or the login screen. onCreate
 * first subscribes to the view model's state flow and then either routes at once (logout deep
 * link, or no connection) or calls allRequest and leaves routing to the emitted states, which
 * handleUiState maps to a screen. Both routes copy the launching intent's action and finish this
 * activity, so it does not stay on the back stack.
 */
package velvitro.reader_kotlin.ui.splash.views

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.reader.panel.BaseActivity
import es.velvitro.cra.R
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.http.CookieHelper

/**
 *  A splash screen shown to the user when the application starts.
 */
class SplashActivity : BaseActivity() {

    /**
     * Lazy; only touched from the main thread by lifecycle callbacks.
     */
    private val viewModel: SplashViewModel by viewModel()

    private fun openMainScreen() {
        // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of stacking a
        // new one; the intent's data goes along, so a deep link reaches the main screen directly.
        val mainIntent = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        mainIntent.action = intent.action
        mainIntent.data = intent.data
        startActivityIfNeeded(mainIntent, 0)
        finish()
    }

    private fun openLoginScreen() {
        val loginIntent = Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        loginIntent.action = intent.action
        // The login intent carries no data; the deep link is handed to the view model as pending
        // instead.
        intent.dataString?.let {
            viewModel.pendingDeepLinking(it)
        }
        startActivity(loginIntent)
        finish()
    }

    private fun handleUiState(uiState: SplashViewModel.ViewState) {
        when (uiState) {
            is SplashViewModel.ViewState.NotLoggedIn -> openLoginScreen()
            is SplashViewModel.ViewState.LoggedIn -> openMainScreen()
            is SplashViewModel.ViewState.Error -> if (!viewModel.isUserLogged()) openLoginScreen()
            is SplashViewModel.ViewState.NeedsLogin -> {
                // A logged-in user is left here until the view model emits LoggedIn.
                if (!viewModel.isUserLogged()) openLoginScreen()
            }
            else -> {}
        }
    }
    
    override fun onBackPressed() {
        // Below Android R, back is ignored unless this activity is the task root.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (isTaskRoot)
                super.onBackPressed()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is suspended while the activity is below STARTED, so no navigation happens
        // while it is in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { handleUiState(it) }
        }
        // A logout deep link skips connectivity and login checks and goes straight to the main
        // screen.
        if (isLogoutDeepLink()) openMainScreen()
        else if (CookieHelper.hasInternet()) {
            // Online, routing waits for the view model's state.
            viewModel.allRequest(resources.getBoolean(R.bool.needSSOLoginAtOpening))
        } else if (viewModel.isUserLogged()) {
            openMainScreen()
        } else {
            openLoginScreen()
        }
    }

    private fun isLogoutDeepLink() = intent?.dataString?.contains("://logout") == true

    override fun onPause() {
        super.onPause()
        // Zero animations remove the transition when the activity leaves the screen.
        overridePendingTransition(0, 0)
    }
}
