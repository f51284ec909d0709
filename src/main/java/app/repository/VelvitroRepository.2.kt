package app.repository

import android.util.Log
import app.data.LibraryApi
import app.loan.DownloadState
import app.loan.QuaneRelMedia
import app.loan.LastMedia
import app.loan.LoanRecord
import app.loan.Outcome
import app.loan.RecordBook
import app.loan.RecordMediaInfo
import app.model.PurchaseSuggestion
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lf.Device
import uf.SearchResult

class VelvitroRepository {

    private val api: LibraryApi = LibraryApi

    suspend fun login(
        username: String,
        password: String,
    ):kotlinx.coroutines.flow.Flow<AuthToken> {
        return api.login(username,password)
    }

    suspend fun postMediaDetails(
        rids: String,
        lastEvent: MediaInfo
    ):kotlinx.coroutines.flow.Flow<Unit> {
        return api.postMediaDetails(rids,lastEvent)
    }

    suspend fun searchCatalog(query: String): kotlinx.coroutines.flow.Flow<SearchResult> = flow {
        // An empty query skips the network call and emits one empty result.
        if (query.isEmpty()) {
            emit(SearchResult())
            return@flow
        }

        // An API exception is logged and treated as no results, so a search failure never reaches
        // the collector.
        val apiResults = runCatching { api.authorizedSearch(query) }
            .onFailure { error ->
                Log.e("VelvitroRepository", "searchCatalog API failed: ${error.message}", error)
            }
            .getOrElse { emptyList() }

        // When the API returns nothing, the flow completes without emitting anything; only an
        // empty query gets an explicit empty result.
        if (apiResults.isNotEmpty()) {
            emit(SearchResult(items = apiResults))
            return@flow
        }

    }

    suspend fun getLoansFlow(poll: Boolean): kotlinx.coroutines.flow.Flow<List<LoanRecord>> = flow {
        // Loans are read from the database before pending actions are fetched, so this first
        // snapshot does not include what the fetch stores.
        var loansFromDb = localDao.getAllLoans()

        // Both calls log their own failures instead of throwing, so a sync error does not stop the
        // loans from loading.
        fetchAndStorePendingActions()
        postAndCleanPendingStats()

        // Each enriched list is saved first and then emitted sorted by favourites, so the UI never
        // shows data the database lacks.
        api.getGuidAndMediaInfo(loansFromDb).collect { updatedLoans ->
            loansFromDb = updatedLoans
            // Guardamos en la DB los datos enriquecidos
            storeLoans(loansFromDb)

            // Y emitimos la lista ordenada para la UI
            val sortedLoans = loansFromDb.sortedWith(FavoriteLoanComparator())
            emit(sortedLoans)
        }
    }
    private suspend fun getLoansCached(): List<LoanRecord> {
        // A database error counts as an empty cache, and an empty cache falls back to the API.
        val cached = runCatching { localDao.getAllLoans() }.getOrElse { emptyList() }
        return cached.ifEmpty { api.getLoans() }
    }

    suspend fun getRecordById(recordId: String) :kotlinx.coroutines.flow.Flow<RecordBook> {
       // The empty catch ends the flow on any upstream error without emitting, so callers see
       // completion with no value rather than an exception.
       return api.getRecordById(recordId).catch { }
    }

    suspend fun requestEmptySearch():kotlinx.coroutines.flow.Flow<SearchResult> {
       return api.emptySearch().catch { }
    }

    suspend fun putDeactivateDevice(id:String):kotlinx.coroutines.flow.Flow<Device> {
        return api.putDeactivateDevice(id).catch { }
    }

    suspend fun deletePurchaseSuggestion(mediaType:String, isbn:Long):kotlinx.coroutines.flow.Flow<PurchaseSuggestion> {
        return api.deletePurchaseSuggestion(mediaType, isbn).catch { }
    }

    suspend fun postDownloadStats(guid: String, mediaInfo: MediaInfo, rid: String) {
        api.postDownloadStats(guid, mediaInfo,rid)
    }

    suspend fun renewLoan(token:AuthToken,record: LoanRecord):kotlinx.coroutines.flow.Flow<LoanRecord> {
        // A loan with no guid is renewed with an empty guid string.
        return api.postRenewLoan(record.guid?: "",record.id).catch { }
    }
    suspend fun putDeleteAccount():kotlinx.coroutines.flow.Flow<Boolean> {
        return  api.putDeleteAccount().catch { }
    }
    suspend fun getMelleRix(): kotlinx.coroutines.flow.Flow<List<PurchaseSuggestion>> {
        val suggestions = api.melleRix().catch { }
        return suggestions
    }

