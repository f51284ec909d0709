/*
 * These plain JUnit tests cover the user-list repository, its use cases and the list adapter, with
 * RemoteApi and SessionStore replaced by JDK dynamic proxies. The session's user id is "1001".
 * Lists owned by that id are expected to come back from GetUserLists with `owner` true. Followed
 * lists and FollowUserList's result are expected with `owner` false.
 */
package lists

import androidx.recyclerview.widget.RecyclerView
import mapper.toUserListsUi
import userlists.UserListsAdapter
import app.data.RemoteApi
import app.data.SessionStore
import app.repository.UserListRepository
import followedlists.GetFollowedLists
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import listsusecase.GetUserLists
import org.junit.Assert.assertEquals
import org.junit.Test

class UserListsJobTest {

    /**
     * Each call is answered by method name alone, ignoring its arguments, and any name missing
     * from the map fails with AssertionError, so a test also pins which methods are called.
     */
    private inline fun <reified T> fake(answers: Map<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (!answers.containsKey(m.name)) throw AssertionError("unexpected call ${m.name}")
            answers[m.name]
        } as T

    /**
     * Only the id, owner id and title ("list $id") differ between the lists built here.
     */
    private fun list(id: Int, userId: String) =
        ClientLibraryItem(id, userId, "list $id", null, false, 0, 0, null, null, false, 0, false)

    private val session = fake<SessionStore>(mapOf("getUserId" to "1001"))

    @Test
    fun ownListsAreMarkedAsTheSessionPatronsAndFollowReturnsTheList() = runBlocking {
        val remote = fake<RemoteApi>(mapOf(
            "getUserLists" to listOf(list(1, "1001"), list(2, "1002")),
            "postFollowUserList" to list(2, "1002")))
        val repository = UserListRepository(remote, session)
        val own = GetUserLists(repository)("1001", 0, 18).first()
        assertEquals(listOf(true, false), own.map { it.owner })
        val followed = FollowUserList(repository)("1001", 2).first()
        assertEquals(2, followed.id)
        assertEquals(false, followed.owner)
    }

    @Test
    fun followedListsAreNeverOwned() = runBlocking {
        // List 3's owner id equals the session's "1001", yet it must come back not owned, so
        // ownership here does not follow from comparing ids.
        val remote = fake<RemoteApi>(mapOf("getOwnedLists" to listOf(list(3, "1001"))))
        val lists = GetFollowedLists(UserListRepository(remote, session))("1001", 0, 10).first()
        assertEquals(false, lists.single().owner)
    }

    @Test
    fun ownListsLoadedAgainAreToldAsTheRowsTheyAre() {
        // What the list is told it holds, after two lists, then three (a list made), then one.
        val lists = UserListsAdapter()
        var told = 0
        // `onChanged` resets the count to `itemCount`, while range inserts and removals adjust it,
        // so `told` ends at n whichever way the adapter notifies. For example, going from 2 to 3
        // rows, either `onChanged` or one insert of 1 gives 3.
        lists.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = lists.itemCount }
            override fun onItemRangeInserted(start: Int, count: Int) { told += count }
            override fun onItemRangeRemoved(start: Int, count: Int) { told -= count }
        })
        for (n in listOf(2, 3, 1)) {
            lists.setItems(List(n) { list(it, "1001").toUserListsUi() }, 20)
            assertEquals(n, told)
        }
    }
}
