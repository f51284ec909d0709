/*
 * Stores the choice on the device only; the returned flow of Unit signals that the write is done.
 */
package usecases

import app.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the auto-accept-holds choice on the device.
 */
class StoreSettingsAutoAcceptHolds(private val repository: SettingsRepository) {

    fun store(enabled: Boolean): Flow<Unit> = repository.storeSettingsAutoAcceptHolds(enabled)
}
