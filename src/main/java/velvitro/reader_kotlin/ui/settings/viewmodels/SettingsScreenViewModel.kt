/*
 * Stores the screen-power and theme settings and reads the accessibility flag from configuration.
 * notifyThemeChanged stores the chosen mode inside a coroutine. For each boolean that flow emits,
 * it sets the app-wide night mode and restarts the app at SplashActivity through resetApp.
 * notifyScreenPowerOn stores its value directly without launching anything. viewState has only
 * Idle and is never changed here.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import usecases.GetConfigurationUseCase
import usecases.StoreSettingsMode
import usecases.StoreSettingsScreenPowerOn

class SettingsScreenViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val storeSettingsScreenPowerOn: StoreSettingsScreenPowerOn,
    private val storeSettingsMode: StoreSettingsMode,
    private val getConfiguration: GetConfigurationUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _viewState: MutableStateFlow<ScreenViewState> =
        MutableStateFlow(ScreenViewState.Idle)
    val viewState: StateFlow<ScreenViewState> = _viewState

    init {
        initScope()
    }

    // Restarts the app from the splash screen so the new theme is applied
    private fun resetApp() {
        val context = context
        val mainActivity = Intent(context, SplashActivity::class.java)
        // CLEAR_TOP removes any activities above an existing SplashActivity in its task.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        mainActivity.action = Intent.ACTION_MAIN
        App.getCurrentActivity().startActivity(mainActivity)
        // The current activity is finished after launching the splash, so it is not left behind
        // the restarted screen.
        App.getCurrentActivity().finish()
    }

    /**
     * Returns false when the configuration is null or its showAccessibility is null.
     */
    fun isAccessibleActive() =
        getConfiguration
            .execute()?.showAccessibility
            ?: false

    fun notifyScreenPowerOn(screenPowerOn: Boolean) {
        // Not launched in a coroutine, so the store runs on the caller's thread.
        storeSettingsScreenPowerOn.execute(screenPowerOn)
    }

    fun notifyThemeChanged(isDarkTheme: Boolean) {
        launch {
            storeSettingsMode.execute(isDarkTheme)
                .collect {
                    // The emitted value, not isDarkTheme, picks the mode; for example, requesting
                    // dark and receiving false sets MODE_NIGHT_NO.
                    if (it) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    // Runs after every emission, whichever mode was set.
                    resetApp()
                }
        }
    }

    sealed class ScreenViewState {
        object Idle : ScreenViewState()
    }
}