    suspend fun putSuggestion(suggestion: PurchaseSuggestion) : kotlinx.coroutines.flow.Flow<PurchaseSuggestion> {
        val suggestions = api.putSuggestion(suggestion)
        return suggestions
    }
    /**
     * Each progress update goes to both the callback and the returned channel.
     */
    suspend fun downloadRecord(loan: LoanRecord, onProgress: (DownloadProgress) -> Unit): Flow<DownloadProgress> = callbackFlow {
        downloader.downloadMediaStream(loan.guid ?: "", loan.id).collect { progress ->
            onProgress(progress)
            trySend(progress)
            // The 66 ms pause throttles updates to about 15 per second.
            delay(66)
        }
    }

    suspend fun updateRecordState(loan: LoanRecord, progress: RecordMediaInfo, onStateChange: (String, DownloadState) -> Unit) {
        onStateChange(loan.id, progress.mediaInfo)
    }

    suspend fun getRecordState(loan: LoanRecord): kotlinx.coroutines.flow.Flow<RecordState> {
        // Only the first changeData entry is checked; a loan with an empty changeData list throws
        // here.
        val download: Boolean = fileStorage.exists(loan.changeData[0].mediaInfo.download)
        return flowOf(
            RecordState(
                downloaded = download,
                downloading = false
            )
        )
    }

    suspend fun deleteDownloadedMedia(guid: String): kotlinx.coroutines.flow.Flow<Boolean> {
        return flow {


            fetchAndStorePendingActions()
            var loansFromDb = localDao.getAllLoans()

            loansFromDb.forEach { loan ->

                loan.changeData.forEach { select ->

                    var params = "head=${select.head}&path=${select.path}"

                    // The Quanerel ISBN-13 takes precedence, and book_isbn13 is the fallback, or
                    // an empty string when that is absent too.
                    var isbn13 = when{
                        !select["mediaInfo"]["quanerel_isbn13"].stringValue().isNullOrEmpty() ->select["mediaInfo"]["quanerel_isbn13"].stringValue()

                        else -> select["mediaInfo"]["book_isbn13"].stringValue().orEmpty()
                    }


                    // The file name is built as guid + ISBN + "_" + query params + ".mp3".
                    if(fileStorage.exists(guid+isbn13+"_"+params+".mp3"))
                    {
                        // A single matching file clears all record downloads, then the flow emits
                        // true and stops; with no match it completes without emitting.
                        storage.deleteAllRecordDownloads()
                        emit(true)
                        return@flow
                    }

                }
            }

        }
    }
    private suspend fun fetchAndStorePendingActions() {
        runCatching {
            val pendingDeltas = api.fetchPendingDeltas()
            localDao.insertPendingActions(pendingDeltas)
        }.onFailure { error ->
            Log.e("VelvitroRepository", "Failed to fetch pending actions: ${error.message}", error)
        }
    }
    /**
     * Actions are deleted only after postStatistics succeeds, so a failed post keeps them for the
     * next sync.
     */
    suspend fun postAndCleanPendingStats() {
        val pendingActions = localDao.getAllPendingActions()
        runCatching {
            api.postStatistics(pendingActions)
            pendingActions.forEach { localDao.deletePendingAction(it) }
        }.onFailure { error ->
            Log.e("VelvitroRepository", "Failed to post pending stats: ${error.message}", error)
        }
    }
    private suspend fun syncApiLoansToDb() {
        runCatching {
            val loansFromApi = api.getLoans()
            storeLoans(loansFromApi)
        }.onFailure { error ->
            Log.e("VelvitroRepository", "Failed to sync API loans to DB: ${error.message}", error)
        }
    }

