/*
 * Coordinates a library reader's loans, downloads, reading positions, annotations and account
 * calls across a remote API, a local database, stored preferences and on-device file storage. Most
 * public methods return cold flows that call the server, write the result locally and emit it on
 * the IO dispatcher, with a catch that falls back to stored rows, swallows the error or rethrows
 * it. Loan syncing pushes pending bookmarks, annotations and statistics before or after fetching
 * loans, stores them, reads each file's transfer state and emits the list newest first. Downloads
 * report through handleDownloadState, which records progress, removes failed or cancelled files
 * and, on completion, lets downloadMedia start the next queued part. Quanerel audiobooks get an
 * engine session from loadCachedContent before they are downloaded, cancelled or deleted.
 */
package app.repository

import android.util.Log
import app.config.AppIntroPageConf
import app.config.Configuration
import app.data.SystemDataSource
import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.data.ViewOptions
import app.favorites2.FavoriteInfo
import app.favorites2.FavoriteRecord
import app.loan.AnnotationId
import app.loan.AudiobookItem
import app.loan.DownloadState
import app.loan.LastMedia
import app.loan.LastMedia as MediaInfo
import app.loan.ListeningTimeBody
import app.loan.LoanRecord
import app.loan.LoanState
import app.loan.Outcome
import app.loan.QuaneRelMedia
import app.loan.RecordBook
import app.loan.RecordBookInfo
import app.loan.RecordDataOpen
import app.loan.RecordMediaInfo
import app.model.BookDetail
import app.model.MoreItemsVisibility
import app.model.PurchaseStatus
import app.model.PurchaseSuggestion
import app.model.ReadingGoal
import app.ranking.RankingUpdate
import app.rss.RssItem
import app.search.SearchResult
import device.Device
import app.loan.AnnotationId as Annotation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import velvitro.reader.domain.bookshelf.OpenRecordError

/**
 * Its only fields are the five sources passed in, so every piece of state it reads or writes lives
 * in the database, preferences or file storage, and two instances over the same sources see the
 * same data.
 */
