/*
 * Streams the user's belonged and owned groups as one UserGroups value, straight from the
 * repository's flow.
 */
package app.usecases

import app.groups.UserGroups
import app.repository.UserGroupsRepository
import kotlinx.coroutines.flow.Flow

class UserGroupsUseCase(private val repository: UserGroupsRepository) {
    fun observeUserGroups(): Flow<UserGroups> {
        return repository.getUserGroups()
    }
}
