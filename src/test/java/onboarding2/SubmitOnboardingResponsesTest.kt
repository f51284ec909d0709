/*
 * Submits onboarding answers through SubmitOnboardingResponses and OnboardingRepository, with
 * RemoteApi and SessionStore faked by proxies that answer null to any other method. The fake
 * remote records the patron id it was given and replies with only the first answer. The test can
 * therefore tell the server's reply apart from what was sent.
 */
package onboarding2

import app.data.RemoteApi
import app.data.SessionStore
import app.onboarding4.OnboardingResponse
import app.repository.OnboardingRepository
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** Onboarding questionnaire: the answers are sent under the patron's id and what the server kept is shown. */
class SubmitOnboardingResponsesTest {

    @Test
    fun answersArePostedForThePatron() = runBlocking {
        var postedFor: Any? = null
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteApi::class.java)) { _, m, args ->
            if (m.name == "saveOnboardingResponses") { postedFor = args[0]; (args[1] as List<*>).take(1) } else null
        } as RemoteApi
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionStore::class.java)) { _, m, _ ->
            if (m.name == "getUserId") "patron-7" else null
        } as SessionStore
        val answers = listOf(OnboardingResponse(1, listOf("a")), OnboardingResponse(2, listOf("b", "c")))

        // single() requires the flow to emit exactly one value.
        val kept = SubmitOnboardingResponses(OnboardingRepository(remote, session)).submitResponses(answers).single()

        assertEquals("patron-7", postedFor)
        assertEquals(listOf(OnboardingResponse(1, listOf("a"))), kept)
    }
}