class VelvitroRepository(
    private val remoteDataSource: RemoteApi,
    private val localDataSource: LibraryApi,
    private val preferences: SessionStore,
    private val fileStorage: SystemDataSource,
    private val catalogStore: ViewOptions
) {

    /** The id of the patron signed in here (GetLocalUserId). */
    fun getUserId(): String = preferences.getUserId()

    /** The local data source, for the loan lookups beside this repository (AwayInfoLookup). */
    val localDao: LibraryApi get() = localDataSource

    class PostExternalLinkCatch {

        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<Boolean>, err: Throwable) {
        }

    }

    class PostExternalLinkFlow(
        private val recordId: String,
        private val title: String,
        private val author: String,
        private val format: String,
        private val specialFormat: String,
        private val startTime: Long,
        private val endTime: Long,
        private val repository: VelvitroRepository
    ) {

        /**
         * Emits whatever checkEligibility returns for a TIME_LISTENING_AUDIO event built from the
         * constructor values; the epoch-millisecond start and end times are written as GMT
         * timestamps with a literal Z, so a startTime of 0 becomes 1970-01-01T00:00:00.000Z.
         */
        suspend operator fun invoke(collector: FlowCollector<Boolean>) {
            // A fresh formatter is made on each call because SimpleDateFormat keeps mutable state
            // and cannot be shared between threads.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("gmt")
            collector.emit(
                repository.remoteDataSource.checkEligibility(
                    ListeningTimeBody().apply {
                        eventType = "TIME_LISTENING_AUDIO"
                        this.recordId = this@PostExternalLinkFlow.recordId
                        this.author = this@PostExternalLinkFlow.author
                        this.title = this@PostExternalLinkFlow.title
                        this.format = this@PostExternalLinkFlow.format
                        this.specialFormat = this@PostExternalLinkFlow.specialFormat
                        this.startTime = formatter.format(Date(this@PostExternalLinkFlow.startTime))
                        this.endTime = formatter.format(Date(this@PostExternalLinkFlow.endTime))
                    }
                )
            )
        }
    }

    /**
     * Has the same shape as a Flow.catch action, a collector plus the throwable, so it can be
     * passed straight to catch; the flow then ends without a value.
     */
    class LoanByRecordIdCatch : suspend (FlowCollector<LoanRecord>, Throwable) -> Unit {

        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<LoanRecord>, err: Throwable) {
        }


    }

    class ValidateCodeCatch : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<Boolean>, err: Throwable){
        }
    }

    class DeleteAllFavoritesCatch {

        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<List<FavoriteRecord>>, err: Throwable) {
        }


    }

    class DeleteFavoriteRecordCatch{
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<List<FavoriteRecord>>, err: Throwable){
        }
    }

    class CheckoutLoanCatch : suspend (FlowCollector<BookDetail>, Throwable) -> Unit {
        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<BookDetail>, err: Throwable){
        }
    }

    class CheckoutLoanRssCatch{
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<BookDetail>, err: Throwable){
        }
    }

    class FreeRecordDownloadedCatch : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<Boolean>, err: Throwable){
        }
    }

    class RecoverPassCatch : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<Boolean>, err: Throwable){
        }
    }

    class FavoritesCatch : suspend (FlowCollector<FavoriteInfo>, Throwable) -> Unit {
        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<FavoriteInfo>, err: Throwable) {
        }
    }

    class DeviceActiveErrorHandler : suspend (FlowCollector<List<Device>>, Throwable) -> Unit {
        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<List<Device>>, err: Throwable) {
        }
    }

    class PurchaseSuggestionsLambda : suspend (FlowCollector<List<PurchaseSuggestion>>, Throwable) -> Unit {
        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<List<PurchaseSuggestion>>, err: Throwable) {
        }
    }

    class RecordByIdLambda : suspend (FlowCollector<RecordBook>, Throwable) -> Unit {
        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<RecordBook>, err: Throwable) {
        }
    }

    class RssItemsLambda : suspend (FlowCollector<List<RssItem>>, Throwable) -> Unit {
        // Errors are ignored; nothing is emitted.
        override suspend fun invoke(collector: FlowCollector<List<RssItem>>, err: Throwable) {
        }
    }

    /**
     * The user id is kept from construction because the throwable alone cannot tell the fallback
     * update which user it belongs to.
     */
    class UserPictureLambda(private val userId: String) : suspend (FlowCollector<RankingUpdate>, Throwable) -> Unit {
        // On error the user is emitted with no picture and no colour.
        override suspend fun invoke(collector: FlowCollector<RankingUpdate>, err: Throwable) {
            collector.emit(RankingUpdate(userId, "", ""))
        }
    }

    class PendingAnnotationsCatch {
        // Errors are ignored; nothing is emitted.
        suspend operator fun invoke(collector: FlowCollector<Boolean>, err: Throwable){
        }
    }

    class QuaneRelSessionCatch {
        suspend operator fun invoke(collector: FlowCollector<String>, error: Throwable){
            // The message is prefixed with "error ", so a timeout message becomes "error timeout";
            // a throwable with no message yields "error null".
            collector.emit("error ${error.message}")
        }
    }

    class LastReadingFlow(private val list: List<String>, private val repository: VelvitroRepository) {

        // On error, falls back to the locally stored entries for the given ids.
        suspend operator fun invoke(collector: FlowCollector<List<LastMedia>>, error: Throwable) {
            println("/lastUsed error ${error.message}")
            val data = mutableListOf<LastMedia>()
            // Ids with no local entry are skipped, so the emitted list can be shorter than the ids
            // given, or empty.
            list.forEach {
                val item = repository.localDataSource.getLastMedia(it)
                item?.let(data::add)
            }
            collector.emit(data)
        }

    }



    class FavoriteLoanComparator : java.util.Comparator<LoanRecord> {

        // Newest first, by the content info timestamp.
        override fun compare(o1: LoanRecord, o2: LoanRecord): Int {
            // A loan with no content info or no timestamp counts as 0 and sorts last; timestamps
            // 5, missing and 9 come out as 9, 5, missing.
            return compareValues(o2.contentInfo?.timestamp ?: 0L, o1.contentInfo?.timestamp ?: 0L)
        }

    }



    suspend fun login(
        username: String,
        password: String,
    ):kotlinx.coroutines.flow.Flow<velvitro.reader.domain.login.LoginOtk> {
        // flowOf takes a value already computed, so the remote login runs when login() is called
        // rather than when the flow is collected, and a failing login is thrown by the call
        // itself.
        return flowOf(remoteDataSource.login(username,password, preferences.getCurrentLibrary().clientId))
    }

    suspend fun postMediaDetails(
        rids: String,
        lastEvent: MediaInfo
    ):kotlinx.coroutines.flow.Flow<Unit> {
        // The loan update also runs at call time; the flow only replays its Unit result.
        return flowOf(remoteDataSource.updateLoan(lastEvent))
    }

    suspend fun searchCatalog(query: String): kotlinx.coroutines.flow.Flow<SearchResult> = flow {
        // An empty query is never sent to the server; the flow emits one empty result instead.
        if (query.isEmpty()) {
            emit(SearchResult())
            return@flow
        }

        // Asks for the first page of 20 items sorted by relevance; a failing request is logged and
        // treated as no results.
        val apiResults = runCatching { remoteDataSource.getSearchByFilter(0, 20, "relevance:desc", query, true, true, getCurrentUserId()).items.orEmpty() }
            .onFailure { error ->
                Log.e("VelvitroRepository", "searchCatalog API failed: ${error.message}", error)
            }
            .getOrElse { emptyList() }

        // With no results the flow completes without emitting, so a collector receives nothing for
        // that query.
        if (apiResults.isNotEmpty()) {
            emit(SearchResult(items = apiResults))
            return@flow
        }

    }

    /**
     * Pending bookmarks, annotations and statistics go out before the loans are fetched, so the
     * server has local changes first; the fetched list is then stored and emitted once, newest
     * first. No catch is attached, so a failed loan fetch reaches the collector.
     */
    suspend fun getLoansFlow(poll: Boolean): kotlinx.coroutines.flow.Flow<List<LoanRecord>> = flow {
        var loansFromDb = localDataSource.getAllLoans()

        fetchAndStorePendingActions()
        postAndCleanPendingStats()

        flowOf(remoteDataSource.getLoanRecords(preferences.getUserId())).collect { updatedLoans ->
            loansFromDb = updatedLoans
            // Guardamos en la DB los datos enriquecidos
            storeLoans(loansFromDb)

            // Y emitimos la lista ordenada para la UI
            val sortedLoans = loansFromDb.sortedWith(FavoriteLoanComparator())
            emit(sortedLoans)
        }
    }
    /**
     * Stored loans win; the server is asked only when the table is empty or cannot be read, and a
     * remote failure is thrown to the caller.
     */
    private suspend fun getLoansCached(): List<LoanRecord> {
        val cached = runCatching { localDataSource.getAllLoans() }.getOrElse { emptyList() }
        return cached.ifEmpty { remoteDataSource.getLoanRecords(preferences.getUserId()) }
    }





    /**
     * Sends the position record through updateLoanRemote; no local row is written.
     */
    suspend fun postDownloadStats(guid: String, mediaInfo: MediaInfo, rid: String) {
        remoteDataSource.updateLoanRemote(mediaInfo)
    }


    suspend fun putSuggestion(suggestion: PurchaseSuggestion) : kotlinx.coroutines.flow.Flow<PurchaseSuggestion> {
        // The suggestion is saved locally at call time, before anyone collects, and the flow emits
        // that same object.
        return flowOf(suggestion.also { localDataSource.savePurchaseSuggestion(it) })
    }

    suspend fun updateRecordState(loan: LoanRecord, progress: RecordMediaInfo, onStateChange: (String, DownloadState) -> Unit) {
        // The callback receives the loan's record id together with the state createTransfer
        // returns for its file key, progress path and size.
        onStateChange(loan.recordId, fileStorage.createTransfer(loan.fileKey, progress.path, progress.size, loan.isAudio))
    }

    suspend fun getRecordState(loan: LoanRecord): kotlinx.coroutines.flow.Flow<RecordState> {
        // Only the loan's own file is checked; a loan whose file is missing counts as not
        // downloaded.
        val download: Boolean = fileStorage.exists(fileStorage.getFilePath(loan.fileKey))
        // downloading is always false here; only whether the file exists is reported.
        return flowOf(
            RecordState(
                downloaded = download,
                downloading = false
            )
        )
    }

    /**
     * Pushes pending bookmarks and annotations, then scans every stored loan's streams for a part
     * file built from guid, the stream's id, title and path.
     */
    suspend fun deleteDownloadedMedia(guid: String): kotlinx.coroutines.flow.Flow<Boolean> {
        return flow {


            fetchAndStorePendingActions()
            var loansFromDb = localDataSource.getAllLoans()

            loansFromDb.forEach { loan ->

                loan.streams.orEmpty().forEach { select ->

                    var params = "head=${select.title}&path=${select.path}"

                    // The stream's item number takes precedence, and its NubePlayer id is the
                    // fallback when the item number is empty.
                    var isbn13 = when{
                        select.ItNumber.isNotEmpty() -> select.ItNumber

                        else -> select.nubePlayerId
                    }


                    // Example: guid g, item number 978, title T and path p give the file name
                    // g978_head=T&path=p.mp3.
                    if(fileStorage.exists(guid+isbn13+"_"+params+".mp3"))
                    {
                        // A single matching file deletes that loan's downloads, then the flow emits
                        // true and stops; with no match it completes without emitting.
                        deleteLoan(loan)
                        emit(true)
                        return@flow
                    }

                }
            }

        }
    }
    /**
     * Bookmarks go out before annotations. Failures are logged and swallowed so that loan syncing
     * carries on even when these pushes fail.
     */
    private suspend fun fetchAndStorePendingActions() {
        runCatching {
            pendingBookmark()
            postPendingAnnotations().collect { }
        }.onFailure { error ->
            Log.e("VelvitroRepository", "Failed to fetch pending actions: ${error.message}", error)
        }
    }
    /**
     * The filter sends each event and keeps those the server accepted; only those rows are marked
     * synced. An exception partway through means no event of this batch gets marked, so all of
     * them stay pending for the next run.
     */
    suspend fun postAndCleanPendingStats() {
        val pendingActions = localDataSource.getPendingActions()
        runCatching {
            val sent = pendingActions.filter { remoteDataSource.sendStatisticsEvent(it, preferences.getUserId(), catalogStore.description) }
            sent.forEach { localDataSource.markEventSynced(it.rowId) }
        }.onFailure { error ->
            Log.e("VelvitroRepository", "Failed to post pending stats: ${error.message}", error)
        }
    }
    /**
     * Same fetch and store as the loan flows, but a failure is only logged instead of reaching a
     * caller.
     */
    private suspend fun syncApiLoansToDb() {
        runCatching {
            val loansFromApi = remoteDataSource.getLoanRecords(preferences.getUserId())
            storeLoans(loansFromApi)
        }.onFailure { error ->
            Log.e("VelvitroRepository", "Failed to sync API loans to DB: ${error.message}", error)
        }
    }

    companion object {
        /**
         * These values are passed straight into MoreItemsVisibility as visibility flags: VISIBLE is 0 and
         * HIDDEN is 8.
         */
        private const val VISIBLE = 0
        private const val HIDDEN = 8

        // Waits briefly, then downloads the next queued media item if a completion action is set
        private class DownloadMediaLoopLambda(
            private val queue: java.util.Queue<RecordMediaInfo>,
            private val ref: kotlin.jvm.internal.Ref.ObjectRef<(() -> Unit)?>,
            private val repo: VelvitroRepository,
            private val loan: LoanRecord,
        ) : suspend (CoroutineScope) -> Unit {

            /**
             * Runs once per completed part; an empty queue or a cleared action ends the chain, and
             * the short delay runs before the next part is taken.
             */
            override suspend fun invoke(scope: CoroutineScope) {
                delay(100L)
                val item = queue.poll() ?: return
                val action = ref.element ?: return
                repo.startDownload(loan, item, action)
            }
        }

        private class DownloadMediaLaunchAction(
            private val queue: java.util.Queue<RecordMediaInfo>,
            private val ref: Ref.ObjectRef<(() -> Unit)?>,
            private val repo: VelvitroRepository,
            private val loan: LoanRecord,
        ) : () -> Unit {
            override fun invoke() {
                // The launch uses GlobalScope, so the next download is not tied to any caller's
                // lifetime and is not cancelled with it.
                GlobalScope.launch(block = DownloadMediaLoopLambda(queue, ref, repo, loan))
            }
        }

        private class DownloadStateObserver(
            private val loan: LoanRecord,
            private val repo: VelvitroRepository,
        ) : (DownloadState) -> Unit {
            /**
             * Serves as the state callback for Quanerel downloads; runBlocking holds the thread
             * that reports the state until the cleanup finishes.
             */
            override fun invoke(downloadState: DownloadState) {
                when (downloadState) {
                    is DownloadState.Deleted -> {
                        println("Remove quaneRel loan from the disk")
                        val license = loan.license
                        if (license != null) {
                            val media = license.quaneRelMedia
                            if (media != null) {
                                // Only a loan with licence media has audio content to delete;
                                // otherwise a Deleted state just logs.
                                runBlocking(block = DownloadQuaneRelLambda(repo, media))
                            }
                        }
                    }
                    is DownloadState.Error -> {
                        println("Lógica downloaderror")
                        // An Error with the Empty outcome is left alone; any other outcome removes
                        // the partial download through deleteDownloadFile, keeping the loan
                        // record.
                        if (downloadState.outcome != Outcome.Empty) {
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
                repo.fileStorage.deleteAudioContent(media.contentId)
            }
        }

        private class DownloadQuaneRelErrorLambda(
            private val repo: VelvitroRepository,
            private val loan: LoanRecord,
        ) : suspend (CoroutineScope) -> Unit {

            override suspend fun invoke(scope: CoroutineScope) {
                repo.deleteDownloadFile(loan.checkoutId, false).collect {}
            }
        }

        internal class SortedLoansCollector(
            private val repo: VelvitroRepository,
            private val list: MutableList<LoanRecord>,
            private val flow: FlowCollector<List<LoanRecord>>,
        ) : FlowCollector<Boolean> {
            /**
             * The Boolean is ignored; any emission stores the list, refreshes each loan's transfer
             * state and emits the loans newest first.
             */
            override suspend fun emit(value: Boolean) {
                saveAndEmitSorted(value)
            }

            private suspend fun saveAndEmitSorted(updated: Boolean) {
                repo.storeLoans(list)
                repo.updateDownloadUrls(list)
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
             * store, read which files are in (updateDownloadUrls), then emit sorted by favourites.
             */
            private suspend fun collectLoans(updated: Boolean) {
                // The list given at construction is replaced by a fresh database read, and the
                // list emitted afterwards is that read with transfer states refreshed.
                ref.element = repo.localDataSource.getAllLoans()
                repo.fetchAndStorePendingActions()
                repo.postAndCleanPendingStats()
                repo.storeLoans(ref.element)
                repo.updateDownloadUrls(ref.element)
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
             * Same order as FavoriteLoanComparator: missing timestamps count as 0 and end up last.
             */
            override fun compare(first: LoanRecord, second: LoanRecord): Int {
                val l = second.contentInfo?.timestamp ?: 0L
                val r = first.contentInfo?.timestamp ?: 0L
                return compareValues(l, r)
            }
        }
    }


    /**
     * Nothing happens without licence media. The engine session for the media id is prepared
     * before the download is queued, and the state observer deletes the content on Deleted or the
     * partial download on Error.
     */
    private suspend fun downloadQuaneRel(item: LoanRecord) {
        val audio = item.license?.quaneRelMedia ?: return
        loadCachedContent(audio.id)
        // Size and offset come from the licence's first chunk, and 0 is passed when the licence or
        // its chunk list is null.
        fileStorage.enqueueDownload(
            item.fileKey,
            item.checkoutId,
            audio.url,
            item.license?.chunks?.get(0)?.size ?: 0,
            item.license?.chunks?.get(0)?.offset ?: 0,
            audio.token,
            DownloadStateObserver(item, this),
        )
    }

    /**
     * A null remote result is emitted as null without touching the stored book, while an exception
     * emits the stored book instead. flowOn follows catch, so the fallback read also runs on IO.
     */
    fun observeRecordDetail(localId: String, remoteId: String): Flow<AudiobookItem?> = flow {
        val res = remoteDataSource.getQuaneRelDataInfo(remoteId)
        if (res != null) {
            localDataSource.updateBook(localId, res)
        }
        emit(res)
    }.catch {
        emit(localDataSource.getBook(localId))
    }.flowOn(Dispatchers.IO)

    /**
     * Downloads a media loan in parts: up to three start at once and the rest wait in a queue, one
     * starting per completed part.
     */
    private suspend fun downloadMedia(url: LoanRecord) {
        val downloadParts: Queue<RecordMediaInfo> = LinkedList()
        lateinit var fetchPartFile: () -> Unit
        // fetchPartFile refers to itself, hence lateinit. Each Completed state calls it through
        // handleDownloadState, which takes the next queued part and starts it with the same
        // callback. With five streams, parts 0 to 2 start now and 3 and 4 wait; the first
        // completion starts 3, the next starts 4.
        fetchPartFile = {
            if (downloadParts.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    startDownload(url, downloadParts.remove(), fetchPartFile)
                }
            }
        }
        if (url.isFree) {
            // A free loan is a single file: no part is given, so the whole file is fetched and the
            // method stops here.
            startDownload(url, null, fetchPartFile)
            return
        }
        url.streams?.forEachIndexed { index, item ->
            val mode = if (url.isVideo) "VIDEO" else "AUDIO" + if (url.isFree) "_FREE" else "_ENCRYPTED"
            // The note becomes the part's download URL: formatUrl plus its resource id and format.
            // Free loans returned above, so audio parts here always carry AUDIO_ENCRYPTED and
            // video parts VIDEO.
            item.note = "${url.formatUrl}&ocsResourceId=${item.ocsResourceId}&format=$mode"

            // The first three parts start right away; the rest wait in the queue.
            val accumulator = 3

            if (index < accumulator) {
                startDownload(url, item, fetchPartFile)
            } else {
                downloadParts.add(item)
            }
        }
    }

    /**
     * Walks the loans not marked downloaded: no stored info gets an empty position row; a changed
     * title, format or issue date resets file and position unless a transfer is running; an
     * unchanged loan that is not ready is downloaded again; any other loan emits true.
     */
    private suspend fun openLocalOffline(tag: String, source: List<LoanRecord>): Flow<Boolean> = flow {
        source.filterNot { it.downloaded }.forEach {
            val mode = localDataSource.getLoanInfo(it.fileKey)
            if (mode == null) {
                localDataSource.saveEmptyLastMedia(it)
            } else if (mode.title != it.title || mode.format != it.format || mode.issueDate != it.issueDate) {
                // A running transfer is left as is, and this loan is skipped for now.
                if (fileStorage.getTransfer(it.fileKey, it.size) is DownloadState.InProgress) {
                    return@forEach
                }
                fileStorage.deleteFile(it.fileKey)
                localDataSource.deleteLastMedia(it.fileKey)
                localDataSource.saveEmptyLastMedia(it)
            } else if (!it.ready) {

                val status = localDataSource.getBookInfo(tag)
                if (status == null) {
                    localDataSource.insertBookInfo(it)
                }
                fileStorage.downloadCover(it.fileKey, it.originalImageUrl)
                // The completion action is empty, so nothing follows the finished download here.
                startDownload(it, null) {

                }

                // The loans fetched for tag decide the rest: an empty answer removes the cover and
                // the stored book for this file key.
                val book = remoteDataSource.getLoanRecords(tag)
                if (book.isNotEmpty()) {
                    localDataSource.saveEmptyLastMedia(it)
                    if (book.size == 1) {
                        openLocalOffline(tag, emptyList())
                    } else {
                        openLocalOffline(tag, book)
                    }
                } else {
                    fileStorage.deleteCover(it.fileKey, it.originalImageUrl)
                    localDataSource.deleteBookById(it.fileKey)
                }
            } else {
                emit(true)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Writes each loan and makes sure a position row and book info exist for its file key, so
     * later reads by file key find them.
     */
    suspend fun storeLoans(loans: List<LoanRecord>) {
        for (record in loans) {
            val stored = localDataSource.getLoanByCheckoutId(record.checkoutId)
            if (stored == null) {
                localDataSource.saveLoanInfo(record)
            } else {
                // Keep the state already stored for this loan.
                record.downloaded = stored.downloaded
                localDataSource.insertBookInfo(record)
            }
            // An existing position row is kept, so storing loans again never resets reading
            // progress.
            if (localDataSource.getLastMedia(record.fileKey) == null) {
                localDataSource.saveEmptyLastMedia(record)
            }
            if (localDataSource.getBookInfo(record.fileKey) == null) {
                record.bookInfo?.let { localDataSource.saveBookInfo(it) }
            }
            // The cover download is requested for every loan on every call.
            fileStorage.downloadCover(record.fileKey, record.originalImageUrl)
        }
    }

    private fun setupBonus(download: LoanRecord) {
        // Points the loan's open data at the local path for its file key.
        val localUrl = fileStorage.getFilePath(download.fileKey)
        download.openData = RecordDataOpen(pathFile = localUrl)
    }
    /**
     * Emits what getUserAvatarUrl returns for path, or on failure the stored session id, or an
     * empty string when none is stored; loadCachedContent passes the emitted value to the audio
     * engine.
     */
    private fun register(path: String) = flow {
        val sessionId = remoteDataSource.getUserAvatarUrl(path)
        emit(sessionId)
    }.catch {
        emit(preferences.getSessionId().orEmpty())
    }.flowOn(Dispatchers.IO)


    /**
     * Resolves the local stream file for a loan: opens the cached file when present, otherwise asks the file storage to create it.
     * Mutates [loan] with [RecordDataOpen] when the file is ready or when no stream id can be found.
     */
    private fun openRecord(loan: LoanRecord) {
        var currentStreamId = ""
        var estimatedFileSize = 0
        var downloadUrl: String

        var fileName: String
        // The stream branch applies only when the book has streams and no session is stored;
        // otherwise the whole file is fetched from formatUrl under the file key.
        if (loan.bookInfo?.streams?.isNotEmpty() == true && !hasSession()) {
            // A non-empty content id wins and the first stream's id is the fallback.
            currentStreamId = loan.contentInfo?.id
                .takeIf { !it.isNullOrEmpty() } ?: loan.bookInfo?.streams?.get(0)?.streamId ?: ""
            if (currentStreamId.isEmpty()) {
                // The streaming URL is set before throwing, so the loan carries it when
                // StreamIsBlank reaches the caller.
                loan.openData = RecordDataOpen(redirectUrl = buildDownloadUrl(loan, true))
                throw OpenRecordError(LoanState.StreamIsBlank(loan))
            }
            estimatedFileSize = loan.bookInfo?.streams?.get(0)?.size ?: 0
            downloadUrl = "${loan.formatUrl}&streamId=$currentStreamId"
            // Example: file key "a b.c" and stream s1 give the download URL formatUrl&streamId=s1
            // and the file name a_b_cs1.
            fileName = sanitizeFileName(loan.fileKey, currentStreamId)
        } else {
            downloadUrl = loan.formatUrl
            fileName = loan.fileKey
        }
        val filepath = fileStorage.getFileName(fileName)
        if (!fileStorage.exists(filepath)) {
            // Error maps to Expired, Completed sets the path, and any other state leaves openData
            // unset while the transfer runs.
            when (val state = fileStorage.createFile(
                loan.fileKey,
                currentStreamId,
                downloadUrl,
                fileName,
                estimatedFileSize.toLong(),
                loan.checkoutId
            )) {
                is DownloadState.Error -> {
                    throw OpenRecordError(LoanState.Expired)
                }
                is DownloadState.Completed -> {
                    loan.openData = RecordDataOpen(pathFile = filepath)

                }
                else -> {
                }
            }
        } else {
            loan.openData = RecordDataOpen(pathFile = filepath)
        }

    }

    /**
     * Syncs the last listening position with the network, then emits it from the local DB.
     * On errors, emits any cached [LastMedia] so the UI still receives a value.
     */
    fun observeRecordItem(userId: String, recordId: String): Flow<LastMedia> {
        return flow {
            // A failing sync jumps to the catch below, which still emits the local row when there
            // is one.
            syncLastMedia(userId, recordId)


            localDataSource.getLastMedia(recordId)?.let { item ->
                emit(item)
            }


        }.catch { exception ->
            println("/position lastlistening error ${exception.message}")
            localDataSource.getLastMedia(recordId)?.let { item ->
                emit(item)
            }

        }.flowOn(Dispatchers.IO)


    }

    /** Fetches reading positions for several ids from the network and emits matching rows from the local DB. */
    private fun observeLastReadings(ids: List<String>): Flow<List<LastMedia>?> {
        return flow {
            syncLastReading(ids)
            // Ids with no local row are dropped, so the list can be shorter than ids.
            val items = ids.mapNotNull { recordId ->
                localDataSource.getLastMedia(recordId)
            }

            emit(items)
        }.catch { exception ->
            exception.localizedMessage?.let { println(it) }
            val cachedValue = ids.mapNotNull { recordId ->
                localDataSource.getLastMedia(recordId)
            }
            emit(cachedValue)
        }.flowOn(Dispatchers.IO)


    }

    /**
     * Starts the downloader for the loan's media.
     * @param onDone passed on to [handleDownloadState] with each download state.
     */
    private suspend fun startDownload(loan: LoanRecord, overwrite: RecordMediaInfo?, onDone: () -> Unit) {
        // A null part gives an empty note and resource id and a part size of 0, so the loan's
        // whole file is fetched.
        fileStorage.downloadFile(
            loan.fileKey,
            overwrite?.note.orEmpty(),
            overwrite?.ocsResourceId.orEmpty(),
            loan.checkoutId,
            overwrite?.size ?: 0L,
            loan.size,
            loan.isAudio, loan.isFree
        ) { downloadState ->
            handleDownloadState(downloadState, loan, onDone)
        }
    }

    /** Loads remote last-listening data; pushes the local entry when it is newer, otherwise stores the remote one locally. */
    private suspend fun syncLastMedia(
        userId: String, recordId: String
    ) {
        // With no remote entry nothing is written in either direction.
        val remoteDetails = remoteDataSource.getLastListening(userId, recordId) ?: return
        val localDetails = localDataSource.getLastMedia(recordId)
        // Ties go to the remote copy: local 200 against remote 150 pushes the local entry, while
        // 150 against 150 saves the remote one.
        if (localDetails != null && localDetails.timestamp > remoteDetails.timestamp) {
            println("SyncLastMedia")
            submitWithUserId(localDetails)
        } else {
            localDataSource.saveLastMedia(remoteDetails)
        }
    }

    private suspend fun syncLastReading(ids: List<String>) {
        val clientId = preferences.getCurrentLibrary().clientId
        val userId = preferences.getUserId()
        val lastMedias = remoteDataSource.getLastReading(clientId, userId, ids)
        // With no remote entries, every local entry with a non-zero timestamp is pushed; rows with
        // timestamp 0 are not sent.
        if (lastMedias.isEmpty()) {
            ids.forEach { id ->
                localDataSource.getLastMedia(id)?.takeIf { it.timestamp != 0L }?.let { media ->
                    println("syncLastReading")
                    pushLastReading(media)
                }
            }
        } else {
            lastMedias.forEach { remoteMedia ->
                // Newer local progress is pushed; otherwise the remote copy is stored locally.
                val localMedia = localDataSource.getLastMedia(remoteMedia.recordId)
                if (localMedia != null && localMedia.timestamp > remoteMedia.timestamp) {
                    println("syncLastReading")
                    pushLastReading(localMedia)
                } else {
                    localDataSource.saveLastMedia(remoteMedia)
                }
            }
            // Ids the server did not return get the same push as in the empty case.
            ids.filter { id -> lastMedias.none { it.recordId == id } }.forEach { id ->
                localDataSource.getLastMedia(id)?.takeIf { it.timestamp != 0L }?.let { media ->
                    println("syncLastReading")
                    pushLastReading(media)
                }
            }
        }
    }

    private suspend fun pushLastReading(localMedia: LastMedia) {
        // The fields are set on the object passed in and are not saved locally; the device id and
        // name travel as storagePath and cacheDir.
        localMedia.clientId = preferences.getCurrentLibrary().clientId
        localMedia.userId = preferences.getUserId()
        localMedia.storagePath = fileStorage.deviceId
        localMedia.cacheDir = fileStorage.deviceName
        remoteDataSource.updateLoanRemote(localMedia)
    }

    private fun buildDownloadUrl(
        loan: LoanRecord,
        hasNoCachedStreams: Boolean? = false,
    ): String {
        // Example: downloadUrl u?x=1 on a loan that is not ACSM, with a format containing MP3,
        // gives u?x=1&format=MP3; with the streaming flag and an MP4 format both format parameters
        // are appended.
        var urlString = if (loan.isQuanerel) {
            loan.license?.url ?: ""
        } else {
            loan.downloadUrl
        }
        // Parameters are appended with "&", so the base URL must already carry a query string; an
        // empty Quanerel license URL yields only the suffixes.
        if (loan.isAcsm || hasNoCachedStreams == true) {
            urlString += "&format=EBOOK_STREAMING"
        }
        if (loan.format.contains("MP4")) {
            urlString += "&format=MP4"
        } else if (loan.format.contains("MP3")) {
            urlString += "&format=MP3"
        }
        return urlString
    }
    private fun validateOpenRecord(
        loan: LoanRecord,
        hasNoCachedStreams: Boolean,
    ): OpenRecordError? {
        // The first matching rule wins, so a started, running or failed transfer reports Pending
        // even offline, and a completed loan skips both connectivity checks. Example: a completed
        // loan with a format that is not downloadable gives Blocked.
        return when {
            loan.state is DownloadState.Started || loan.state is DownloadState.InProgress || loan.state is DownloadState.Error -> OpenRecordError(
                state = LoanState.Pending
            )

            loan.state != DownloadState.Completed && !fileStorage.isConnected() -> OpenRecordError(state = LoanState.Unknown)
            loan.state != DownloadState.Completed && hasNoCachedStreams && fileStorage.isMobile() -> OpenRecordError(state = LoanState.Closed)
            loan.format.isEmpty() -> OpenRecordError(state = LoanState.Unavailable)
            !loan.isDownloadable -> OpenRecordError(state = LoanState.Blocked)
            fileStorage.isOfReaderDevice() && loan.isVideo -> OpenRecordError(state = LoanState.Failed)
            else -> null
        }
    }

    /**
     * The record id is stamped on the response so the fallback can find the cached copy by it; a
     * null id becomes an empty string.
     */
    fun observeDownloadState(clientId: String, recordId: String?, userId: String): Flow<RecordBookInfo> = flow {
        val response = remoteDataSource.getRecordInfo(clientId, userId)
        response.recordId = recordId.orEmpty()
        localDataSource.saveBookInfo(response)
        emit(response)
    }
        .catch {
            localDataSource.getBookInfo(recordId.orEmpty())?.let { cachedNote ->
                emit(cachedNote)
            }
        }
        .flowOn(Dispatchers.IO)

    /**
     * An empty rssRhId turns into null and back into an empty string, so the request always
     * receives a string.
     */
    fun observeLoanChapters(loan: LoanRecord, userId: String): Flow<List<RecordMediaInfo>> = flow {
        val isSubscription = loan.rssRhId.takeIf(String::isNotEmpty)
        val content = remoteDataSource.getRecordMediaInfo(loan.recordId, userId, isSubscription.orEmpty())
        // Stored chapters are replaced and only those with a size above 0 are saved, while
        // loan.streams and the emission keep the full list. The fallback emits that saved,
        // filtered list.
        localDataSource.removeRecords(loan.recordId)
        localDataSource.saveRecords(content.filter { it.size > 0L })
        loan.streams = content
        emit(content)
    }
        .catch {
            emit(localDataSource.getRecords(loan.recordId))
        }
        .flowOn(Dispatchers.IO)


    // 0 when the interests form is enabled and has questions, 8 otherwise
    private fun resolveFlags(configuration: Configuration): Int {
        return if (configuration.userInterests == null || !configuration.showInterestsForm || configuration.userInterests?.formQuestions.isNullOrEmpty())
            8 else 0
    }

    suspend fun isFreeRecordDownloaded(record: LoanRecord): Flow<Boolean> = flow {
        // Without stored info for the file key, false is emitted without checking storage.
        val loan = localDataSource.getLoanInfo(record.fileKey)
        if (loan == null) {
            emit(false)
        } else {
            // Missing book info is filled on the caller's record from storage, as a side effect.
            if (record.bookInfo == null) {
                record.bookInfo = localDataSource.getBookInfo(record.fileKey)
            }
            val transfer =
                if (record.isEbook) fileStorage.getTransfer(
                    record.fileKey,
                    record.size
                ) else fileStorage.createTransfer(record.fileKey, null, record.size, record.isAudio)
            // Any transfer state other than Completed, including partial progress, counts as not
            // downloaded.
            emit(transfer == DownloadState.Completed)
        }
    }.flowOn(Dispatchers.IO)
        .catch(FreeRecordDownloadedCatch())

    /**
     * The loan is marked ready and its row removed before the transfer is stopped; a loan that is
     * neither ebook nor media only loses its row.
     */
    suspend fun cancelDownload(loanId: Int) {
        val loan = localDataSource.getLoanByIdDetail(loanId) ?: return
        loan.ready = true
        localDataSource.deleteLoan(loan)
        if (loan.isEbook) {
            cancelDownloadEbook(loan)
        } else if (loan.isMedia) {
            if (loan.isQuanerel) {
                cancelDownloadQuaneRel(loan)
            } else {
                cancelDownloadMedia(loan)
            }
        }
    }

    fun notifyValidateCode(promoCode: String): Flow<Boolean> = flow {
        remoteDataSource.notifyValidateCode(promoCode)
        emit(true)
    }.flowOn(Dispatchers.IO)
        .catch(ValidateCodeCatch())

    suspend fun openRecord(
        recordId: String,
        validateAccess: Boolean,
        annotationQuery: String,
        annotationScope: String
    ): Flow<LoanRecord> = flow {
        // An unknown record completes without a value. The transfer state is refreshed first so
        // validateOpenRecord judges the real download state.
        val record = localDataSource.getLoanDetail(recordId) ?: return@flow
        if (record.isEbook) {
            // Annotations are synced before opening; the two query strings are passed as the user
            // and library ids of getAnnotationsFromBookId.
            getAnnotationsFromBookId(record.fileKey, annotationQuery, annotationScope).collect { }
            record.state = fileStorage.getTransfer(record.fileKey, record.size)
        } else if (record.isMedia) {
            // Only Quanerel media passes a license id to the transfer; other media passes null.
            val licenseId = if (record.isQuanerel) record.license?.quaneRelMedia
                ?.licenseId else null
            record.state = fileStorage.createTransfer(record.fileKey, licenseId, record.size, record.isAudio)
        }
        // validateAccess is used as hasNoCachedStreams, which only changes the outcome on a mobile
        // connection.
        val error = validateOpenRecord(record, validateAccess)
        if (error != null) {
            throw error
        } else if ((record.isMedia || record.isEbook) && !record.isFree && (record.isDownloadable || record.isCb)) {
            if (record.state != DownloadState.Completed) {
                if (!fileStorage.isConnected()) {
                    throw OpenRecordError(LoanState.Unknown)
                }
                if (record.isEbook) {
                    openRecord(record)
                    emit(record)
                } else if (record.isQuanerel) {
                    // The audiobook's licence and the engine's session come first, as its download takes them.
                    LoanInfoFlow(this@VelvitroRepository)(record).collect { record.license = it }
                    record.license?.quaneRelMedia?.let { loadCachedContent(it.id) }
                    emit(record)
                } else if (record.isMedia) {
                    MediaTypeSelector(this@VelvitroRepository)(record).collect { emit(record) }
                }
            } else {
                // Completed media emits without open data; other kinds get the local file path.
                if (!record.isMedia) {
                    setupBonus(record)
                }
                emit(record)
            }
        } else if (record.isFree) {
            val path = fileStorage.getFilePath(record.fileKey)
            record.openData = RecordDataOpen(pathFile = path)
            emit(record)
        } else if (!record.isHtml) {
            // Other non-HTML records that are downloadable and neither SCORM nor ACSM complete
            // without a value.
            if (record.isScorm || record.isAcsm || !record.isDownloadable) {
                record.openData = RecordDataOpen(nubePlayerUrl = buildDownloadUrl(record))
                emit(record)
            }
        } else {
            // HTML content opens from the path getCoverUrl returns for its download URL.
            val path = remoteDataSource.getCoverUrl(record.downloadUrl)
            record.openData = RecordDataOpen(pathFile = path)
            emit(record)
        }
    }.flowOn(Dispatchers.IO)

    fun checkoutLoan(recordId: String, format: String?, from: String): Flow<BookDetail> = flow {
        // CheckoutLoanCatch swallows failures, so a failed checkout ends the flow with no value
        // and no error.
        val r = remoteDataSource.getPurchaseInfo(recordId, format, from)
        emit(r)
    }.flowOn(Dispatchers.IO)
        .catch(CheckoutLoanCatch())

    /**
     * Solicita el préstamo de un registro en la red
     */
    fun checkoutLoanRss(
        recordId: String,
        rhid: String,
        bankName: String?,
        from: String
    ): Flow<BookDetail> {
        // The catch rethrows, so errors reach the collector just as they would without it.
        return flow {
            emit(remoteDataSource.getEditionInfo(recordId, rhid, bankName, from))
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }


    /**
     * Posts a reading session and runs the flow on the IO dispatcher.
     * @return A flow emitting the Boolean result returned by the server.
     */
    fun postReadingSession(
        userid: String,
        nameBranding: String,
        deviceUserAgent: String,
        timeZone: String,
        resourceId: String,
        itemDuration: Long,
        itemProgress: Long
    ): Flow<Boolean> {
        return flow {
            // resourceId becomes the record id, itemDuration the dateOpen and itemProgress the
            // dateClose; the Boolean the server returns is emitted.
            emit(remoteDataSource.sendStatisticsEvent(app.loan.StatisticsEvent(recordId = resourceId, dateOpen = itemDuration, dateClose = itemProgress), userid, nameBranding))
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }

    fun deleteAllFavorites(
        userId: String
    ): Flow<List<FavoriteRecord>> {
        return flow {
            emit(remoteDataSource.deleteAllFavorites(userId))
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }

    /**
     * Save the pending annotations in DB into the server in a background thread
     */
    suspend fun postPendingAnnotations(): Flow<Boolean> {
        // Client and user ids are read when the function is called, not when the flow is
        // collected.
        val organization = preferences.getCurrentLibrary().clientId
        val userId = preferences.getUserId()
        return flow {
            val pendingAnn: List<AnnotationId> = localDataSource.getAllAnnotations()
            // First pass: annotations from getAllAnnotations are added remotely, and only those
            // the server accepts are saved with synced set.
            for (annotation: AnnotationId in pendingAnn) {
                val annotationId = remoteDataSource.addAnnotation(annotation, userId, organization)
                if (annotationId) {
                    localDataSource.saveAnnotation(annotation.copy(synced = true))
                }
            }
            val pendingSyncAnn: List<AnnotationId> = localDataSource.getAnnotations()
            // Second pass sends each row from getAnnotations and updates it locally regardless of
            // the outcome; true is emitted only if both passes finish.
            for (annotation: AnnotationId in pendingSyncAnn) {
                remoteDataSource.sendAnnotation(annotation)
                localDataSource.updateAnnotation(annotation)
            }
            emit(true)
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }

    /**
     * Send the reading sessions to the server
     */
    suspend fun postPendingStats() {
        // A copy of the pending list is drained one at a time; rejected events stay unmarked, and
        // unlike postAndCleanPendingStats an exception is not caught here.
        val queue = LinkedList(localDataSource.getPendingActions())

        while (queue.isNotEmpty()) {
            val stats = queue.removeFirst()
            val result = remoteDataSource.sendStatisticsEvent(
                stats,
                userId = preferences.getUserId(),
                recordId = catalogStore.description
            )
            if (result) {
                localDataSource.markEventSynced(stats.rowId)
            }
        }
    }


    /**
     * Un-register a device
     */
    fun putDeactivateDevice(device: Device): Flow<Device> {
        return flow {
            // Emits the device the server returns after the registration update.
            emit(remoteDataSource.updateDeviceRegistration(device))
        }.flowOn(Dispatchers.IO).catch { throwable ->
            throw throwable
        }
    }


    fun putDeleteAccount(userId: String, device: Device): Flow<Boolean> =
        flow {
            // The account counts as deleted only when deleteAccount returns a non-empty id; a null
            // or empty id emits false and leaves caches alone.
            val preferencesCheckedOut = remoteDataSource.deleteAccount(userId)
            if (preferencesCheckedOut.userId.isNotEmpty()) {
                // Caches are cleared before the device update, so a failure there still leaves local data
                // wiped while nothing is emitted.
                preferences.clearCaches()
                remoteDataSource.updateDeviceRegistration(device)
                emit(true)
            } else {
                emit(false)
            }
        }.flowOn(Dispatchers.IO)
            .catch { throw it }

    fun deleteFavoriteRecord(userId: String, resourceId: String): Flow<List<FavoriteRecord>> =
        flow {
            emit(remoteDataSource.deleteFavoriteRecord(userId, resourceId))
        }.flowOn(Dispatchers.IO)
            .catch { throw it }

    /**
     * Removes files and rows by loan kind first, then runs the cleanup shared by every kind.
     */
    suspend fun deleteLoan(loanToDelete: LoanRecord) {
        if (loanToDelete.isEbook) {
            fileStorage.deleteFile(loanToDelete.fileKey)
            localDataSource.deleteLastMedia(loanToDelete.fileKey)
            localDataSource.deleteLoan(loanToDelete)
            localDataSource.deleteBookById(loanToDelete.recordId)
        } else if (loanToDelete.isMedia) {
            if (loanToDelete.isAudio) {
                if (loanToDelete.isQuanerel) {
                    // The stored book is keyed by the checkout id as text.
                    val book = localDataSource.getBook(loanToDelete.checkoutId.toString())
                    // Session release, media file deletion and loan removal need the Quanerel
                    // data, so a book without it only gets the deleteBookStreams below.
                    if (book?.getQuanerel() != null) {
                        // The engine session is prepared before the audio download is deleted.
                        loadCachedContent(book.getQuanerel()!!.getSessionId())
                        fileStorage.deleteAudioDownload(
                            loanToDelete.fileKey,
                            book.getQuanerel()!!.getFulfillmentId(),
                            book.getQuanerel()!!.getContentId()
                        )
                        localDataSource.deleteLastMedia(loanToDelete.fileKey)
                    }
                    localDataSource.deleteBookStreams(loanToDelete.checkoutId.toString())
                } else {
                    val records = localDataSource.getRecords(loanToDelete.recordId)
                    fileStorage.deleteAudioFiles(loanToDelete.fileKey)
                    localDataSource.removeRecords(loanToDelete.recordId)
                    // getRecords is read before removeRecords runs, so the first record's id
                    // is still at hand here; an empty list skips the removal.
                    if (records.isNotEmpty()) {
                        localDataSource.deleteLastMedia(records[0].recordId)
                    }
                }
            } else if (loanToDelete.isVideo) {
                // Same record handling as audio, but the video file is removed with clearFile.
                val records = localDataSource.getRecords(loanToDelete.recordId)
                fileStorage.clearFile(loanToDelete.fileKey)
                localDataSource.removeRecords(loanToDelete.recordId)
                if (records.isNotEmpty()) {
                    localDataSource.deleteLastMedia(records[0].recordId)
                }
            }
        }
        // Cleanup shared by every kind of loan
        val fileName = loanToDelete.originalImageUrl
        // For ebooks some of these repeat deletions already done above.
        fileStorage.deleteCover(loanToDelete.recordId, fileName)
        fileStorage.deleteFile(loanToDelete.fileKey)
        localDataSource.deleteLoanOf(loanToDelete.recordId)
        localDataSource.deleteBookById(loanToDelete.recordId)
        localDataSource.deleteLoanByCheckoutId(loanToDelete.checkoutId)
        localDataSource.deleteLoan(loanToDelete)
    }

    fun deletePurchaseSuggestion(userId: String, suggestionId: Int): Flow<PurchaseSuggestion> =
        flow {
            // The server's copy overwrites the stored suggestion and is then emitted.
            val it = remoteDataSource.deletePurchaseSuggestion(userId, suggestionId)
            localDataSource.savePurchaseSuggestion(it)
            emit(it)
        }.flowOn(Dispatchers.IO)
            .catch { throw it }


    /**
     * Download a loaned book: start file download for ebooks, QuaneRel for audiobooks, etc.
     */
    suspend fun downloadRecord(recordId: String) {
        // Unknown ids return without action. Quanerel is checked before isMedia, so those
        // audiobooks always go through downloadQuaneRel; loans of no listed kind are left alone.
        val loan = localDataSource.getLoanDetail(recordId) ?: return

        when {
            // Ebooks are fetched as one whole file through syncFile.
            loan.isEbook     -> startDownload(loan)
            loan.isQuanerel  -> downloadQuaneRel(loan)
            // The streams are fetched as an open fetches them, so a title never opened has its parts.
            loan.isMedia     -> MediaTypeSelector(this)(loan).collect { downloadMedia(loan) }
        }
    }

    /**
     * Run an empty search with the given facets.
     */
    fun requestEmptySearch(pageNum: Int, facets: String): Flow<SearchResult> = flow {
        // Only the page and facets vary; maxResults is 0 and failures are swallowed by the empty
        // catch, ending the flow without a value.
        val result = remoteDataSource.getSearchByFilter(
            page = pageNum,
            maxResults = 0,
            sort = "relevance:desc",
            query = facets,
            includeAvailability = true,
            includeSummary = true,
            userId = getCurrentUserId(),
        )

        // Cache items in preferences
        result.items?.let {
            preferences.setFilterList(it)
        }

        // Limit section items at 20, except for "listas_ls" sections
        val sections = result.sections?.map { section ->
            if (section.type == "listas_ls") section
            else section.copy(items = section.items?.take(20))
        }

        // Example: a section with 35 items keeps 20, while a listas_ls section keeps all 35; a
        // null section list stays null.
        val collapsed = result.copy(sections = sections)
        emit(collapsed)
    }.flowOn(Dispatchers.IO).catch { }

    /**
     * Return a loan — notify backend and clean up local data.
     */
    fun returnLoan(recordId: Int): Flow<LoanRecord> = flow {
        // Unknown ids complete without a value. The server is told before local cleanup, so a
        // failed return keeps local data and, with the empty catch, emits nothing.
        val loan = localDataSource.getLoanByIdDetail(recordId) ?: return@flow

        if (loan.isMedia) {
            // Playback is stopped before the media files are removed.
            fileStorage.stopPlayback(loan.recordId)
        }

        // Notify the server
        remoteDataSource.returnLoan(
            checkoutId = loan.checkoutId,
            patronId = preferences.getUserId(),
        )

        // Clean up local data
        deleteLoan(loan)
        emit(loan)
    }.flowOn(Dispatchers.IO).catch { }

    /**
     * Renew a loan — updates publication details in local DB.
     */
    fun renewLoan(userId: String, loanId: Int): Flow<LoanRecord> = flow {
        val country = preferences.getAuthAccessToken()
        // Without a stored auth access token the renewal is requested without one.
        val map = if (country.isNullOrEmpty()) {
            remoteDataSource.renewLoan(userId = userId, loanId = loanId)
        } else {
            remoteDataSource.renewLoan(country = country, userId = userId, loanId = loanId)
        }

        // A loan missing locally throws after the server renewal has already run; the empty catch
        // then ends the flow without a value.
        val existingItem = localDataSource.getLoanByCheckoutId(loanId)
            ?: throw Exception("Loan not searched")

        // The renewal response takes author, title and cover from the stored loan.
        map.author = existingItem.author
        map.title = existingItem.title
        map.cover = existingItem.cover

        // Cleanup old records
        localDataSource.removeLoan(map)
        localDataSource.deleteLoanByCheckoutId(loanId)
        // The renewed loan takes their place (the bookshelf downloads and opens it from there).
        localDataSource.saveLoanInfo(map)

        // Move the stored book to the new checkout id
        val singleFile = localDataSource.getBook(loanId.toString())
        // The stored book moves from the old checkout id key to the new one.
        if (singleFile != null) {
            singleFile.checkoutId = map.checkoutId
            localDataSource.updateBook(map.checkoutId.toString(), singleFile)
            localDataSource.deleteBookById(loanId.toString())
        }

        // Emits what refreshLoan returns, not the response itself.
        val updated = localDataSource.refreshLoan(map)
        emit(updated)
    }.flowOn(Dispatchers.IO).catch { }

    /**
     * Save a free loan record when user doesn't already have it.
     */
    suspend fun saveFreeRecord(loan: LoanRecord) {
        // Only a file key with no stored info is saved; an existing one is left untouched.
        val existing = localDataSource.getLoanInfo(loan.fileKey)
        if (existing == null) {
            localDataSource.removeLoan(loan)
            localDataSource.saveLoanInfo(loan)
            localDataSource.insertBookInfo(loan)
            localDataSource.saveEmptyLastMedia(loan)
        }
    }


    fun getDeviceActive(userId: String, libraryId: String): Flow<List<Device>> = flow {
        emit(remoteDataSource.getDevices(userId, libraryId))
    }.flowOn(Dispatchers.IO).catch(DeviceActiveErrorHandler())

    fun getFavorites(userId: String, page: Int, pageSize: Int): Flow<FavoriteInfo> = flow {
        emit(remoteDataSource.getFavorites(userId, page, pageSize))
    }.flowOn(kotlinx.coroutines.Dispatchers.IO).catch(FavoritesCatch())

    fun sendRecoverPass(identifier: String): Flow<Boolean> = flow {
        remoteDataSource.sendRecoverPassword(identifier)
        emit(true)
    }.flowOn(kotlinx.coroutines.Dispatchers.IO).catch(RecoverPassCatch())

    /**
     * Reads only the local status; on failure the catch ends the flow without a value.
     */
    fun getLoanByRecordId(recordId: String): Flow<LoanRecord?> = flow {
        emit(localDataSource.getLoanStatus(recordId))
    }.flowOn(Dispatchers.IO).catch(LoanByRecordIdCatch())

    /**
     * Fetches remote loans, deletes local ones the server no longer lists, stores the remote list,
     * reads back and stores all local loans, runs RecordBookInfoFlow for EPUB loans, then
     * LoansFlowCollector syncs pending data and emits the list sorted.
     */
    fun getLoansRecords(userId: String): Flow<List<LoanRecord>> =
        flow {
            val loanRecords = remoteDataSource.getLoanRecords(userId)
            // Local loans missing remotely get their progress synced before deletion.
            deleteExpiredLocalLoans(loanRecords)
            storeLoans(loanRecords)
            val loans = localDataSource.getAllLoans()
            storeLoans(loans)
            loans.filter { it.isEpub }.forEach { RecordBookInfoFlow(this@VelvitroRepository)(it).collect { } }
            // isSyncEnabled only supplies the single value that triggers the collector, which
            // ignores it.
            flowOf(isSyncEnabled()).collect(
                LoansFlowCollector(Ref.ObjectRef<List<LoanRecord>>().apply { element = loans }, this@VelvitroRepository,
                    this
                ))
        }.catch {
            // The fallback emits twice: the raw local list, then the same loans stored, refreshed
            // and sorted newest first.
            val loans = localDataSource.getAllLoans()
            emit(loans)
            flowOf(isSyncEnabled()).collect(SortedLoansCollector(this@VelvitroRepository, loans.toMutableList(), this))
        }.flowOn(Dispatchers.IO)



    fun getPurchaseSuggestions(userId: String,visibility:HashMap<PurchaseStatus,Boolean>?=null): Flow<List<PurchaseSuggestion>> = flow{
        val result = remoteDataSource.getPurchaseSuggestions(userId)
        // Stored suggestions are cleared and the fetched ones stored before any filtering, so
        // local storage always holds the full unfiltered list.
        localDataSource.clearPurchaseSuggestions()
        localDataSource.savePurchaseSuggestions(result)
        // Example: with only BOUGHT set to true, only bought suggestions pass; an empty map passes
        // none.
        if(visibility==null){
            emit(result)
        }else{
            // Keep only the suggestions whose status is enabled in the visibility map
            var list = mutableListOf<PurchaseSuggestion>()
            result.forEach{
                if((visibility[PurchaseStatus.REFUSED]==true && it.status==PurchaseStatus.REFUSED) ||
                    (visibility[PurchaseStatus.BOUGHT]==true && it.status==PurchaseStatus.BOUGHT) ||
                    (visibility[PurchaseStatus.WAITING]==true && it.status==PurchaseStatus.WAITING)){
                    list.add(it)
                }
            }
            emit(list)
        }
    }.flowOn(Dispatchers.IO).catch(
        PurchaseSuggestionsLambda()
    )

    fun getRecordById(id: String): Flow<RecordBook> = flow {
        val result = remoteDataSource.getRecordBook(id)
        emit(result)
    }.flowOn(Dispatchers.IO).catch(
        RecordByIdLambda()
    )

    fun getRssItems(recordId: String, page: Int, limit: Int): Flow<List<RssItem>> = flow {
        val result = remoteDataSource.getRssItems(recordId, page, limit)
        emit(result)
    }.flowOn(Dispatchers.IO).catch(
        RssItemsLambda()
    )

    /**
     * catch sits before flowOn, so the fallback update is also produced on IO.
     */
    fun getUserPicture(userId: String): Flow<RankingUpdate> = flow {
        val result = remoteDataSource.getUserPicture(userId)
        emit(result)
    }.catch(
        UserPictureLambda(userId)
    ).flowOn(Dispatchers.IO)


    fun getMoreItemsVisibility(): MoreItemsVisibility {
        // Null settings hide every entry below.
        val sd = preferences.getReaderSettings()
        var itemsVisibility: MoreItemsVisibility
        if (sd != null) {
            // Entries are positional: the second and fourteenth are always 8, the sixth always 0,
            // and the reading goal is fixed at 8 and 0.
            itemsVisibility = MoreItemsVisibility(
                toViewVisibility(sd.showUserHistory),
                toViewVisibility(false),
                getAccessMode(sd),
                toViewVisibility(sd.showStatistics),
                toViewVisibility(sd.helpUrlApps.length > 0),
                getVisibleValue(),
                toViewVisibility(sd.showMelleRix),
                toViewVisibility(
                    hasAppIntroPage(sd)
                ),
                getUserVisibility(),
                resolveFlags(sd),
                toViewVisibility(sd.showChallengeFeatures),
                toViewVisibility(sd.gmfConfig.isShowGamificationSection),
                toViewVisibility(sd.showZendesk),
                toViewVisibility(false),
                ReadingGoal(toViewVisibility(false), VISIBLE),
                getHiddenVisibility(),
            )

            return itemsVisibility
        } else {
            itemsVisibility = MoreItemsVisibility(
                HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN, HIDDEN,
                HIDDEN, HIDDEN, HIDDEN, HIDDEN, ReadingGoal(HIDDEN, HIDDEN), HIDDEN

            )
        }
        return itemsVisibility
    }

    /**
     * Shared state callback for downloads; runBlocking makes the reporting thread wait for the
     * storage or cleanup work.
     */
    fun handleDownloadState(downloadState: DownloadState, loanAllData: LoanRecord, callback: (()->Unit)?=null) {
        when (downloadState) {

            is DownloadState.Error -> {
                println("Lógica downloaderror")
                // Any outcome other than Empty counts as a partial download, which is removed
                // while the loan record stays.
                val incomplete = downloadState.outcome!=Outcome.Empty
                if (incomplete) {
                    runBlocking {
                        deleteDownloadFile(loanAllData.checkoutId, false).collect()

                    }
                }
            }

            is DownloadState.InProgress -> {
                println("Lógica Downloading All SIN PROGRESO")
                // The byte count is kept both on the in-memory book info and in storage by file
                // key.
                loanAllData.bookInfo?.responseSize = downloadState.bytes
                runBlocking {
                    localDataSource.updateResponseSize(loanAllData.fileKey,downloadState.bytes)
                }
            }

            DownloadState.Interrupted -> {
                println("Lógica Downloading cancel by user")
                // A user cancel removes the downloaded files only; the loan rows stay.
                removeDownload(loanAllData)
            }

            DownloadState.Completed -> {

                // For part downloads this is fetchPartFile from downloadMedia, which starts the
                // next queued part.
                if(callback!=null) callback()

            }

            else -> {
                println(downloadState)
            }
        }
    }

    private fun isFileDownloaded(fileName: String): Boolean {
        // A file counts as downloaded when storage holds an audio session of that name.
        return fileStorage.hasAudioSession(fileName)
    }

    private fun hasAppIntroPage(sd: Configuration): Boolean {
        return if (sd.appIntroPageConf != null) {
            val hasAnyValue =  hasAnyValue(sd.appIntroPageConf!!)
            hasAnyValue
        } else {
            false
        }
    }

    private fun sanitizeFileName(resource: String, fileName: String): String {
        // Example: resource "a b" and name "x.y" give a_bx_y.
        val newFileName = (resource + fileName)
            .replace(" ", "_")
            .replace(".", "_")
        return newFileName
    }

    private fun getAccessMode(sd: Configuration): Int {
        // Needs both the flag and a non-empty URL.
        return if (sd.showBookClubButton && sd.bookClubUrl.isNotEmpty()) {
            VISIBLE
        } else {
            HIDDEN
        }
    }


    // Visibility values follow View.VISIBLE (0) and View.GONE (8).
    private fun toViewVisibility(visible: Boolean): Int {
        return if (visible) 0 else 8
    }

    private fun getUserVisibility(): Int {
        // Returns 8 when the holds are hidden (ViewOptions.visible reads the hiddenHolds flag) or the
        // user is present but inactive; a missing user counts as visible.
        return if (catalogStore.visible || (preferences.getUserSettings() != null && !preferences.hasSession())) 8 else 0
    }

    private fun getVisibleValue(): Int {
        return 0
    }

    private fun getHiddenVisibility(): Int {
        // 8 when a session is stored, 0 otherwise.
        return if (preferences.hasSession()) 8 else 0
    }

    fun hasSession(): Boolean {
        return preferences.hasSession()
    }

    fun isSyncEnabled(): Boolean {
        // Returns the onboarding flag from preferences.
        return preferences.isOnboardingDone()
    }

    /**
     * Emits false for an unknown id. An empty format throws to the collector, since no catch is
     * attached.
     */
    fun deleteDownloadFile(loanId: Int, deleteLoanRecord: Boolean): Flow<Boolean> = flow {
        val loan = localDataSource.getLoanByIdDetail(loanId)
        if (loan == null) {
            emit(false)
        } else {
            if (deleteLoanRecord) {
                loan.ready = true
                localDataSource.deleteLoan(loan)
            }
            if (loan.isMedia) {
                fileStorage.stopPlayback(loan.recordId)
            }
            if (loan.format.isEmpty()) {
                throw Exception("Loan not formatted")
            }
            // A FREE format loses the whole loan through deleteLoan; others only cancel the
            // transfer, and cancelDownload also removes the loan row.
            if (loan.format.startsWith("FREE")) {
                deleteLoan(loan)
            } else {
                if (loan.isQuanerel) {
                    val quaneRelMedia = loan.license?.quaneRelMedia
                    if (quaneRelMedia != null) {
                        loadCachedContent(quaneRelMedia.sessionId)
                    }
                }
                cancelDownload(loan.checkoutId)
                // Set on this in-memory copy only.
                loan.state = DownloadState.Empty
            }
            // Two values follow: a collector taking the first sees true, one keeping the last sees
            // false.
            emit(true)
            emit(false)
        }
    }

    fun clearSession() {
        preferences.clearSession()
    }

    /**
     * Reconciles by version: a newer remote copy is saved locally, a newer local copy is pushed.
     * Example: remote v3 against local v2 saves the remote one; local v4 against remote v3 is
     * pushed.
     */
    fun getAnnotationsFromBookId(recordId: String, userId: String, libraryId: String): Flow<Annotation> = flow {
        try {
            val resultList = remoteDataSource.getAnnotationsFromBookId(libraryId, userId, recordId)
            val remoteAnnotationIds = ArrayList<String>()

            for (remote in resultList) {
                val local = localDataSource.getAnnotation(remote.bookId, remote.id)

                if (local == null || local.version < remote.version) {
                    saveAnnotation(remote, local)
                } else if (local.version > remote.version) {
                    remoteDataSource.addAnnotation(local, userId, libraryId)
                }
                remoteAnnotationIds.add(remote.id)
            }

            // Local annotations for the book: known remotely and modified are pushed; unknown
            // remotely and modified or deleted are only updated locally; unknown and untouched are
            // pushed.
            val local = localDataSource.getAnnotationsForBook(recordId)
            for (i in local) {
                if (remoteAnnotationIds.contains(i.id)) {
                    if (i.isModified) {
                        remoteDataSource.addAnnotation(i, userId, libraryId)
                    }
                } else if (i.isModified || i.isDeleted) {
                    localDataSource.updateAnnotation(i)
                } else {
                    remoteDataSource.addAnnotation(i, userId, libraryId)
                }
            }
        } catch (ex: Exception) {
            // Errors end the flow quietly; it never emits a value either way.
            ex.localizedMessage
            ex.localizedMessage
        }
    }

    fun setUserData(data: String) {
        preferences.setEmail(data)
    }

    fun getAuthToken(): String {
        return preferences.getAccessToken()
    }

    fun getPendingCount(): Int {
        return preferences.getRetryCount()
    }

    fun getDownloadCount(): Int {
        return preferences.getVersionCode()
    }

    fun getCurrentUserId(): String {
        return preferences.getUserId()
    }

    private suspend fun loadCachedContent(key: String) {
        // A stored session id whose audio session exists means the engine is ready, so nothing is
        // fetched.
        var cachedPath = preferences.getQuanerelSessionId(key).orEmpty()
        if (cachedPath.isNotEmpty() && isFileDownloaded(cachedPath)) return

        register(key)
            .collect { url ->
                println(url)
                // The value is stored for the key even when initAudioEngine returns false.
                cachedPath = if (fileStorage.initAudioEngine(url)) url else ""
                preferences.setQuanerelSessionId(key, url)
            }
    }

    private suspend fun saveAnnotation(annotationId: AnnotationId, annotation: Annotation?) {
        // With no local copy the remote annotation is inserted; otherwise it overwrites the local
        // one.
        if (annotation == null) {
            localDataSource.insertAnnotation(annotationId)
        } else {
            localDataSource.saveAnnotation(annotationId)
        }
    }

    private fun cancelDownloadEbook(loan: LoanRecord) {
        // Stops the ebook transfer identified by file key and formatUrl.
        fileStorage.stopDownload(loan.fileKey, loan.formatUrl)
    }

    private suspend fun cancelDownloadQuaneRel(loan: LoanRecord) {
        loan.license?.quaneRelMedia?.let { chapter ->
            loadCachedContent(chapter.sessionId)
            fileStorage.stopAudioDownload(
                fullRecordId = loan.fileKey,
                contentId = chapter.contentId,
                licenseId = chapter.licenseId
            )
        }
    }

    private fun hasAnyValue(config: AppIntroPageConf): Boolean {
        // Null and blank fields are ignored; one non-blank field is enough.
        return config.header?.isNotBlank() == true ||
                config.urlLink?.isNotBlank() == true ||
                config.description?.isNotBlank() == true ||
                config.imageUrl?.isNotBlank() == true ||
                config.hyperlinkButtonText?.isNotBlank() == true
    }

    private fun cancelDownloadMedia(loan: LoanRecord) {
        loan.streams?.forEach { stream ->
            val url = loan.formatUrl + "&ocsResourceId=" + stream.ocsResourceId + "&format=" +
                    if (loan.isVideo) "VIDEO"
                    else "AUDIO" + if (loan.isFree) "_FREE" else "_ENCRYPTED"

            fileStorage.stopDownload(loan.fileKey, url)
        }
    }

    /**
     * Sets each loan's in-memory state from its transfer; loans that are neither ebook nor media
     * keep their state.
     */
    private fun updateDownloadUrls(loans: List<LoanRecord>) {
        loans.forEach { loan ->
            when {
                loan.isEbook -> {
                    loan.state = fileStorage.getTransfer(loan.fileKey, loan.size)
                }

                loan.isMedia -> {
                    if (loan.isQuanerel) {
                        // Quanerel transfers are looked up by record id and content id, other
                        // media by file key.
                        loan.state = fileStorage.createTransfer(
                            fullRecordId = loan.recordId,
                            fileName = loan.license?.quaneRelMedia?.contentId.toString(),
                            expectedSize = loan.size,
                            isAudio = loan.isAudio
                        )
                    } else {
                        loan.state = fileStorage.createTransfer(
                            fullRecordId = loan.fileKey,
                            fileName = null,
                            expectedSize = loan.size,
                            isAudio = loan.isAudio
                        )
                    }
                }
            }
        }
    }

    private suspend fun pendingBookmark() {
        val all = localDataSource.getBookmarks()
        // Updates go out before adds; a null server reply leaves that local bookmark as it was.
        val toUpdate = all.filter { it.isPendingUpdate }
        val toAdd = all.filter { it.isPendingAdd }

        toUpdate.forEach { bm ->
            val result = remoteDataSource.updateBookmarkRemote(bm)
            if (result != null) localDataSource.updateBookmark(result)
        }

        toAdd.forEach { bm ->
            val result = remoteDataSource.addBookmark(bm)
            if (result != null) localDataSource.saveBookmark(result)
        }
    }

    private suspend fun deleteExpiredLocalLoans(loans: List<LoanRecord>) {
        val localLoans = localDataSource.getAllLoans()
        localLoans.forEach { loan ->
            val remoteLoan = loans.find { it.checkoutId == loan.checkoutId }
            // Free loans are never removed here. Example: local checkouts 1, 2 and 3 against
            // remote 1 and 3 delete loan 2 after syncing its progress.
            if (remoteLoan == null && !loan.isFree) {
                when {
                    loan.isEbook -> {
                        syncLastReading(listOf(loan.fileKey))
                    }

                    loan.isMedia && !loan.streams.isNullOrEmpty() -> {
                        try {
                            // Media progress is synced under the first stream's NubePlayer id and
                            // its failures are caught so deletion still happens, whereas an ebook
                            // sync failure ends the loop.
                            syncLastMedia(preferences.getUserId(), loan.streams!![0].nubePlayerId)
                        } catch (e: Exception) {
                            println("Error syncLastMedia")
                        }
                    }
                }

                deleteLoan(loan)
            }
        }
    }

    private suspend fun submitWithUserId(lastMedia: LastMedia) {
        // The user id is set on the object before it is sent.
        lastMedia.userId = preferences.getUserId()
        remoteDataSource.updateLoan(lastMedia)
    }

    private suspend fun removeAnnotationTotal(annotationId: AnnotationId) {
        // Marks the deletion on the object, tells the server, then stores the flag locally.
        annotationId.isDeleted = true
        remoteDataSource.sendAnnotation(annotationId)
        localDataSource.updateAnnotation(annotationId)
    }

    private suspend fun startDownload(loan: LoanRecord) {
        // Fetches the whole file from formatUrl; the state callback gets no completion action.
        fileStorage.syncFile(
            fullRecordId = loan.fileKey,
            url = loan.formatUrl,
            fileName = loan.fileKey,
            streamIndex = loan.checkoutId,
            size = loan.size,
            isFree = loan.isFree
        ) { state ->
            handleDownloadState(state, loan)
        }
    }

    private fun removeDownload(loan: LoanRecord) {
        // Branches are checked in order. A Quanerel loan that is also audio takes the Quanerel
        // branch, not the audio one. A loan matching no branch is left untouched.
        when {
            loan.isEbook -> {
                fileStorage.deleteFile(loan.fileKey)
            }

            loan.isQuanerel -> {
                loan.license?.quaneRelMedia?.let { chapter ->
                    fileStorage.deleteAudioDownload(
                        fullRecordId = loan.fileKey,
                        contentId = chapter.contentId,
                        licenseId = chapter.licenseId
                    )
                }
            }

            loan.isAudio -> {
                fileStorage.deleteAudioFiles(loan.fileKey)
            }

            loan.isVideo -> {
                fileStorage.clearFile(loan.fileKey)
            }
        }
    }
}
