/*
 * Runs a reminder list screen by wiring callbacks on an injected ReminderAdapter, loading
 * reminders from a use case into it, and publishing progress through a ViewState flow. Loading,
 * toggling and deleting each run as a coroutine job in the scope that init opens and onCleared
 * destroys. Clicks and delete requests from the adapter are only published as SelectedItem or
 * DeleteItems states; nothing is deleted until deleteItems is called.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsTracker
import app.library.type.LibraryType
import app.usecase4.GetAllRemindersUseCase
import app.usecase4.ObserveReminderStateUseCase
import app.usecase4.UpdateReminderUseCase
import kotlinx.coroutines.CoroutineDispatcher
import mapper.toReminderModel
import mapper.toReminderRow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import reminder.ReminderAdapter
import reminder.model.Reminder
import usecases.GetConfigurationUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ReminderViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getAllReminder: GetAllRemindersUseCase,
    private val updateReminder: UpdateReminderUseCase,
    private val deleteReminder: ObserveReminderStateUseCase,
    private val getConfiguration: GetConfigurationUseCase,
    private val analytics: AnalyticsTracker,
) : ScopedViewModel(uiDispatcher) {

    val adapter: ReminderAdapter by inject()

    /**
     * Starts as Empty, and every load or delete resets it to Empty before working, so Empty
     * doubles as the in-progress state.
     */
    private val _viewState: MutableStateFlow<ViewState> =
        MutableStateFlow(ViewState.Empty)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    private val _isEmpty  = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> = _isEmpty

    /**
     * initScope must come first so the scope exists before any listener can launch a job.
     */
    init {
        initScope()
        initListeners()
    }

    private fun initListeners() {
        // The positions are ignored; a move triggers a full reload from the use case.
        adapter.onItemMovedListener = { fromPosition, toPosition ->
            loadData()
        }
        // Because StateFlow drops a value equal to the current one, clicking the same reminder
        // twice in a row emits SelectedItem only once.
        adapter.onItemClickListener = {
            _viewState.value = ViewState.SelectedItem(it!!.id)
        }
        // The event name follows the reminder's new enabled flag, then the change is persisted.
        adapter.selectionListener = {
            analytics.trackEvent(if(it.enabled) "EVENT_ACTIVATE_REMINDER" else "EVENT_DEACTIVATE_REMINDER")
            updateAlarm(it)
        }
        adapter.onItemsDeletedListener = {
            _viewState.value = ViewState.DeleteItems(it)
        }
    }

    /**
     * The configured customer type string goes through LibraryType.fromString, and the result is
     * true only when that type reports isLearning.
     */
    fun isCustomKey(): Boolean =
        LibraryType.fromString(getConfiguration.execute()?.customerTypeData?.type).isLearning()

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Collects the update flow to its end and ignores whatever it emits.
     */
    private fun updateAlarm(it: Reminder): Job {
        return launch {
            updateReminder.execute(it.toReminderModel()).collect()
        }
    }

    /**
     * Each reminder's delete flow is merged concurrently by flatMapMerge, and every value any of
     * them emits reloads the adapter and relaunches loadData. The final Content reads
     * adapter.itemCount at the moment the merged flow ends.
     */
    fun deleteItems(listIdsDelete: List<Reminder>): Job {
        return launch {
            listIdsDelete
                .map { it }
                .asFlow()
                .onEach {
                    it.toString()
                }
                .flatMapMerge {
                    deleteReminder.execute(it.id)
                }
                .onStart {
                    _viewState.value = ViewState.Empty
                }
                .onCompletion {
                    _viewState.value = ViewState.Content(success = true, emptyData = adapter.itemCount == 0)
                }
                .collect {
                    adapter.reloadData()
                    loadData()
                }
        }
    }

    /**
     * Each emitted list replaces the adapter's rows from position 0; an empty list gives
     * Content(success = true, emptyData = true), and an error gives Content(success = false)
     * carrying its localized message.
     */
    fun loadData(): Job {
        return launch {
            getAllReminder.execute()
                .onStart {
                    _viewState.value = ViewState.Empty
                }
                .catch { error ->
                    _viewState.value = ViewState.Content(
                        success = false,
                        emptyData = false,
                        errorMessage = error.localizedMessage
                    )
                }
                .collect { reminder ->
                    adapter.replaceItems(0,reminder.map { it.toReminderRow() } )
                    _viewState.value = ViewState.Content(success = true, emptyData = reminder.isEmpty())
                }
        }
    }

    fun notifyOnHiddenChanged(hidden: Boolean) {
        adapter.onHiddenChanged(hidden)
    }

    sealed class ViewState {
        object Empty : ViewState()
        data class SelectedItem(val id: Int): ViewState()
        data class DeleteItems(val listIdsDelete: List<Reminder>): ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }
}
