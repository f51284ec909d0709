/*
 * Returns the repository's Boolean flow for a client id unchanged, with no mapping or filtering.
 */
package app.viewmodel

import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow

class FavoriteStatusSource(private val repository: ConfigClientRepository) {
    fun observeFavorite(clientID: String): Flow<Boolean> =
        repository.updateClientLibrary(clientID)
}
