/*
 * Fetches group items through the repository's getSessions, passing forceReload, which defaults to
 * false.
 */
package app.usecases

import account.GroupItem
import app.repository.UserAccountRepository

class GroupsListUseCase(private val repository: UserAccountRepository) {

    fun getGroups(forceReload: Boolean = false): List<GroupItem> = repository.getSessions(forceReload)

}
