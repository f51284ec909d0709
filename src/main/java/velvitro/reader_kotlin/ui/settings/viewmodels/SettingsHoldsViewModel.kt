/*
 * Sends the user's auto-accept-holds choice and reads the current setting for the local user,
 * publishing results through two streams. Both request methods start a coroutine that resets
 * `viewState` to Idle when its flow starts, then sets `Content` once a result or completion
 * arrives; `holdChecked` carries the value read back. Saving locally and the pending-settings flag
 * are handled only by `notifyAutoAcceptHolds`.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecase.SetPendingSettings
import usecases.GetLocalUserId
import usecases.GetPatronsAutoAcceptHolds
import usecases.PostPatronsAutoAcceptHolds
import usecases.StoreSettingsAutoAcceptHolds

class SettingsHoldsViewModel(
  uiDispatcher: CoroutineDispatcher,
  private val postPatronsAutoAcceptHolds: PostPatronsAutoAcceptHolds,
  private val getLocalUserId: GetLocalUserId,
  private val getPatronsAutoAcceptHolds: GetPatronsAutoAcceptHolds,
  private val setPendingSettings: SetPendingSettings,
  private val storeSettingsAutoAcceptHolds: StoreSettingsAutoAcceptHolds
) : ScopedViewModel(uiDispatcher) {

  private val _holdChecked = MutableLiveData<Boolean>()
  val holdChecked: LiveData<Boolean> = _holdChecked

  /**
   * Starts Idle, so collectors see a defined state before any request runs.
   */
  private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
  val viewState: StateFlow<ViewState> get() = _viewState

  /**
   * Represent the current state of loading component UI
   */
  sealed class ViewState {

    /**
     * Initial or empty state
     */
    object Idle : ViewState()

    /**
     * Result of a request, with its success flag and optional error message
     */
    data class Content(
      val success: Boolean = false,
      val emptyData: Boolean = false,
      val errorMessage: String? = null
    ) : ViewState()
  }

  init {
    initScope()
  }

  /**
   * Notifying status for accepting holds automatically.
   */
  fun notifyAutoAcceptHolds(accept: Boolean) = launch {
    postPatronsAutoAcceptHolds.post(accept)
      .onStart { _viewState.value = ViewState.Idle }
      .onCompletion {
        // `onCompletion` runs on both normal and exceptional completion of the post flow.
        _viewState.value = ViewState.Content(success = true)
        setPendingSettings.execute(false)
        // The store call returns a cold flow, so nothing is saved unless it is collected here.
        storeSettingsAutoAcceptHolds.store(accept).collect()
      }.catch {
        // Reached only when the post flow or `onCompletion` throws; it runs after `onCompletion`,
        // so its state and `true` pending flag are the last written.
        _viewState.value = ViewState.Content(success = false)
        storeSettingsAutoAcceptHolds.store(accept).collect()
        setPendingSettings.execute(true)
      }.collect()
  }

  /**
   * Get auto accept holds status
   */
  fun requestAutoAcceptHolds() = launch {
    // Has no `catch`, so an error from this flow ends the coroutine without changing `viewState`.
    getPatronsAutoAcceptHolds.get(getLocalUserId.execute())
      .onStart { _viewState.value = ViewState.Idle }
      .collect {
        // Runs for each emitted value, setting `Content` before publishing the checked status.
        _viewState.value = ViewState.Content(success = true)
        _holdChecked.value = it
      }
  }
}
