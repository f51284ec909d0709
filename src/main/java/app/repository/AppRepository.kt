/*
 * Reads the session patron's id from the local store and asks the remote API for score detail,
 * badges and rankings, each wrapped in a cold flow on the IO dispatcher, so every collect repeats
 * the server call. Badges are grouped into typed sections and rankings are reduced to the patron's
 * own places; only the gamification texts come straight from local storage, without a flow.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import domain.GuestInvitation
import domain.ProfileSection
import gamification.Ranking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.GamificationInfo
import model.UserProfile

/**
 * Gamification of the session patron: points page texts, score detail, badges and ranking.
 * Each flow calls the server when collected.
 */
class AppRepository(
    private val remoteDataSource: RemoteApi,
    private val localFileDataSource: SessionStore
) {

    /** The "how to earn points" texts, from the stored configuration. */
    fun getGamificationInfo(): GamificationInfo = localFileDataSource.getGamificationInfo()

    /** The score detail; month ("yyyy-MM") narrows it, null asks for the whole score. */
    fun getGuestInvitations(id: String?): Flow<List<GuestInvitation>> = flow {
        // A null month reaches the server as an empty string.
        emit(remoteDataSource.getScoreDetail(localFileDataSource.getUserId(), id.orEmpty()))
    }.flowOn(Dispatchers.IO)

    /** The patron's badges, one section per category, in category order. */
    fun getProfileSections(): Flow<List<ProfileSection>> = flow {
        val badges = remoteDataSource.getBadges(localFileDataSource.getUserId())
        // toSortedMap orders sections by the category value itself; a category whose "CATEGORY_"
        // name matches no enum constant falls into CATEGORY_UNK, so several unknown categories
        // give several CATEGORY_UNK sections.
        emit(badges.groupBy { it.category }.toSortedMap().map { (category, records) ->
            val type = ProfileSection.Type.values()
                .firstOrNull { it.name == "CATEGORY_$category" } ?: ProfileSection.Type.CATEGORY_UNK
            ProfileSection(type, records)
        })
    }.flowOn(Dispatchers.IO)

    /** The patron's place in the library's month and all-time rankings, with all four rankings. */
    fun getUserProfile(): Flow<UserProfile> = flow {
        val userId = localFileDataSource.getUserId()
        val rankings = remoteDataSource.getRanking(userId)
        emit(UserProfile(placeOf(rankings["centerMonth"], userId), placeOf(rankings["centerAllTime"], userId), rankings))
    }.flowOn(Dispatchers.IO)

    private fun placeOf(ranking: Ranking?, userId: String): UserProfile.Place {
        // When the ranking is missing or the patron is not among its items, position and score
        // fall back to 0; a missing ranking also gives a user count of 0.
        val mine = ranking?.items?.firstOrNull { it.user == userId }
        return UserProfile.Place(mine?.position ?: 0, mine?.score ?: 0, ranking?.userCount ?: 0)
    }
}
