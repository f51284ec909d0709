/*
 * Checks three repository rules, using reflection fakes that fail the test on any call the test
 * did not script. Invitations get a state from their email and count. A challenge with an empty
 * title is refused before the repository touches either dependency. A ranking row keeps its name,
 * colour and picture when it is mapped to the UI model.
 */
package app.repository

import app.api.response.RankingItemResponse
import app.challenge.model.ChallengeType
import app.challenge.model.ChallengeTimeUnit
import app.data.RemoteApi
import app.data.SessionStore
import app.mapper.toItem
import app.mapper.toItemDto
import community.GroupSummary
import community.InvitationState
import error.ChallengeError
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import velvitro.reader.data.exceptions.ChallengeException

class RepositoryRulesTest {

    /** An interface whose calls answer from the map by method name (a missing name fails the test). */
    private inline fun <reified T> fake(answers: Map<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (!answers.containsKey(m.name)) throw AssertionError("unexpected call ${m.name}")
            // The scripted value is returned as is, so a key mapped to null answers null.
            answers[m.name]
        } as T

    @Test
    fun invitationsGetTheirStateFromGuestAndEmail() = runBlocking {
        // An empty email, an email with the default count, and an email with count 1002 are
        // expected to give Unsent, Pending and Accepted in that order.
        val remote = fake<RemoteApi>(mapOf("getInvitations" to listOf(
            GroupSummary(1, email = ""), GroupSummary(2, email = "a@b.es"), GroupSummary(3, email = "c@d.es", count = 1002))))
        val states = UserAccountRepository(fake(emptyMap()), remote).getInvitations().first().map { it.state }
        assertEquals(listOf(InvitationState.Unsent, InvitationState.Pending, InvitationState.Accepted), states)
    }

    @Test
    fun aChallengeWithoutTitleIsRefusedBeforeAnyCall() = runBlocking {
        // Both fakes have empty maps, so any call to the session or the server fails with an
        // AssertionError instead of the expected ChallengeException.
        val repository = ChallengesRepository(fake<SessionStore>(emptyMap()), fake(emptyMap()))
        try {
            // The deadline is a minute ahead and the other arguments are valid, so the empty title
            // is the only thing the repository can refuse.
            repository.addChallenge("", ChallengeType.READING_TIME_CHALLENGE, System.currentTimeMillis() + 60_000, 5, ChallengeTimeUnit.WEEK).first()
            fail("no exception")
        } catch (e: ChallengeException) {
            assertEquals(ChallengeError.EmptyTitle, e.challengeError)
        }
    }

    @Test
    fun rankingPositionKeepsNameColourAndPicture() {
        // toItem takes the name from the map by user id, and copy replaces the update so that
        // toItemDto takes its picture and colour from it.
        val ui = RankingItemResponse(position = 2, user = "1001", score = 40).toItem(mapOf("1001" to "Ana"))
            .copy(update = app.ranking.RankingUpdate("1001", "pic.png", "#ff0000")).toItemDto()
        assertEquals("Ana", ui.name)
        assertEquals("#ff0000", ui.color)
        assertEquals("pic.png", ui.picture)
    }
}
