/*
 * Invoked like a function, it passes the user and client code straight to the repository's device
 * query.
 */
package app.usecase

import device.Device
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class DeviceListUseCase (
    private val repository: VelvitroRepository
) {

    operator fun invoke(
        userId: String, clientCode: String
    ): Flow<List<Device>> {
        return repository.getDeviceActive(userId, clientCode)
    }
}
