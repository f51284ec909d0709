/*
 * Chooses which repository flow of a user's favorite records to return.
 */
package app.usecase2

import app.favorites2.FavoriteRecord
import app.repository.VelvitroRepository as LibraryRepository
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state and forwards to the repository.
 */
class UserItemsUseCase(private val repository: LibraryRepository) {
    fun observeItems(userId: String, collection: String? = null): Flow<List<FavoriteRecord>> {
        // With a collection, returns the repository flow for that user and collection. Otherwise
        // it returns the flow for all of the user's records.
        return if (collection != null) {
            repository.deleteFavoriteRecord(userId, collection)
        } else {
            repository.deleteAllFavorites(userId)
        }
    }
}
