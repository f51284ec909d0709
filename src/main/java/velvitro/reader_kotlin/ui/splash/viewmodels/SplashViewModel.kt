/*
 * Decides where the splash screen leads and publishes that choice as a ViewState through a
 * read-only StateFlow. allRequest picks the path from the auto-login availability and
 * refresh-token checks, then starts one or two flow collectors that each write the same
 * _viewState. The scope opened in init is destroyed in onCleared, while the global favorite-status
 * collector runs outside it.
 */
package velvitro.reader_kotlin.ui.splash.viewmodels

import app.viewmodel.FavoriteStatusSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.intents.CheckScreenIntent
import app.login.token.TokenStatusUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import pp.AppSettingsSource
import app.core.http.CookieHelper
import app.usecases.IsAvailableUseCase
import app.usecases.IsEnabledUseCase

class SplashViewModel constructor(
    uiDispatcher: CoroutineDispatcher,
    private val isPossibleAutoLogin: IsAvailableUseCase,
    private val pendingDeeplinking: AppSettingsSource,
    private val updateAllClient: FavoriteStatusSource,
    private val updateLoginOTK: TokenStatusUseCase,
    private val hasRefreshToken: IsEnabledUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts as Idle, and every later value comes from a collector, so when two requests run
     * together the last emission wins.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    init {
        initScope()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Example: auto login is available, the refresh token is disabled and remember is selected, so
     * the stored session id is overwritten and cookies are cleared, then requestLogin and
     * updateGlobalClientLibrary start together and race on _viewState; any other combination only
     * runs updateClientLibrary.
     */
    fun allRequest(isRememberUserLoggedSelected: Boolean) {
        if (isPossibleAutoLogin.isAvailable() && !hasRefreshToken.isEnabled()) {
            if (isRememberUserLoggedSelected) {
                handlePreferences.setStringValue("sessionId", "")
                CookieHelper.clearCookies()
            }
            requestLogin()
            updateGlobalClientLibrary()
        } else {
            updateClientLibrary()
        }
    }

    /**
     * A true emission maps to LoggedIn, while false or an exception thrown in the flow maps to
     * Error.
     */
    private fun requestLogin() = launch {
        updateLoginOTK.observe()
            .onStart {}
            .catch {
                _viewState.value = ViewState.Error
            }
            .collect {
                if (it) {
                    _viewState.value = ViewState.LoggedIn
                } else {
                    _viewState.value = ViewState.Error
                }
            }
    }

    /**
     * Reflects only the auto-login availability check and ignores the refresh-token state.
     */
    fun isUserLogged(): Boolean {
        return isPossibleAutoLogin.isAvailable()
    }

    /**
     * The refresh token is checked again at each emission: true with it enabled gives LoggedIn,
     * true without it gives NeedsLogin, and false or an error gives NotLoggedIn.
     */
    private fun updateClientLibrary() = launch {
        updateAllClient.observeFavorite("CRA")
            .onStart {}
            .catch {
                _viewState.value = ViewState.NotLoggedIn
            }
            .collect {
                if (it) {
                    if (hasRefreshToken.isEnabled()) {
                        _viewState.value = ViewState.LoggedIn
                    } else {
                        _viewState.value = ViewState.NeedsLogin
                    }
                } else {
                    _viewState.value = ViewState.NotLoggedIn
                }
            }
    }

    // Runs outside the view model scope so it is not cancelled when the view model is cleared
    private fun updateGlobalClientLibrary() {
        GlobalScope.launch {
            updateAllClient.observeFavorite("CRA")
                .onStart { }
                .catch {
                    _viewState.value = ViewState.NotLoggedIn
                }
                .collect {
                    if (it) {
                        _viewState.value = ViewState.NeedsLogin
                    } else {
                        _viewState.value = ViewState.NotLoggedIn
                    }
                    // Fires after every emitted value once the state is set, but not when the flow
                    // fails into catch.
                    CheckScreenIntent().launch()
                }
        }
    }

    fun pendingDeepLinking(data: String) {
        pendingDeeplinking.add(data)
    }

    /**
     * Idle is only the initial value and is never set again.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object NotLoggedIn : ViewState()
        object NeedsLogin : ViewState()
        object LoggedIn : ViewState()
        object Error : ViewState()
    }
}
