/*
 * Provides a shared Activity base that applies the stored language to its contexts, shows alerts,
 * progress and toasts on the UI thread, manages the toolbar's navigation icon and title, and runs
 * Play Core in-app update checks. onCreate builds the dialog helpers and listens for back-stack
 * changes, so the toolbar of the newly visible fragment is refreshed. onResume re-applies the
 * language, checks for a rooted device and may start the update check. The update path runs from
 * checkUpdatePrompt to checkForAppUpdate, then to a flexible or immediate flow; a finished
 * download shows a snackbar whose action completes the install. toolbarIconRes is shared state:
 * the icon setters write it, and setNavigationTint and setToolbarTitle read it.
 */
package app.reader.panel

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.catalog.banner.CatalogFragment
import app.reader4.BaseFragment
import app.session.SessionPreferences
import app.ui.StyledAlertDialogBuilder
import app.util2.AppPreferences
import util.AppUtils
import bookshelf.views.BookshelfFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import data.ConfigRepository
import data.LastUpdateStore
import es.velvitro.cra.R
import logging.AppLogger
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.core.component.getScopeName
import org.koin.core.error.ClosedScopeException
import velvitro.reader.base.view.App
import support.ZendeskConfig
import ui.dialog.CustomProgressDialog
import zendesk.chat.Chat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Activity base com gerenciamento de: UI/systemUi, toolbar, dialogs de erro,
 * progresso, update de app (Play), atualização de Zendesk, root device e fragment lifecycle.
 */
abstract class BaseActivity : ScopeActivity(), BaseToolbarFragment.Host {

    // region Deps
    val settingsRepository: SessionPreferences by inject()
    /**
     * Supplies the stored last update date that checkUpdatePrompt compares against today.
     */
    private val configRepository: ConfigRepository by inject()
    /**
     * Receives today's date each time update info arrives while the activity is at least STARTED.
     */
    private val lastUpdateStore: LastUpdateStore by inject()
    // endregion

    // region State
    private lateinit var alertDialogBuilder: StyledAlertDialogBuilder
    /**
     * Created in onCreate; navigateUp, showAlertText and updateProgressDialog all assume onCreate
     * has already run.
     */
    private lateinit var progressDialog: CustomProgressDialog

    /**
     * Both are assigned only in checkForAppUpdate, so unregisterInstallListener and
     * onUpdateRestartClicked depend on that method having run first.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener

    /**
     * The navigation icon chosen last. It starts as the back arrow and is reused when the title is
     * set or the icon is tinted.
     */
    private var toolbarIconRes = R.drawable.i_arrow_back_header_24

