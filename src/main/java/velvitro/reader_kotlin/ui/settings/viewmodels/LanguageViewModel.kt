/*
 * Sends a chosen language code to a remote-config use case and records the outcome in settings.
 * The view model exposes a state flow that starts as Idle. Its one action runs only when the
 * session's stored language matches the given code.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import app.session.SessionPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecase.PostPatronsConfigLocale
import usecase.SetPendingSettings
import usecase.StoreSettingsLanguage

class LanguageViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val handlerPreferences: SessionPreferences,
    private val postPatronsConfigLocale: PostPatronsConfigLocale,
    private val setPendingSettings: SetPendingSettings,
    private val storeSettingsLanguage: StoreSettingsLanguage
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Idle : UiState()
    }

    /**
     * Only this class can write the state; the activity reads it through viewState.
     */
    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> get() = _viewState

    /**
     * Launches in the ScopedViewModel scope and compares ignoring case, so a stored "ES" matches a
     * code of "es"; a mismatch does nothing.
     */
    fun postPatronsConfigLocale(codeLanguage: String): Job = launch {
        if (handlerPreferences.getLanguage2().equals(codeLanguage, true)) {
            postPatronsConfigLocale.execute(codeLanguage)
                .onStart {
                    //No data
                }
                .catch {
                    // On failure the pending flag is set to false and the language is stored, and
                    // the error is not rethrown.
                    setPendingSettings.execute(false)
                    storeSettingsLanguage.execute(codeLanguage)
                }
                .onCompletion {
                    // Runs after success and also after catch has handled an error, so the
                    // language is stored again and the pending flag ends true either way.
                    storeSettingsLanguage.execute(codeLanguage)
                    setPendingSettings.execute(true)
                }.collect { }
        }
    }
}
