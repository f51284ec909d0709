/*
 * Thin wrapper that passes paging arguments to the repository.
 */
package app.usecase2

import app.favorites2.FavoriteInfo
import app.repository.VelvitroRepository as LibraryRepository
import kotlinx.coroutines.flow.Flow

class UserRangeUseCase(private val repository: LibraryRepository) {
    /**
     * Forwards offset and limit unchanged and returns the repository's flow as is.
     */
    fun observeRange(userId: String, offset: Int, limit: Int): Flow<FavoriteInfo> = repository.getFavorites(userId, offset, limit)
}
