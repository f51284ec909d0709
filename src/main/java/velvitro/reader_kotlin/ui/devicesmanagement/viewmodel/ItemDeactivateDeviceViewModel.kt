/*
 * A row view model that bind fills from a DeviceUi; titleDevice and status read deviceName and
 * lastUse directly, so they change whenever bind runs.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.devices.DeviceUi
import java.text.DateFormat
import java.util.Date

/**
 * One row of the device list: the device's name and model, when it was last used, and whether it
 * is active.
 */
class ItemDeactivateDeviceViewModel {

    val deviceName = MutableLiveData<String>()
    val deviceModel = MutableLiveData<String>()
    val lastUse = MutableLiveData<String>()
    val active = MutableLiveData<Boolean>()

    /** What the row's binding shows: the device's name as its title and its last use as its status. */
    val titleDevice: LiveData<String> get() = deviceName
    val status: LiveData<String> get() = lastUse

    fun bind(item: DeviceUi) {
        deviceName.value = item.deviceName.orEmpty()
        deviceModel.value = item.deviceModel.orEmpty()
        // The last change, or the creation when the device was never changed.
        val date = item.modificationDate?.takeIf { it > 0 } ?: item.createdDate ?: 0L
        // Zero means no date and shows an empty string; otherwise the default locale's MEDIUM date
        // format is used.
        lastUse.value = if (date > 0) DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(date)) else ""
        active.value = item.active
    }
}
