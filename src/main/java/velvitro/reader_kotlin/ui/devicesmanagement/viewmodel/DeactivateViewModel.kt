/*
 * Loads the patron's devices for the local user id and library client id, keeps the active ones in
 * a private list that the adapter mirrors, and deactivates a device when its row is clicked. A
 * click maps the row back to its Device by id and sends a copy with active false. On success the
 * device is removed from both the list and the adapter. Progress and results share one StateFlow.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import app.devices.DeviceUi
import app.usecase.DeviceListUseCase
import app.usecase.DeviceUpdateUseCase
import device.Device
import devices.DevicesAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import usecases.GetLocalUserId
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's active devices; deactivating one frees a place, so a login that hit the device
 * limit can be done again.
 */
class DeactivateViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val currentDevicesUseCase: DeviceListUseCase,
    private val getLocalUserId: GetLocalUserId,
    private val deviceUpdateUseCase: DeviceUpdateUseCase,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()

        /** confirmed: a device was deactivated; otherwise message tells why not. */
        data class Finished(val confirmed: Boolean, val message: String?) : UiState()
    }

    /**
     * Keeps full Device objects because the adapter is given only DeviceUi values and deactivate
     * needs a Device to copy.
     */
    private val devices = mutableListOf<Device>()
    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState>
        get() = _viewState

    /**
     * The click listener is set once when the adapter is built, so every row click starts
     * deactivate with that row's DeviceUi.
     */
    val adapter: DevicesAdapter = DevicesAdapter().apply { setOnClick { deactivate(it) } }

    fun getDeviceActive(): Job = launch {
        currentDevicesUseCase(getLocalUserId.execute(), handlePreferences.getLibraryClientId())
            .onStart { _viewState.value = UiState.Loading }
            .catch { _viewState.value = UiState.Finished(false, it.localizedMessage) }
            .collect {
                setDevicesItems(it)
                // A successful load returns to Idle, so Finished only appears after a deactivation
                // or a failed load.
                _viewState.value = UiState.Idle
            }
    }

    /** Only active devices are listed. */
    fun setDevicesItems(items: List<Device>) {
        devices.clear()
        devices.addAll(items.filter { it.active })
        adapter.setDevices(devices.map { it.toUi() })
    }

    fun deactivate(item: DeviceUi): Job = launch {
        // A row whose id is not in the list ends the coroutine with no request and no state
        // change.
        val device = devices.firstOrNull { it.id == item.id } ?: return@launch
        deviceUpdateUseCase(device.copy(active = false))
            .onStart { _viewState.value = UiState.Loading }
            .catch { _viewState.value = UiState.Finished(false, it.localizedMessage) }
            .collect {
                devices.remove(device)
                adapter.removeDevice(item)
                _viewState.value = UiState.Finished(true, null)
            }
    }

    /** Leaving without a place freed: the login is not completed, so its user id is dropped. */
    fun deleteUserId() {
        handlePreferences.setUserId("")
    }

    private fun Device.toUi() =
        DeviceUi(id, deviceName, clientCode, userId, deviceModel, active, modificationDate, createdDate, deviceId)
}
