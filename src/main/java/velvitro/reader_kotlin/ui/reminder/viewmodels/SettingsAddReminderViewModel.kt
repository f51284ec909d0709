/*
 * Loads a reminder for editing and saves form values as a new or updated reminder. loadData fills
 * reminderSelected and publishes it through viewState; createOrUpdateAlarm then writes onto that
 * same object, or onto a new Reminder if none was loaded. isRefresh reports each completed save or
 * update.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.model.Reminder
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import app.usecase4.GetReminderUseCase
import app.usecase4.SaveReminderUseCase
import app.usecase4.UpdateReminderUseCase

class SettingsAddReminderViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val updateReminder: UpdateReminderUseCase,
    private val getReminderById: GetReminderUseCase,
    private val addReminder: SaveReminderUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Set by loadData and mutated by createOrUpdateAlarm, so an edit after a load changes the
     * loaded object itself.
     */
    private var reminderSelected: Reminder? = null

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _isEmpty: MutableLiveData<Boolean> = MutableLiveData()
    val isEmpty: LiveData<Boolean> = _isEmpty

    private val _isRefresh: MutableLiveData<Boolean> = MutableLiveData()
    val isRefresh: LiveData<Boolean> = _isRefresh

    init {
        initScope()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Any negative id, e.g. -1, skips the fetch, so viewState keeps its current value.
     */
    fun loadData(reminderId: Int): Job = launch {
        if (reminderId >= 0) {
            getReminderById.execute(reminderId)
                .onStart {
                    // Loaded is emitted when collection starts, before any reminder arrives.
                    _viewState.value = ViewState.Loaded
                }.catch {
                    // On an upstream error the state becomes Content with success false and the
                    // exception's message.
                    _viewState.value = ViewState.Content(success = false, data = null, errorMessage = it.localizedMessage)
                }.collect {
                    reminderSelected = it
                    _viewState.value = ViewState.Content(success = true, data = reminderSelected)
                }
        }
    }

    fun createOrUpdateAlarm(interval: Long, title: String, isEnabled: Boolean, daySelected: String, isUpdate: Boolean) {
        if (reminderSelected == null) {
            // With no prior load, a blank Reminder is created so the assignments below have a
            // target.
            reminderSelected = Reminder()
        }
        reminderSelected?.let {
            it.interval = interval
            it.title = title
            it.isEnabled = isEnabled
            it.repeat = daySelected
        }
        launch {
            // The isUpdate flag alone, not whether a reminder was loaded, picks save or update.
            if (isUpdate.not()) {
                addReminder.execute(reminderSelected!!)
                    .onStart {
                    }
                    .catch {
                    }
                    .collect {
                        // When the flow fails, catch emits nothing, so isRefresh is left
                        // unchanged.
                        _isRefresh.value = true
                    }
            } else {
                updateReminder.execute(reminderSelected!!)
                    .onStart {
                    }
                    .catch {
                    }
                    .collect {
                        _isRefresh.value = true
                    }
            }

        }
    }

    /**
     * Idle is the initial state and Loaded marks a fetch underway.
     */
    sealed class ViewState {
        object Idle : ViewState()
        data class Content(
            val success: Boolean = false,
            val data: Reminder?,
            val errorMessage: String? = null
        ) : ViewState()
        object Loaded : ViewState()
    }
}