    /**
     * Minimum client staleness, in days, needed to start a flexible update. With 20 stale days, 15
     * <= 20 and the update starts; with 10 days it does not.
     */
    private val updatePriorityThreshold = 15
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // On ChromeOS ARC the orientation is freed before super.onCreate runs. lockPortraitOnPhone
        // checks the same condition, so these devices are never locked to portrait.
        if (AppUtils.isChromeOsArc(this))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        super.onCreate(savedInstanceState)
        alertDialogBuilder = StyledAlertDialogBuilder(this)
        progressDialog = CustomProgressDialog(this)
        // Each back-stack change re-applies the toolbar of whichever fragment is now visible.
        supportFragmentManager.addOnBackStackChangedListener { refreshCurrentFragment() }
    }

    override fun onResume() {
        super.onResume()
        // The returned context is discarded. The call still matters for its side effects in
        // updateContextLocale: the Zendesk init and Locale.setDefault.
        applyLanguage(applicationContext)
        checkRootedDevice()
        checkUpdatePrompt()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context before super, so resources resolve in the stored language from
        // the very first lookup.
        super.attachBaseContext(applyLanguage(base))

    }
    // endregion

    // region Hooks & API pública
    open fun showSystemUi() {
        // API 30 and newer use WindowInsetsController. Older versions clear the fullscreen flag
        // and reset the decor view's visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController: WindowInsetsController? = window.insetsController
            insetsController?.show(WindowInsets.Type.systemBars())
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * Unlike hideSystemUi, this does not consult isFullscreenAllowed and leaves out the
     * layout-stable flags. It also shows the action bar while the system bars are hidden.
     */
    fun enterFullscreen() {
        window.decorView.systemUiVisibility =
            SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        supportActionBar?.show()
    }

    /**
     * Stores the language code, then relaunches this same activity class in a new, cleared task,
     * so the activity is recreated and its context is attached again.
     */
    open fun showSubtitle(codeLanguage: String) {
        settingsRepository.setLanguageCode(codeLanguage)
        val intent = Intent(this, this::class.java).apply {
            putExtra("bundle_need_refresh", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    /**
     * ChromeOS ARC devices are left with their current orientation.
     */
    fun lockPortraitOnPhone() {
        if (!AppUtils.isChromeOsArc(this))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Returns the first visible fragment in the fragment manager's list order, or null when none
     * is visible.
     */
    fun getCurrentFragment(): Fragment? =
        supportFragmentManager.fragments.firstOrNull { it?.isVisible() == true }

    /**
     * A value of -1 for title or message gives an empty string instead of a resource lookup. The
     * dialog is not cancelable.
     */
    override fun showDialogWithButtons(
        title: Int, message: Int,
        firstButton: Int, positiveListener: DialogInterface.OnClickListener,
        secondButton: Int, negativeListener: DialogInterface.OnClickListener
    ) {
        showCustomDialog(
            false,
            if (title == -1) "" else getString(title),
            if (message == -1) "" else getString(message),
            firstButton, positiveListener, secondButton, negativeListener
        )
    }

    fun hideActionBarIfShown() {
        supportActionBar?.takeIf { it.isShowing }?.hide()
    }

    fun hideSystemUi() {
        // Subclasses that return true from isFullscreenAllowed keep their current system UI,
        // because this returns before any flags change.
        if (isFullscreenAllowed()) return
        window.decorView.systemUiVisibility =
            SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    SYSTEM_UI_FLAG_FULLSCREEN or
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    // Hook para subclasses
    open fun isFullscreenAllowed(): Boolean = false

    /**
     * Replaces the override with the application's configuration but keeps the caller's uiMode.
     * For example, a night-mode uiMode survives while every other field comes from the
     * application.
     */
    override fun applyOverrideConfiguration(configuration: Configuration?) {
        configuration?.apply {
            val uiMode = uiMode
            setTo(applicationContext.resources.configuration)
            this.uiMode = uiMode
        }
        super.applyOverrideConfiguration(configuration)
    }

    fun setAppBarElevationFlag(isToRemoveElevation: Boolean, appBarLayout: AppBarLayout?) {
        // Elevation is either 0 or the raw value 4f. A null layout is ignored.
        appBarLayout?.elevation = if (isToRemoveElevation) 0f else 4f
    }

    /**
     * Records the icon before applying it, so a later setToolbarTitle or setNavigationTint reuses
     * the back arrow.
     */
    fun setBackNavigationIcon() {
        toolbarIconRes = R.drawable.i_arrow_back_header_24
        setToolbarNavigation(ContextCompat.getDrawable(this, toolbarIconRes))
    }

    open fun setNavigationEnabled(enabled: Boolean) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(enabled)
            setHomeButtonEnabled(enabled)
            // The action bar is made visible even when navigation is being disabled.
            ensureActionBarVisible()
        }
    }

    fun setCloseIcon() {
        toolbarIconRes = R.drawable.i_close_24
        setToolbarNavigation(ContextCompat.getDrawable(this, toolbarIconRes))
    }

    open fun setSuggestCloseIcon() {
        toolbarIconRes = R.drawable.i_close_24_suggest
        setToolbarNavigation(ContextCompat.getDrawable(this, toolbarIconRes))
    }

    fun setNavigationTint(@ColorRes resId: Int) {
        // If resId is not a color resource, getColor throws NotFoundException and the integer
        // itself is used as the color. Callers can therefore pass either a resource id or a raw
        // color value.
        val color = try { ContextCompat.getColor(this, resId) } catch (_: Resources.NotFoundException) { resId }
        // Loads the current icon from toolbarIconRes and tints it with SRC_ATOP before it is
        // applied.
        val icon = ResourcesCompat.getDrawable(resources, toolbarIconRes, null)
        icon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        setToolbarNavigation(icon)
    }

    override fun showTitledDialogWithButtons(
        title: String, message: String,
        firstButton: Int, positiveListener: DialogInterface.OnClickListener,
        secondButton: Int, negativeListener: DialogInterface.OnClickListener
    ) {
        showCustomDialog(false, title, message, firstButton, positiveListener, secondButton, negativeListener)
    }

    /**
     * Synchronized on the activity. When nhp is true, the up button is enabled with the stored
     * icon; otherwise it is disabled. The title itself is posted to the UI thread by the setTitle
     * override.
     */
    @Synchronized
    fun setToolbarTitle(title: String?, nhp: Boolean) {
        supportActionBar?.apply {
            show()
            setDisplayShowTitleEnabled(true)
            if (nhp) {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setHomeAsUpIndicator(ContextCompat.getDrawable(this@BaseActivity, toolbarIconRes))
                setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
            } else {
                setDisplayHomeAsUpEnabled(false)
                setHomeButtonEnabled(false)
            }
            this@BaseActivity.setTitle(title)
        }
    }

    fun ensureActionBarVisible() {
        supportActionBar?.takeIf { !it.isShowing }?.show()
    }

    /**
     * Only dismisses the progress dialog when it is showing; no navigation happens here.
     */
    override fun navigateUp() { if (progressDialog.isShowing()) progressDialog.dismiss() }

    open fun onPrepareExtras() {}

    open fun onPrepareContent() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only UPDATE_APP_CODE is handled here. Results for any other request code are forwarded to
        // super.
        when (requestCode) {
            // RESULT_CANCELED tracks a discard and RESULT_OK tracks an accept. Any other result
            // code tracks nothing, but super is still called in every case.
            UPDATE_APP_CODE -> {
                if (resultCode != RESULT_OK) {
                    if (resultCode == RESULT_CANCELED) {
                        getDiscardUpdateEvents().trackEvent("EVENT_DISCARD_UPDATE_APP")
                    }
                } else {
                    Log.i("Update version", "" + requestCode)
                    getAcceptUpdateEvents().trackEvent("EVENT_ACCEPT_UPDATE_APP")
                }
                super.onActivityResult(requestCode, resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button is routed to onBackPressed, and super's result is still returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    // endregion

    // region Diálogos & Toasts
    open fun showErrorDialog(errorMessage: String, listener: DialogInterface.OnClickListener) {
        // Any message containing "timeout", in any letter case, is replaced by the generic error
        // text. For example, "Read TimeOut" shows the generic message.
        var message = errorMessage
        if (message.contains("timeout", ignoreCase = true)) {
            message = getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
        }
        showCustomDialog(
            false,
            getString(R.string.ALERT_TITLE_ERROR),
            message,
            R.string.REUSABLE_KEY_ACCEPT,
            listener,
            null,
            null
        )
    }

    /**
     * A negative title resolves to R.string.empty. The accept button gets no listener.
     */
    open fun showErrorDialogRes(title: Int, @StringRes errorMessage: Int) {
        showCustomDialog(
            false,
            getString(if (title < 0) R.string.empty else title),
            getString(errorMessage),
            R.string.REUSABLE_KEY_ACCEPT, null, null,
            DialogInterface.OnClickListener { dialog, which -> ignoreDialog(dialog, which) }
        )
    }

    /**
     * Same as showErrorDialogRes, except that the caller's listener is attached to the accept
     * button.
     */
    open fun showErrorDialogWithListener(title: Int, @StringRes errorMessage: Int, listener: DialogInterface.OnClickListener) {
        showCustomDialog(
            false,
            getString(if (title < 0) R.string.empty else title),
            getString(errorMessage),
            R.string.REUSABLE_KEY_ACCEPT, listener, null, null
        )
    }

    /**
     * Only the title accepts -1 as "no title". The message is always resolved as a resource.
     */
    override fun showAlertDialog(
        title: Int, message: Int,
        neutralButton: Int, positiveListener: DialogInterface.OnClickListener
    ) {
        showCustomDialog(
            false,
            if (title == -1) "" else getString(title),
            getString(message),
            neutralButton, positiveListener, null, null
        )
    }

    override fun showAlertText(title: String, message: String) {
        // Does nothing while the progress dialog is already showing. Otherwise the dialog is
        // filled and shown on the UI thread.
        if (!progressDialog.isShowing()) runOnUiThread { updateProgressDialog(title, message) }
    }

    override fun setTitle(titleId: CharSequence?) {
        // Can be called from any thread, because the action bar title is set inside runOnUiThread.
        runOnUiThread { setTitleOnUi(titleId) }
    }

    override fun showTitledMessage(
        title: String, message: String,
        firstButton: Int, positiveListener: DialogInterface.OnClickListener
    ) {
        showCustomDialog(false, title, message, firstButton, positiveListener, null, null)
    }

    override fun showToast(errorMessage: String) {
        // Despite its name, this overload shows a non-cancelable error dialog whose accept button
        // dismisses it. The two-argument overload shows a real Toast.
        showErrorDialog(errorMessage, DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) })
    }

    override fun showStatusMessage(message: Int, duration: Int) {
        // Resolves the resource and uses the Toast overload, so the duration argument applies.
        showToast(getString(message), duration)
    }

    open fun showToast(message: String, duration: Int) {
        Toast.makeText(this@BaseActivity, message, duration).show()
    }

    fun allowAllOrientations() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    open fun showErrorWithListener(@StringRes errorMessage: Int, listener: DialogInterface.OnClickListener) {
        showErrorDialog(getString(errorMessage), listener)
    }

    open fun showErrorMessageRes(@StringRes errorMessage: Int) {
        showToast(getString(errorMessage))
    }

    open fun showGenericError() {
        showErrorDialog(getString(R.string.REUSABLE_KEY_GENERIC_ERROR),
            DialogInterface.OnClickListener { dialog, which -> dismissErrorDialog(dialog, which) })
    }

    /**
     * Requires an action bar; the !! throws when there is none. The same holds for
     * raiseAppBarElevation.
     */
    open fun resetAppBarElevation() { supportActionBar!!.elevation = 0f }

    open fun raiseAppBarElevation() { supportActionBar!!.elevation = 4f }
    // endregion

    // region Privados (privados e privately-used extras)
    private fun checkForAppUpdate() {
        // A new manager and listener are created on every check, replacing the fields set by any
        // earlier call.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        installStateUpdatedListener = InstallStateUpdatedListener { onInstallStateChanged(it) }

        // The first task's result decides whether a flexible update starts. A second request's
        // result resumes a downloaded or developer-triggered update.
        appUpdateInfoTask.addOnSuccessListener { info -> onAppUpdateInfo(info) }
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info -> onUpdateStateChanged(info) }
    }

    private fun onAppUpdateInfo(info: AppUpdateInfo) {
        // Results that arrive after the activity has dropped below STARTED are ignored, so no date
        // is saved and no flow starts.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
        lastUpdateStore.saveLastUpdateDate(sdf)
        // Unknown staleness becomes 0, which is below the threshold of 15, so a flexible update
        // never starts without a staleness value.
        val staleness = info.clientVersionStalenessDays() ?: 0
        when {
            // The listener is registered before the flow starts, so the DOWNLOADED state reaches
            // onInstallStateChanged.
            info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                    updatePriorityThreshold <= staleness -> {
                appUpdateManager.registerListener(installStateUpdatedListener)
                startFlexibleUpdate(info)
            }
            // When no update is available but the reported version code is above the fixed
            // constant in this condition, an unsupported-version message is shown. The message is
            // built from a format string with "cra" substituted into it.
            info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE &&
                    info.availableVersionCode() > 4992 -> {
                val error = String.format(
                    Locale.ROOT,
                    getString(R.string.ERROR_UNSUPPORTED_ANDROID_VERSION),
                    "cra"
                )
                showTitledMessage("", error, R.string.REUSABLE_KEY_ACCEPT, DialogInterface.OnClickListener { d, w -> dismissUpdateDialog(d, w) })
            }
        }
    }

    private fun onInstallStateChanged(installState: InstallState) {
        // Only the DOWNLOADED status reacts; every other install state is ignored.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) showUpdateSnackbar()
    }

    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        // If SendIntentException is thrown, it is swallowed and no flow is shown.
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, UPDATE_APP_CODE)
        } catch (_: IntentSender.SendIntentException) { }
    }

    /**
     * Handles a download that finished earlier by showing the restart snackbar. It also resumes an
     * immediate flow that is already in progress.
     */
    private fun onUpdateStateChanged(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) showUpdateSnackbar()
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startImmediateUpdate(appUpdateInfo)
        }
    }

    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, UPDATE_APP_CODE)
        } catch (_: IntentSender.SendIntentException) { }
    }

    private fun unregisterInstallListener() {
        // Needs both fields that checkForAppUpdate assigns.
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    private fun checkRootedDevice() {
        // Runs on every onResume. For each resume on a rooted device, it tracks an event, notifies
        // AppLogger and shows a dialog whose accept button finishes the activity.
        if (app.util2.RootChecker.isDeviceRooted()) {
            getRootDeviceEvents().trackEvent("EVENT_NOTIFY_ROOT_DEVICE")
            AppLogger.handleRootedDevice()
            runOnUiThread { showRootedDeviceDialog() }
        }
    }

    private fun applyLanguage(context: Context): Context {
        // The stored language string is turned directly into a Locale.
        val language: String = settingsRepository.getLanguage2()
        return updateContextLocale(context, Locale(language))
    }

    private fun showRootedDeviceDialog() {
        // If the injection scope is already closed, the dialog is skipped.
        try {
            showCustomDialog(
                false,
                getString(R.string.STRING_ERROR_MESSAGE_DIALOG_TITLE_ROOTED_DEVICES),
                getString(R.string.STRING_ERROR_MESSAGE_DIALOG_MESSAGE_ROOTED_DEVICES),
                R.string.REUSABLE_KEY_ACCEPT,
                DialogInterface.OnClickListener { _, _ -> finish() },
                null,
                null
            )
        } catch (_: ClosedScopeException) {
        }
    }

    private fun initZendesk(context: Context, language: String, configuration: Configuration) {
        // Zendesk is touched only when the stored configuration enables it. In that case the
        // resources are updated with the new configuration and Chat is initialised with the
        // account key from ZendeskConfig.
        AppPreferences.getInstance().getConfigurationResponse().let { config ->
            if (config.isShowZendesk()) {
                context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
                Chat.INSTANCE.init(App.getAppContext(), String(ZendeskConfig.getInstance().zendeskAccountKey))
            }
        }
    }

    /**
     * Order of steps: set the locale on the configuration, run the Zendesk init with it, make it
     * the JVM default, then return a new context built from that configuration.
     */
    private fun updateContextLocale(context: Context, locale: Locale): Context {
        val config = context.resources.configuration
        config.setLocale(locale)
        initZendesk(context, locale.toString(), config)
        Locale.setDefault(locale)
        return context.createConfigurationContext(config)
    }

    @SuppressLint("SimpleDateFormat")
    private fun checkUpdatePrompt() {
        // A resource flag can turn the update prompt off entirely.
        if (resources.getBoolean(R.bool.hiddenStatusUpdate)) return
        // Returns early when no fragment is visible or the visible one has no scope name.
        getCurrentFragment()?.getScopeName() ?: return

        try {
            val frg = getCurrentFragment()?.getScopeName()
            if (frg?.value == null) return
            val className = frg.value
            // The update check runs only while the bookshelf or catalog fragment is the visible
            // one.
            if (className == BookshelfFragment::class.java.name || className == CatalogFragment::class.java.name) {
                val util = configRepository.getLastUpdateDate()
                val sdf = SimpleDateFormat("yyyy/MM/dd")
                val date = sdf.format(Date())
                // An empty stored date triggers the check at once. A date stored earlier today
                // parses to midnight, which is before now, but its string equals today's, so the
                // check is skipped. A date from an earlier day proceeds to the check.
                if (util.isNotEmpty()) {
                    val update = sdf.parse(util).before(Date())
                    if (!update) return
                    val noUpdate = String.format(date, sdf)
                    val noUpdate2 = String.format(util, sdf)
                    if (noUpdate == noUpdate2) return
                }
                checkForAppUpdate()
            }
        } catch (_: ClosedScopeException) {
            // Ignora se o escopo de injeção já foi fechado
        }
    }

    /**
     * The snackbar stays until acted on. Its restart action completes the update, and the install
     * listener is unregistered right after showing it.
     */
    private fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            R.string.ALERT_APP_UPDATE,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            R.string.REUSABLE_KEY_RESTART,
            object : View.OnClickListener {
                override fun onClick(view: View) = onUpdateRestartClicked(view)
            })
        snackbar.setBackgroundTint(resources.getColor(R.color.app_color))
        snackbar.show()
        unregisterInstallListener()
    }

    private fun refreshCurrentFragment() {
        // BaseToolbarFragment and BaseFragment each refresh their own toolbar; any other fragment
        // is left as it is.
        when (val frg = getCurrentFragment()) {
            is BaseToolbarFragment -> frg.applyDefaultToolbar()
            is BaseFragment -> frg.refreshToolbar()
            else -> {}
        }
    }

    private fun setToolbarNavigation(icon: Drawable?) {
        // Always enables up and home navigation, with the back-button content description,
        // whatever icon is passed.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(icon)
            setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) { dialog.dismiss() }

    private fun dismissErrorDialog(dialog: DialogInterface, which: Int) { dialog.dismiss() }

    /**
     * Used as the second listener in showErrorDialogRes, where no second button id is given.
     */
    private fun ignoreDialog(dialog: DialogInterface, which: Int) {}

    private fun dismissUpdateDialog(dialog: DialogInterface, which: Int) { dialog.dismiss() }

    private fun updateProgressDialog(title: String, message: String) {
        // Skipped when the activity is finishing, so the dialog is not shown over a closing
        // window.
        if (!isFinishing) {
            progressDialog.setTitle(title)
            progressDialog.setMessage(message)
            progressDialog.setCancelable(false)
            progressDialog.show()
        }
    }

    private fun showCustomDialog(
        highPriority: Boolean, title: String, message: String,
        firstButton: Int?, firstListener: DialogInterface.OnClickListener?,
        secondButton: Int?, secondListener: DialogInterface.OnClickListener?
    ) {
        // Every dialog helper in this class comes through here, so callers on any thread end up on
        // the UI thread.
        runOnUiThread { showCustomAlert(highPriority, title, message, firstButton, firstListener, secondButton, secondListener) }
    }

    private fun showCustomAlert(
        highPriority: Boolean, title: String, message: String,
        firstButton: Int?, firstListener: DialogInterface.OnClickListener?,
        secondButton: Int?, secondListener: DialogInterface.OnClickListener?
    ) {
        // One shared builder is reused for every dialog. Every caller in this class passes
        // highPriority as false, so all these dialogs are non-cancelable.
        alertDialogBuilder
            .setCancelable(highPriority)
            .setTitle(title)
            .setMessage(message).also {
                // A button is added only when its id is non-null. That is how one-button and
                // two-button dialogs share this path.
                firstButton?.let { btn -> it.setPositiveButton(btn, firstListener) }
                secondButton?.let { btn -> it.setNegativeButton(btn, secondListener) }
                it.show()
            }
    }

    private fun setTitleOnUi(titleText: CharSequence?) {
        supportActionBar?.title = titleText
    }
    // endregion

    // region Update actions
    private fun onUpdateRestartClicked(view: View) {
        // Installs the flexible update that has already downloaded; the install restarts the app.
        appUpdateManager.completeUpdate()
    }

    /**
     * Each getter resolves an AnalyticsTracker from Koin at call time; all three ask for the same
     * type.
     */
    private fun getAcceptUpdateEvents(): AnalyticsTracker = get()
    private fun getDiscardUpdateEvents(): AnalyticsTracker = get()
    private fun getRootDeviceEvents(): AnalyticsTracker = get()

    companion object {
        // The request code passed to both update flows and matched in onActivityResult.
        private const val UPDATE_APP_CODE = 16
    }
    // endregion
}