    companion object {
        // Waits briefly, then downloads the next queued media item if a completion action is set
        private class DownloadMediaLoopLambda(
            private val queue: java.util.Queue<RecordMediaInfo>,
            private val ref: kotlin.jvm.internal.Ref.ObjectRef<(() -> Unit)?>,
            private val repo: VelvitroRepository,
            private val loan: LoanRecord,
        ) : suspend (CoroutineScope) -> Unit {

            override suspend fun invoke(scope: CoroutineScope) {
                // The 100 ms delay runs before the queue is polled; an empty queue or a null
                // action ends the loop silently.
                delay(100L)
                val item = queue.poll() ?: return
                val action = ref.element ?: return
                repo.downloadQueuedMedia(loan, item, action)
            }
        }

        private class DownloadMediaLaunchAction(
            private val queue: java.util.Queue<RecordMediaInfo>,
            private val ref: Ref.ObjectRef<(() -> Unit)?>,
            private val repo: VelvitroRepository,
            private val loan: LoanRecord,
        ) : () -> Unit {
            override fun invoke() {
                // GlobalScope ties this download to no caller lifecycle, so it keeps running after
                // the requester is gone.
                GlobalScope.launch(block = DownloadMediaLoopLambda(queue, ref, repo, loan))
            }
        }

        private class DownloadStateObserver(
            private val loan: LoanRecord,
            private val repo: VelvitroRepository,
        ) : (DownloadState) -> Unit {
            override fun invoke(downloadState: DownloadState) {
                when (downloadState) {
                    is DownloadState.Deleted -> {
                        println("Remove quaneRel loan from the disk")
                        val license = loan.license
                        if (license != null) {
                            val media = license.quaneRelMedia
                            if (media != null) {
                                // runBlocking holds the observer's thread until the file is
                                // deleted.
                                runBlocking(block = DownloadQuaneRelLambda(repo, media))
                            }
                        }
                    }
                    is DownloadState.Failed -> {
                        println("Lógica downloaderror")
                        // A failure whose reason is Outcome.Empty leaves the download file in
                        // place.
                        if (downloadState.reason != Outcome.Empty) {
                            runBlocking(block = DownloadQuaneRelErrorLambda(repo, loan))
                        }
                    }
                    else -> {
                        println(downloadState)
                    }
                }
            }
        }

        private class DownloadQuaneRelLambda(
            private val repo: VelvitroRepository,
            private val media: QuaneRelMedia,
        ) : suspend (CoroutineScope) -> Unit {

            override suspend fun invoke(scope: CoroutineScope) {
                repo.fileStorage.delete(media.contentId)
            }
        }

        private class DownloadQuaneRelErrorLambda(
            private val repo: VelvitroRepository,
            private val loan: LoanRecord,
        ) : suspend (CoroutineScope) -> Unit {

            override suspend fun invoke(scope: CoroutineScope) {
                repo.deleteDownloadFile(loan.quaneRelId, false).collect {}
            }
        }

        internal class SortedLoansCollector(
            private val repo: VelvitroRepository,
            private val list: MutableList<LoanRecord>,
            private val flow: FlowCollector<List<LoanRecord>>,
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                saveAndEmitSorted(value)
            }

            private suspend fun saveAndEmitSorted(updated: Boolean) {
                // The Boolean value is ignored; every emission saves the list and re-emits it
                // newest first.
                repo.storeLoans(list)
                flow.emit(list.sortedWith(DateComparator()))
            }
        }

        internal class LoansFlowCollector(
            private val ref: Ref.ObjectRef<List<LoanRecord>>,
            private val repo: VelvitroRepository,
            private val flow: FlowCollector<List<LoanRecord>>,
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                collectLoans(value)
            }

            /**
             * Same order as getLoansFlow: snapshot the database, sync pending actions and stats,
             * store, then emit sorted by favourites.
             */
            private suspend fun collectLoans(updated: Boolean) {
                ref.element = repo.localDao.getAllLoans()
                repo.fetchAndStorePendingActions()
                repo.postAndCleanPendingStats()
                repo.storeLoans(ref.element)
                val list = ref.element.sortedWith(FavoriteLoanComparator())
                flow.emit(list)
            }
        }

        internal object LastListeningLogger : FlowCollector<LastMedia> {
            override suspend fun emit(value: LastMedia) {
                logPosition(value)
            }

            internal suspend fun logPosition(media: LastMedia) {
                val s = "/position lastlistening-> " + media.position
                println(s)
            }
        }

        private class AllInfoLoansLambda {
            suspend fun invoke(loan: LoanRecord) {}
        }

        // Newest first: sorts by the content info date in descending order
        class DateComparator : Comparator<LoanRecord> {
            /**
             * Arguments are swapped for descending order, and a missing date counts as 0, so such
             * loans sort last; dates 5 and 9 give 9 before 5.
             */
            override fun compare(first: LoanRecord, second: LoanRecord): Int {
                val l = second.contentInfo?.date ?: 0L
                val r = first.contentInfo?.date ?: 0L
                return compareValues(l, r)
            }
        }
    }
}
