package app.usecase

import app.device.Device
import app.repository.AppRepository
import kotlinx.coroutines.flow.Flow

class DeviceUpdateUseCase(
    private val repository: AppRepository
) {
    /**
     * Calls the repository's deactivate method and emits the resulting Device.
     */
    operator fun invoke(
        device: Device
    ): Flow<Device> {
        return repository.putDeactivateDevice(device)
    }
}
