/*
 * Checks that the invitations use case gives each invitation listed by the server its state, over
 * a real UserAccountRepository whose session and server are name-answering proxies.
 */
package app.usecases

import app.data.RemoteApi
import app.data.SessionStore
import app.repository.UserAccountRepository
import community.GroupSummary
import community.InvitationState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** Account > invitations: each invitation the server lists is shown with its state. */
class GroupSummariesUseCaseTest {

    /**
     * Answers by method name only and ignores arguments.
     */
    private inline fun <reified T> source(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun invitationsGetUnsentPendingOrAcceptedState() = runBlocking {
        val listed = listOf(GroupSummary(1), GroupSummary(2, email = "a@b.c"), GroupSummary(3, email = "d@e.f", count = 7))
        // Every call other than getInvitations answers null.
        val remote = source<RemoteApi> { if (it == "getInvitations") listed else null }
        // The session store answers null to every call, so the state must come from the invitation
        // data alone.
        val useCase = GroupSummariesUseCase(UserAccountRepository(source<SessionStore> { null }, remote))

        val states = useCase.observeGroupSummaries().first().map { it.state }

        // Group 1 without an email is Unsent, group 2 with an email is Pending, and group 3 with
        // an email and count 7 is Accepted.
        assertEquals(listOf(InvitationState.Unsent, InvitationState.Pending, InvitationState.Accepted), states)
    }
}
