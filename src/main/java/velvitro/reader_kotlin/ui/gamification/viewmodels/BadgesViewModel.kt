/*
 * Turns a stream of profile sections into a screen state and the rows of a badge list. loadData
 * starts a coroutine on the UI dispatcher that collects the sections flow from the use case. The
 * start of collection sets Loading, and each emission sets Loaded and pushes the mapped rows into
 * the injected adapter. A failure becomes Error or NoConnection, depending on a connectivity
 * check. The coroutine scope is created in init and destroyed in onCleared.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import gamification.adapters.ItemBadgeGroupAdapter
import androidx.recyclerview.widget.DefaultItemAnimator as ItemAnimator
import domain.ProfileSection as Section
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.mapper.toBlockDto
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import profile.usecase.SectionsUseCase

class BadgesViewModel(uiDispatcher: CoroutineDispatcher, private val loadBadges: SectionsUseCase) :
    ScopedViewModel(uiDispatcher) {
  val customAnimator = ItemAnimator()
  private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
  val viewState: StateFlow<ViewState> = _viewState
  /**
   * Resolved lazily from Koin on first access, so the same adapter instance receives every update
   * from loadData.
   */
  val adapter: ItemBadgeGroupAdapter by inject()

  init {
    this.initScope()
  }

  override fun onCleared() {
    // The scope is destroyed before the base class clears, so running collection is cancelled with
    // the view model.
    this.destroyScope()
    super.onCleared()
  }

  sealed class ViewState {
    data class Error(private val error: String) : ViewState()

    object Loaded : ViewState()

    object Loading : ViewState()

    object NoConnection : ViewState()
  }

  fun loadData() {
    // catch only sees failures from observeSections and its upstream; an exception thrown inside
    // the collect block is not handled here.
    launch(uiDispatcher) {
      loadBadges.observeSections()
          .onStart { _viewState.value = ViewState.Loading }
          .catch { cause ->
            when (isConnectionAvailable()) {
              // Falls back to an empty string when the throwable has no localized message.
              true -> _viewState.value = ViewState.Error(cause.localizedMessage ?: "")
              false -> _viewState.value = ViewState.NoConnection
            }
          }
          .collect { flow ->
            "collect $flow"
            // Runs on every emission, so each new list of sections replaces the adapter's previous
            // rows.
            _viewState.value = ViewState.Loaded
            adapter.updateItems(flow.map { item: Section -> item.toBlockDto() })
          }
    }
  }
}
