/*
 * Exposes a Boolean flow for a user and device, returned unchanged from the repository's
 * putDeleteAccount call.
 */
package app.usecases

import device.Device
import app.repository.VelvitroRepository as AppRepository
import kotlinx.coroutines.flow.Flow

class DeviceAccessUseCase(private val repository: AppRepository) {
    fun observeDeviceAccess(userId: String, device: Device): Flow<Boolean> {
         return repository.putDeleteAccount(userId, device)
    }
}
