/*
 * Tests the repository behind the gamification screens, with its remote API and session store
 * replaced by reflection proxies. The badges test checks that badges are grouped into one section
 * per category. The ranking test checks that the patron's place is picked out of the ranking
 * lists. The session store always answers "u1" as the user id, so the fakes can check that calls
 * carry it.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import app.ranking.RankingUpdate
import domain.Badge
import domain.ProfileSection
import gamification.Ranking
import gamification.RankingPosition
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** Badges page and ranking summary of the gamification screens, over a fake server. */
class AppRepositoryTest {

    /**
     * Any method missing from the map, or an answer that is null, returns Unit, so calls the test
     * does not care about still complete.
     */
    private inline fun <reified T> source(answers: Map<String, (Array<Any?>) -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answers[m.name]?.invoke(args ?: emptyArray()) ?: Unit
        } as T

    private fun repository(remote: Map<String, (Array<Any?>) -> Any?>) =
        AppRepository(source<RemoteApi>(remote), source<SessionStore>(mapOf("getUserId" to { _ -> "u1" })))

    private fun badge(id: Int, category: Int) =
        Badge(id, category, "t$id", "", "", 0, 0, 1, Badge.BadgeType.UNIQUE)

    @Test
    fun badgesAreGroupedInSectionsByCategory() = runBlocking {
        val badges = listOf(badge(1, 2), badge(2, 0), badge(3, 2), badge(4, 9))
        // Badges come back only when the call asks for "u1", so the test also proves the
        // repository passes the session's user id.
        val sections = repository(mapOf("getBadges" to { a -> if (a[0] == "u1") badges else null }))
            .getProfileSections().single()
        // Categories 2, 0, 2 and 9 give sections ordered 0, 2 and unknown. Badges 1 and 3 stay in
        // input order inside section 2, and category 9 falls into CATEGORY_UNK.
        assertEquals(
            listOf(
                ProfileSection(ProfileSection.Type.CATEGORY_0, listOf(badges[1])),
                ProfileSection(ProfileSection.Type.CATEGORY_2, listOf(badges[0], badges[2])),
                ProfileSection(ProfileSection.Type.CATEGORY_UNK, listOf(badges[3]))
            ),
            sections
        )
    }

    @Test
    fun rankingSummaryShowsThePatronsPlace() = runBlocking {
        fun row(position: Int, user: String, score: Int) = RankingPosition(position, user, user, score, RankingUpdate(user, "", ""))
        // In the monthly list u1 is third with 40 points out of 12 users, while the all-time list
        // has no row for u1.
        val rankings = hashMapOf(
            "centerMonth" to Ranking("c", 12, listOf(row(1, "u2", 90), row(3, "u1", 40))),
            "centerAllTime" to Ranking("c", 30, listOf(row(1, "u2", 500)))
        )
        val profile = repository(mapOf("getRanking" to { _ -> rankings })).getUserProfile().single()
        assertEquals(listOf(3, 40, 12), profile.month().let { listOf(it.position(), it.score(), it.totalUsers()) })
        // With no row for the patron, the general summary gives position 0 and score 0 but still
        // takes the list's total of 30.
        assertEquals(listOf(0, 0, 30), profile.general().let { listOf(it.position(), it.score(), it.totalUsers()) })
        assertEquals(rankings, profile.lists())
    }
}
