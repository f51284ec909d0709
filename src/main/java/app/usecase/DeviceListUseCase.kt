package app.usecase

import app.device.Device
import app.repository.AppRepository
import kotlinx.coroutines.flow.Flow

class DeviceListUseCase (
    private val repository: AppRepository
) {

    /**
     * Returns the repository flow unchanged; nothing runs until it is collected.
     */
    operator fun invoke(
        userId: String, clientCode: String
    ): Flow<List<Device>> {
        return repository.getDeviceActive(userId, clientCode)
    }
}
