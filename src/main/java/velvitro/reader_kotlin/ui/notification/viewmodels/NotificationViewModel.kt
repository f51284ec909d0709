/*
 * Backs a notification list screen by turning use-case flows and adapter callbacks into single-use
 * view states and error messages. Actions from the adapter, such as scrolling, tapping, changing
 * items or leaving selection mode, come in through callbacks wired at construction. Loading,
 * marking read and deleting each run in a launched coroutine that collects a use-case flow and
 * updates the injected adapter and `_viewState`. Screens observe `viewState` as a StateFlow and
 * `showError` as LiveData.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.records.binding.SingleUseValue
import androidx.recyclerview.widget.DefaultItemAnimator as ItemAnimator
import app.analytics2.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import notification.UiNotification
import notifications.NotificationListAdapter
import mapper.toNotificationModel
import mapper.toUiNotification
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import usecases.DeleteNotificationUseCase as DeleteNotification
import usecase.GetNotificationList
import usecase.PostNotificationRead

@Suppress("TooManyFunctions", "UnnecessaryLet")
class NotificationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getNotificationList: GetNotificationList,
    private val deleteNotification: DeleteNotification,
    private val postNotificationRead: PostNotificationRead
) : ScopedViewModel(
    uiDispatcher
) {

    /**
     * When true, every successful page load also auto-selects an item from that page.
     */
    var needsPreselect: Boolean = false

    /**
     * Each state is wrapped in a new SingleUseValue, so repeating the same state still yields a
     * fresh value.
     */
    private val _viewState: MutableStateFlow<SingleUseValue<ViewState>> =
        MutableStateFlow(SingleUseValue(ViewState.InitialState))

    private val _showError = MutableLiveData<String>()

    val adapter: NotificationListAdapter by inject()
    val customAnimator = ItemAnimator()
    val analytics: AnalyticsTracker by inject()

    /**
     * Runs after the property declarations above it, so the injected adapter is resolved here as
     * soon as the view model is built.
     */
    init {
        initListeners()
    }

    val showError: LiveData<String>
        get() = _showError

    val viewState: StateFlow<SingleUseValue<ViewState>>
        get() = _viewState


    /**
     * Picks the first item that is already read, or else the first item. For example, [unread A,
     * read B, unread C] selects B, and [unread A, unread C] selects A. An empty page selects
     * nothing.
     */
    private fun autoSelectFirstReadOrFirstUnread(list: List<UiNotification>) {
        list.takeIf{ it.isNotEmpty() }?.let {
            val item = list.firstOrNull { !it.unread }
            onItemClicked(item ?: list.first())
        }
    }

    /**
     * The adapter's scroll callback calls loadData directly, so pagination goes through the same
     * path as the first load.
     */
    private fun initListeners() {
        adapter.apply {
            onScrolled = ::loadData
            onItemClick = { onItemClicked(it!!) }
            onItemsChanged = {
                _viewState.value = SingleUseValue(ViewState.DeleteDialog(it))
            }
            onExitSelection = { _viewState.value = SingleUseValue(ViewState.LoadingState) }
            onSelectionStateChanged = {
                _viewState.value = SingleUseValue(ViewState.ShowSelectable(it))
            }
        }
    }

    /**
     * Starts marking the item read without waiting for it, then emits Navigation, then marks the
     * row as selected.
     */
    private fun onItemClicked(uiNotification: UiNotification) {
        markedRead(uiNotification)
        _viewState.value = SingleUseValue(ViewState.Navigation(uiNotification))
        adapter.setSelectedNotification(uiNotification.notificationId)
    }

    /**
     * Deletes only the items the adapter holds now, not pages that have not been loaded yet.
     */
    fun deleteAllNotifications() {
        analytics.trackEvent("EVENT_DELETE_ALL_NOTIFICATION_WITHIN_SECTION")
        val list = adapter.items as List<UiNotification>
        notifyDeleteNotifications(list)
    }

    /**
     * Sets EmptyState at once, without waiting for the delete coroutine to finish.
     */
    fun notifyCancelNotifications(item: List<UiNotification>) {
        notifyDeleteNotifications(item)
        _viewState.value = SingleUseValue(ViewState.EmptyState)
    }

    /**
     * Does nothing for items that are already read. Failures are caught with no handling, so the
     * item stays unread with no message. Each emission clears the local flag and asks the adapter
     * to highlight the row.
     */
    private fun markedRead(uiNotification: UiNotification) = launch {
        if (!uiNotification.unread) return@launch
        postNotificationRead(
            listOf(uiNotification.toNotificationModel())
        ).onCompletion {
        }.catch {
        }.collect {
            uiNotification.unread = false
            adapter.highlightNotification(
                idNotification = uiNotification.notificationId
            )
        }

    }

    private fun notifyDeleteNotifications(
        list: List<UiNotification>
    ) = launch {
        // A single item logs the single-delete event, and any other size, including zero, logs the
        // several-delete event.
        if (list.size == 1) {
            analytics.trackEvent("EVENT_DELETE_NOTIFICATION_WITHIN_SECTION")
        } else {
            analytics.trackEvent("EVENT_DELETE_SEVERAL_NOTIFICATIONS")
        }
        val ids = list.map { it.notificationId }
        deleteNotification(ids)
            .onStart {
                _viewState.value = SingleUseValue(ViewState.InitialState)
            }.onCompletion {
                val emptyData = adapter.itemCount == 0
                _viewState.value = SingleUseValue(
                    ViewState.Content(
                        success = true,
                        emptyData = emptyData
                    )
                )
            }.catch {
                _viewState.value = SingleUseValue(ViewState.EmptyState)
                _showError.value = it.message
            }
            .collect {
                it.forEach {
                    adapter.scrollToNotification(it)
                }
            }
    }


    /**
     * Defaults to the first page. The offset also tells the adapter where to insert the results.
     */
    fun loadData(
        offset: Int = 0,
        limit: Int = PaginationRecyclerView.pageSize
    ) = launch {
        getNotificationList(offset, limit)
            .onStart {
                _viewState.value = SingleUseValue(ViewState.InitialState)
            }.catch {
                _viewState.value = SingleUseValue(ViewState.Content(
                    success = false,
                    emptyData = false,
                    errorMessage = it.localizedMessage
                ))
            }.collect {
                val list = it.map { it.toUiNotification() }
                adapter.insertNotifications(offset, list)
                // Checks the whole adapter, not only this page, so an empty later page still
                // reports that data exists.
                val emptyData = adapter.itemCount == 0
                _viewState.value = SingleUseValue(ViewState.Content(
                    success = true,
                    emptyData = emptyData
                ))
                if (needsPreselect){
                    autoSelectFirstReadOrFirstUnread(list)
                }
            }
    }

    /**
     * Only unread items are posted. If there are none, it returns before any state is emitted.
     */
    fun markedAllRead() = launch {
        analytics.trackEvent("EVENT_MARK_READ_ALL_NOTIFICATIONS_WITHIN_SECTION")
        val list = (adapter.items as List<UiNotification>).filter { it.unread }
        val markedList = list.map { it.toNotificationModel() }
        if (markedList.isEmpty()) return@launch
        postNotificationRead(markedList)
            .onStart {
                _viewState.value = SingleUseValue(ViewState.InitialState)
            }.onCompletion {
                val emptyData = adapter.itemCount == 0
                _viewState.value = SingleUseValue(
                    ViewState.Content(
                        success = true,
                        emptyData = emptyData
                    )
                )
            }.catch {
                _viewState.value = SingleUseValue(ViewState.EmptyState)
                _showError.value = it.message
            }
            .collect {
                // Each emission reloads the first page in a separate coroutine, independent of
                // this flow's completion.
                loadData()

            }
    }

    /**
     * Passes the screen's visibility change straight to the adapter.
     */
    fun notifyOnHiddenChanged(hidden: Boolean) {
        adapter.onHiddenChanged(hidden)
    }

    fun initUiState() {
        _viewState.value = SingleUseValue(ViewState.EmptyState)
    }


    /**
     * These are the states the screen reacts to. Navigation, DeleteDialog and ShowSelectable carry
     * data for one-off actions, and the others describe list or loading status.
     */
    sealed class ViewState {
        object EmptyState : ViewState()
        object InitialState : ViewState() //La primera vez que entras con el estado en carga

        object LoadingState : ViewState()

        data class Content(
            val success: Boolean = false, // al principio no hay nada
            val emptyData: Boolean = false, //lo mismo para el vacío
            val errorMessage: String? = null //no hay mensaje de error

        ) : ViewState()

        data class Navigation(
            val uiNotification: UiNotification
        ) : ViewState()  // la notificación a la que navegamos

        /**
         * Carries the list that the adapter's onItemsChanged callback hands over for confirmation.
         */
        data class DeleteDialog(val uiNotification: List<UiNotification>) :
            ViewState()

        data class ShowSelectable(
            val show: Boolean
        ) : ViewState()


    }


}
