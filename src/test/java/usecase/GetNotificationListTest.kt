/*
 * Tests the notification use case over the real repository with three proxied sources that log
 * every call, in order, to one shared list. A successful fetch must emit the page once and replace
 * the stored notifications. A failing fetch must emit the stored list instead.
 */
package usecase

import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.model.MediaItem
import app.repository.NotificationsRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.lang.reflect.Proxy

/** The notification inbox: a page is fetched remotely and stored; offline the stored ones are shown. */
class GetNotificationListTest {

    private val calls = mutableListOf<String>()

    private fun item(id: String) = MediaItem().apply { this.id = id; subject = "s$id"; isUnread = true }

    /** A data source answering only the calls named in [answers]; every call is recorded. */
    private inline fun <reified T> source(answers: Map<String, () -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            calls += m.name
            // Unlisted calls, and listed ones whose lambda gives null, answer false for a
            // primitive boolean, which cannot take Unit or null, and Unit otherwise.
            answers[m.name]?.invoke() ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else Unit
        } as T

    private fun useCase(remote: Map<String, () -> Any?>, stored: List<MediaItem>) = GetNotificationList(
        NotificationsRepository(source<RemoteApi>(remote), source<LibraryApi>(mapOf("getNotifications" to { stored })), source<SessionStore>(emptyMap()))
    )

    @Test
    fun firstPageIsFetchedSyncedAndStored() = runBlocking {
        val page = listOf(item("1"), item("2"))
        val result = useCase(mapOf("getNotificationsPage" to { page }), emptyList())(0, 20).toList()
        assertEquals(listOf(page), result)
        // Exact equality also proves that neither the stored notifications nor the session were
        // consulted when the fetch succeeded.
        assertEquals(listOf("getNotificationsPage", "clearNotifications", "saveNotifications"), calls)
    }

    @Test
    fun failedFetchShowsStoredNotifications() = runBlocking {
        val stored = listOf(item("9"))
        val result = useCase(mapOf("getNotificationsPage" to { throw IOException("offline") }), stored)(20, 20).toList()
        assertEquals(listOf(stored), result)
    }
}
