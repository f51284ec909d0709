/*
 * Checks that the statistics use case, fed through the real repository, drops entries whose title
 * is empty and orders the rest by resource type. The remote and session sources are interface
 * proxies that answer by method name alone and fail on any call not listed, so the test also pins
 * which calls the repository may make.
 */
package statistics4

import app.data.RemoteApi
import app.data.SessionStore
import app.repository.StatisticsRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import org.junit.Assert.assertEquals
import org.junit.Test

class GetStatisticsTest {

    /**
     * Arguments are ignored: every call to a listed method returns the same mapped value, whatever
     * it was called with.
     */
    private inline fun <reified T> fake(answers: Map<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (!answers.containsKey(m.name)) throw AssertionError("unexpected call ${m.name}")
            answers[m.name]
        } as T

    private fun stats(title: String, type: ResourceType) =
        ResourceUseStatistics("r", title, 0, 0, emptyList(), 0, 0, 1, type, 0)

    @Test
    fun untitledEntriesAreDroppedAndTheRestOrderedByType() = runBlocking {
        val remote = fake<RemoteApi>(mapOf(
            "getBookSummary" to stats("Video", ResourceType.VIDEO),
            "getBookDetail" to stats("", ResourceType.AUDIO),
            "getEditionDetail" to stats("Scorm", ResourceType.SCORM),
            "getBookInfo" to stats("Book", ResourceType.EBOOK)))
        val session = fake<SessionStore>(mapOf("getUserId" to "1001"))
        val result = GetStatistics(StatisticsRepository(remote, session))().first()
        assertEquals(listOf("Book", "Video", "Scorm"), result.map { it.title })
    }
}
