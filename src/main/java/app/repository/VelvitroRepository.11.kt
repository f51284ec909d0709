package app.repository

import app.config.Configuration2
import app.data.DownloadManager2
import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.data.ViewOptions
import app.loan.DownloadState
import app.loan.LoanRecord
import app.loan.Outcome
import app.loan.RecordBook
import app.model.PurchaseStatus
import app.model.PurchaseSuggestion
import app.model.ReadingGoal
import app.model.EvleNix
import app.ranking.RankingUpdate
import app.rss.RssItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking

class VelvitroRepository(
    private val remoteDataSource: RemoteApi,
    private val localDataSource: LibraryApi,
    private val preferences: SessionStore,
    private val fileStorage: DownloadManager2,
    private val catalogStore: ViewOptions
) {

    private companion object {
        /**
         * These values are passed straight into EvleNix as visibility flags: VISIBLE is 0 and
         * HIDDEN is 8.
         */
        private const val VISIBLE = 0
        private const val HIDDEN = 8

    }

    fun getMelleRix(userId: String,visibility:HashMap<PurchaseStatus,Boolean>?=null): Flow<List<PurchaseSuggestion>> = flow{
        val result = remoteDataSource.getMelleRix(userId)
        // Local loans are cleared and the fetched suggestions stored before any filtering, so
        // local storage always holds the full unfiltered list.
        localDataSource.clearLoans()
        localDataSource.saveReservations(result)
        if(visibility==null){
            emit(result)
        }else{
            // Keep only the suggestions whose status is enabled in the visibility map
            var list = mutableListOf<PurchaseSuggestion>()
            // A status missing from the visibility map, or mapped to false, is dropped; an empty
            // map yields an empty list.
            result.forEach{
                if((visibility[PurchaseStatus.REFUSED]==true && it.getStatus()==PurchaseStatus.REFUSED) ||
                    (visibility[PurchaseStatus.BOUGHT]==true && it.getStatus()==PurchaseStatus.BOUGHT) ||
                    (visibility[PurchaseStatus.WAITING]==true && it.getStatus()==PurchaseStatus.WAITING)){
                    list.add(it)
                }
            }
            emit(list)
        }
    }.flowOn(Dispatchers.IO).catch(
        MelleRixLambda()
    )

    fun getRecordById(id: String): Flow<RecordBook> = flow {
        val result = remoteDataSource.getEvleNix(id)
        emit(result)
    }.flowOn(Dispatchers.IO).catch(
        RecordByIdLambda()
    )

    fun getRssItems(recordId: String, page: Int, limit: Int): Flow<List<RssItem>> = flow {
        val result = remoteDataSource.getNotifications(recordId, page, limit)
        emit(result)
    }.flowOn(Dispatchers.IO).catch(
        RssItemsLambda()
    )

    fun getUserPicture(userId: String): Flow<RankingUpdate> = flow {
        val result = remoteDataSource.getUserPicture(userId)
        emit(result)
    }.catch(
        UserPictureLambda(userId)
    ).flowOn(Dispatchers.IO)


    fun getEvleNix(): EvleNix {
        val sd = preferences.getReaderSettings()
        var evleNix: EvleNix
        if (sd != null) {
            evleNix = EvleNix(
                toViewVisibility(sd.isShowUserHistory()),
                toViewVisibility(false),
                getAccessMode(sd),
                toViewVisibility(sd.isShowStatistics()),
                toViewVisibility(sd.getHelpUrlApps().length > 0),
                getVisibleValue(),
                toViewVisibility(sd.isShowMelleRix()),
                toViewVisibility(
                    hasAppIntroPage(sd)
                ),
                getOfflineVisibility(),
                resolveFlags(sd),
                toViewVisibility(sd.isShowChallengeFeatures()),
                toViewVisibility(sd.getGmfConfig().isEnabled()),
                toViewVisibility(sd.isShowZendesk()),
                toViewVisibility(false),
                ReadingGoal(toViewVisibility(false), VISIBLE),
                getHiddenVisibility(),
            )

            return evleNix
        } else {
            // With no reader settings every field is HIDDEN, including both ReadingGoal values,
            // whereas with settings ReadingGoal's second value is always VISIBLE.
            evleNix = EvleNix(
                HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN,
                HIDDEN, HIDDEN, HIDDEN, HIDDEN, ReadingGoal(HIDDEN, HIDDEN), HIDDEN

            )
        }
        return evleNix
    }

    fun handleDownloadState(downloadState: DownloadState, loanAllData: LoanRecord, callback: (()->Unit)?=null) {
        when (downloadState) {

            is DownloadState.Error -> {
                println("Lógica downloaderror")
                // Only an error whose outcome is not Outcome.Empty counts as a partial download;
                // its file is deleted by checkout id, blocking until the deletion flow completes.
                val incomplete = downloadState.outcome!=Outcome.Empty
                if (incomplete) {
                    runBlocking {
                        deleteDownloadFile(loanAllData.getCheckoutId(), false).collect()

                    }
                }
            }

            is DownloadState.Progress -> {
                println("Lógica Downloading All SIN PROGRESO")
                loanAllData.getBookInfo()?.setResponseSize(downloadState.bytes)
                runBlocking {
                    localDataSource.updateRecordTime(loanAllData.getFileKey(),downloadState.bytes)
                }
            }

            DownloadState.Cancel -> {
                println("Lógica Downloading cancel by user")
                removeDownload(loanAllData)
            }

            DownloadState.Finished -> {

                // A finished download with no callback does nothing.
                if(callback!=null) callback()

            }

            else -> {
                println(downloadState)
            }
        }
    }

    private fun isFileDownloaded(fileName: String): Boolean {
        return fileStorage.hasFile(fileName)
    }

    private fun hasAppIntroPage(sd: Configuration2): Boolean {
        // With no intro page configuration there is nothing to show, so the result is false
        // without checking values.
        return if (sd.getAppIntroPageConf() != null) {
            val hasAnyValue =  hasAnyValue(sd.getAppIntroPageConf()!!)
            hasAnyValue
        } else {
            false
        }
    }

    /**
     * Spaces and dots both become underscores, so "a b" plus ".epub" gives "a_b_epub".
     */
    private fun sanitizeFileName(resource: String, fileName: String): String {
        val newFileName = (resource + fileName)
            .replace(" ", "_")
            .replace(".", "_")
        return newFileName
    }

    private fun getAccessMode(sd: Configuration2): Int {
        // The book club entry is shown only when the flag is set and the URL is non-empty; an
        // enabled flag with an empty URL stays hidden.
        return if (sd.isShowBookClubButton() && sd.getBookClubUrl().isNotEmpty()) {
            VISIBLE
        } else {
            HIDDEN
        }
    }

}
