/*
 * Invoked like a function, it hands the device to the repository's deactivation call and returns
 * its Flow.
 */
package app.usecase

import device.Device
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class DeviceUpdateUseCase(
    private val repository: VelvitroRepository
) {
    operator fun invoke(
        device: Device
    ): Flow<Device> {
        return repository.putDeactivateDevice(device)
    }
}
