package app.data.retrofit

import app.auth.ApiServiceFactory
import app.data.RemoteApi
import app.groups.UserGroups
import app.lists.ClientLibraryItem
import app.loan.LastMedia
import app.loan.RecordMediaInfo
import app.model.Patron
import app.model.PurchaseSuggestion
import app.model.RecordHistory
import app.ranking.RankingItem
import app.ranking.mapper.toRankingItem
import app.search.SearchResult
import app.session.SessionPreferences
import velvitro.reader.mapper.toChallengeItem
import velvitro.reader.mapper.toCreatorEntity
import velvitro.reader.mapper.toDownloadModel
import velvitro.reader.mapper.toLibraryRecords
import velvitro.reader.mapper.toProgressModel
import velvitro.reader.mapper.toRecordEntityFromVr
import velvitro.reader.mapper.toRecordSetDto
import velvitro.reader.mapper.toSeriesPage
import velvitro.reader.mapper.toSubscriptionModel

// Remote data source: calls the Retrofit services for listening and reading progress,
// patrons, rankings, search, user groups, history and user lists, and maps each
// response to the app model.
class RetrofitDataSource(
    private val retrofitDb: ApiServiceFactory,
    private val handlePreferences: SessionPreferences
) : RemoteApi {

    override suspend fun getLastListening(
        credentialsHash: String,
        recordId: String
    ): LastMedia {
        // The service takes recordId before credentialsHash, the reverse of this method's
        // parameter order.
        return toSubscriptionModel(
            retrofitDb.nubePlayerService.getLastListening(
                recordId, credentialsHash
            )
        )
    }

    override suspend fun getLastReading(
        credentialsHash: String,
        userId: String,
        recordIds: List<String?>
    ): List<LastMedia> = retrofitDb.partnerLibraryService.getLastReading(
        credentialsHash,
        userId,
        recordIds
    ).filterNotNull().map { lastReading -> toProgressModel(lastReading) }

    /**
     * A single list page is mapped with the same toChallengeItem used for each element of
     * getUserLists.
     */
    override suspend fun getList(page: Int): ClientLibraryItem {
        return toChallengeItem(retrofitDb.userListService.getList(page))
    }

    override suspend fun getPatronsInfo(logToken: String): Patron {
        return toRecordEntityFromVr(retrofitDb.patronsService.getPatronsInfo(logToken))
    }

    override suspend fun getProgress(page: Int, size: Int): HashMap<String, Float?> {
        val hashMap = HashMap<String, Float?>()
        // Entries are put in response order, so a recordId that appears twice keeps the progress
        // of its last occurrence. A null progress is stored as a null value rather than skipped,
        // so containsKey is true for it.
        retrofitDb.historyService.getProgress(page, size)
            .map { historyRecord -> hashMap.put(historyRecord.recordId, historyRecord.progress) }
        return hashMap
    }

    override suspend fun getMelleRix(clientCode: String): List<PurchaseSuggestion> =
        retrofitDb.retrofitService.getMelleRix(clientCode)
            .map { purchaseSuggestionResponse -> toCreatorEntity(purchaseSuggestionResponse) }

    override suspend fun getRanking(clientCode: String): HashMap<String, RankingItem?> {
        // The map always holds all four keys. A period missing from the response maps to null
        // instead of being left out. Each present period is resolved against the same
        // ranking.usersMap.
        return retrofitDb.retrofitService.getRanking(clientCode).let { ranking ->
            hashMapOf(
                "platformAllTime" to ranking.platformAllTime?.let { toRankingItem(it, ranking.usersMap) },
                "platformMonth" to ranking.platformMonth?.let { toRankingItem(it, ranking.usersMap) },
                "centerAllTime" to ranking.centerAllTime?.let { toRankingItem(it, ranking.usersMap) },
                "centerMonth" to ranking.centerMonth?.let { toRankingItem(it, ranking.usersMap) }
            )
        }
    }

    override suspend fun getRecordMediaInfo(
        currentUserId: String,
        recordId: String,
        remoteUser: String
    ): List<RecordMediaInfo> =
        retrofitDb.retrofitService.getRecordMediaInfo(currentUserId, recordId, remoteUser)
            .filterNotNull()
            .map { recordMediaInfoRemote ->
                toDownloadModel(
                    recordMediaInfoRemote,
                    currentUserId,
                    remoteUser
                )
            }

    override suspend fun getSearchByFilter(
        page: Int,
        size: Int,
        type: String,
        sort: String,
        order: Boolean,
        hash: Boolean,
        externalCode: String
    ): SearchResult {
        // The parameters are passed in the same order they are declared here.
        return toRecordSetDto(
            retrofitDb.retrofitService.getSearchByFilter(
                page, size,
                type, sort, order, hash, externalCode
            )
        )
    }

    override suspend fun getUserGroups(userId: String): UserGroups {
        return toSeriesPage(retrofitDb.userGroupsService.getUserGroups(userId))
    }

    /**
     * The page size is passed through unchanged. Mapping the whole response is left to
     * toLibraryRecords.
     */
    override suspend fun getUserHistoryList(page: Int, pageSize: Int): List<RecordHistory> =
        retrofitDb.historyService.getUserHistoryList(page, pageSize).toLibraryRecords()

    override suspend fun getUserLists(
        userId: String,
        page: Int,
        sizeListItem: Int
    ): List<ClientLibraryItem> =
        retrofitDb.userListService.getUserLists(
            userId, page, sizeListItem
        ).map { userList -> toChallengeItem(userList) }
}
