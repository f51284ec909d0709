/*
 * Passes the page, page size and list ids straight to UserListRepository and returns its Flow
 * unchanged; paging and filtering happen there.
 */
package publiclists

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import lists.PublicUserLists

/** Public user lists, by page, optionally narrowed to the given list ids. */
class GetPublicListUseCase(private val repository: UserListRepository) {
    fun execute(page: Int, pageSize: Int, listIds: List<String>): Flow<PublicUserLists> =
        repository.getPublicList(page, pageSize, listIds)
}
