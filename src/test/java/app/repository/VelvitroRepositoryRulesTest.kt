/*
 * Tests two rules of the main repository with fakes that answer each call by method name and
 * arguments. The refuse fake fails on any call, so each test lists exactly the calls it expects.
 * With no reader settings stored, every entry of the More menu is hidden. When pending statistics
 * are posted, only the rows the server accepted are marked as synced.
 */
package app.repository

import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.loan.StatisticsEvent
import app.model.ReadingGoal
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class VelvitroRepositoryRulesTest {

    /** An interface whose calls are answered by name and arguments (a suspend fun may answer its value directly). */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: arrayOf())
        } as T

    /**
     * Used wherever a dependency must not be touched at all.
     */
    private val refuse: (String, Array<Any?>) -> Any? = { name, _ -> throw AssertionError("unexpected call $name") }

    /**
     * The fourth dependency refuses every call, and the fifth answers only getDescription.
     */
    private fun repository(remote: RemoteApi, local: LibraryApi, session: SessionStore) =
        VelvitroRepository(remote, local, session, fake(refuse), fake { name, _ ->
            if (name == "getDescription") "app" else throw AssertionError(name)
        })

    @Test
    fun withoutReaderSettingsEveryMoreEntryIsHidden() {
        val session = fake<SessionStore> { name, _ -> if (name == "getReaderSettings") null else throw AssertionError(name) }
        val items = repository(fake(refuse), fake(refuse), session).getMoreItemsVisibility()
        // 8 is Android's View.GONE value, so a null settings object hides the first through the
        // eighteenth entries and both parts of the reading goal.
        assertEquals(8, items.firstVisibility)
        assertEquals(8, items.eighteenthVisibility)
        assertEquals(ReadingGoal(8, 8), items.readingGoal)
    }

    @Test
    fun onlyTheSessionsTheServerTookAreMarkedSynced() = runBlocking {
        val synced = mutableListOf<Any?>()
        // Two pending events for records 1 and 2, stored under rows 11 and 12. Each
        // markEventSynced call records its first argument.
        val local = fake<LibraryApi> { name, args ->
            when (name) {
                "getPendingActions" -> listOf(StatisticsEvent(recordId = "1", rowId = 11L), StatisticsEvent(recordId = "2", rowId = 12L))
                "markEventSynced" -> synced.add(args[0]).let { Unit }
                else -> throw AssertionError(name)
            }
        }
        // The server accepts record 1 and refuses record 2.
        val remote = fake<RemoteApi> { name, args ->
            if (name == "sendStatisticsEvent") (args[0] as StatisticsEvent).recordId == "1" else throw AssertionError(name)
        }
        val session = fake<SessionStore> { name, _ -> if (name == "getUserId") "1001" else throw AssertionError(name) }
        repository(remote, local, session).postPendingStats()
        // Only row 11 is marked, which shows that markEventSynced gets the local row id, not the
        // record id, and that refused events stay pending.
        assertEquals(listOf<Any?>(11L), synced)
    }
}
