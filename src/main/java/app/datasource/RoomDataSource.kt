/*
 * Stores and reads the app's library data in the local Room database on behalf of LibraryApi,
 * converting between app models and database entities with the mapper extension functions. Most
 * calls are one suspending delegation to a single DAO. The exceptions are refreshLoan and the
 * methods built on it, which join a stored loan with its book info, streams, audiobook entry and
 * last-used progress. Loans are written to two stores by saveLoanInfo and are found by record id,
 * file name, resource id or checkout id, and the checkout id is passed as text. The book-info
 * timestamp column carries a size value.
 */
package app.datasource

import app.annotation.AnnotationRepository
import app.bookmark.BookmarkDao
import data.mediainfo.BookDao
import data.mediainfo.LoanedBookDao
import data.mediainfo.BookFormat
import data.mediainfo.BookInfo
import data.mediainfo.BookInfoDao
import data.mediainfo.BookStream
import data.mediainfo.BookStreamDao
import data.mediainfo.LastUsed
import data.mediainfo.LastUsedDao
import data.mediainfo.MediaInfoDao
import holds.HoldDao
import notifications.NotificationsDao
import reminders.ReminderDao
import dao.SuggestPurchaseDao
import app.loan.MediaBookmark
import app.loan.AnnotationId
import app.loan.AudiobookItem
import app.loan.LastMedia
import app.loan.LoanRecord
import app.loan.StatisticsEvent
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import app.data.LibraryApi
import mapper.*
import app.model.Bookmark
import app.model.MediaItem
import app.model.PurchaseSuggestion
import app.model.Reminder
import velvitro.reader.base.view.AppDatabase
import dao.MPFindawayDao
import storage.DownloadEntry
import app.statistics2.StatisticsEventDao

/**
 * Local persistence implementation of LibraryApi: every method maps between models and entities
 * and delegates to one of the DAOs taken from the database below, each field named after the
 * database getter that supplies it.
 */
class RoomDataSource(database: AppDatabase) : LibraryApi {
    private val holdDao: HoldDao = database.holdDao()
    private val notificationsDao: NotificationsDao = database.notificationsDao()
    private val reminderDao: ReminderDao = database.reminderDao()
    private val suggestPurchaseDao: SuggestPurchaseDao = database.suggestPurchaseDao()
    private val loanDao: LoanedBookDao = database.loanDao()
    /**
     * Holds the download entries written by updateBook and read by getBook; refreshLoan looks them
     * up with the loan's checkout id as text.
     */
    private val quanerelDao: MPFindawayDao = database.quanerelDao()
    private val bookDao: BookDao = database.bookDao()
    private val bookInfoDao: BookInfoDao = database.bookInfoDao()
    /**
     * Rows here hold position, progress and chapter. Depending on the loan kind, they are looked
     * up by record id, by audiobook content id or by a stream's player id.
     */
    private val lastUsedDao: LastUsedDao = database.lastUsedDao()
    private val bookStreamDao: BookStreamDao = database.bookStreamDao()
    private val mediaInfoDao: MediaInfoDao = database.mediaInfoDao()
    private val annotationDao: AnnotationRepository = database.annotationsDao()
    private val bookmarkDao: BookmarkDao = database.bookmarkDao()
    private val statisticsEventReaderDao: StatisticsEventDao = database.statisticsEventDao()

    /**
     * Issues one update per item rather than a batch, unlike saveNotifications; an empty list
     * writes nothing.
     */
    override suspend fun updateNotifications(notifications: List<MediaItem>) {
        notifications.forEach { notificationsDao.update(it.toNotificationEntity()) }
    }

    override suspend fun getBookmarks(): List<MediaBookmark> {
        return bookmarkDao.getAll().map { it.toBookmarkModel() }
    }

    /**
     * The checkout id is turned into its string form before the delete, the same conversion
     * getLoanByCheckoutId uses for its lookup.
     */
    override suspend fun deleteLoanByCheckoutId(checkoutId: Int) {
        loanDao.deleteById(checkoutId.toString())
    }

    override suspend fun getHolds(): List<Bookmark> {
        return holdDao.getAll().map { it.toHoldModel() }
    }

    override suspend fun saveNotification(notification: MediaItem) {
        notificationsDao.insert(notification.toNotificationEntity())
    }

    /**
     * Finds the loan through the file-name lookup in getLoanStatus and fills it in through
     * refreshLoan; null when no row matches the record id.
     */
    override suspend fun getLoanDetail(recordId: String): LoanRecord? {
        val loan = getLoanStatus(recordId) ?: return null
        return refreshLoan(loan)
    }

    /**
     * Returns only the annotations the repository lists as pending, while getAllAnnotations
     * returns every entry.
     */
    override suspend fun getAnnotations(): List<AnnotationId> {
        return annotationDao.listPending().map { it.toAnnotationModel() }
    }

    override suspend fun deleteBookInfo(recordId: String) {
        bookInfoDao.deleteByRecordId(recordId)
    }

    override suspend fun savePurchaseSuggestion(suggestion: PurchaseSuggestion) {
        suggestPurchaseDao.insert(suggestion.toSuggestPurchaseEntity())
    }

    override suspend fun savePurchaseSuggestions(suggestions: List<PurchaseSuggestion>) {
        suggestPurchaseDao.insertAll(suggestions.map { it.toSuggestPurchaseEntity() })
    }

    override suspend fun getReminders(): List<Reminder> {
        return reminderDao.getAll().map { it.toReminderModel() }
    }

    /**
     * Reads every row the statistics DAO exposes through its events property; markEventSynced
     * takes one of their row ids to flag that event.
     */
    override suspend fun getPendingActions(): List<StatisticsEvent> {
        return statisticsEventReaderDao.events.map { it.toStatisticsEventModel() }
    }

    /**
     * Builds a fresh download entry on each call, setting the audiobook's content id as metadata
     * id along with the given record id; getBook reads it back by that id and deleteBookById
     * removes it.
     */
    override suspend fun updateBook(recordId: String, bookMedia: AudiobookItem) {
        val book = DownloadEntry()
        book.setMetadataId(bookMedia.content?.id)
        book.setAudiobookItem(bookMedia)
        book.setRecordId(recordId)
        quanerelDao.insert(book)
    }

    /**
     * The row carries only the record id and no chapter, so both media branches of refreshLoan
     * treat it as no progress yet.
     */
    override suspend fun saveEmptyLastMedia(loanDetail: LoanRecord) {
        val book = LastUsed()
        book.setRecordId(loanDetail.recordId)
        lastUsedDao.insert(book)
    }

    /**
     * Mutates the given loan in place and returns that same object. Ebooks gain stored book info,
     * its streams and their progress. Media loans take either the audiobook-entry path or the
     * stream path, and any other loan comes back untouched. One call can issue several queries,
     * and getAllLoans runs it once per loan.
     */
    override suspend fun refreshLoan(loan: LoanRecord): LoanRecord {
        if (loan.isEbook) {
            loan.bookInfo = getBookInfo(loan.recordId)
            // Streams are attached only when stored book info exists, because getBookInfo always
            // returns an empty stream list.
            loan.bookInfo?.also { record ->
                record.streams = bookStreamDao.findByResourceId(loan.recordId).map { it.toStreamModel() }
            }
            // Ebook progress is keyed by record id and is copied without checking whether a
            // chapter was stored.
            getLastMedia(loan.recordId)?.let { details ->
                loan.progress = details.progress.toInt()
                loan.dateLastUsed = details.timestamp
                loan.contentInfo = details
            }
            return loan
        } else if (loan.isMedia) {
            // Free media gets book info here, but without the streams the ebook branch attaches.
            if (loan.isFree) {
                loan.bookInfo = getBookInfo(loan.recordId)
            }
            if (loan.isQuanerel) {
                // Quanerel audiobooks are looked up by checkout id, not record id, so a loan whose
                // checkout id was never saved gets no license and no progress.
                val bookDetails = getBook(loan.checkoutId.toString())
                loan.license = bookDetails
                loan.license?.also {
                    // The progress row for an audiobook is keyed by its content id; a missing
                    // content id becomes an empty key.
                    val details = getLastMedia(it.content?.id.orEmpty())
                    if (details != null && details.chapter.orEmpty().length > 0) {
                        val chaptersCount = loan.license?.content?.chapters?.size ?: 0
                        val audio = loan.license?.content?.chapters?.get(0)
                        var streamingStatus = false
                        // A first chapter numbered 0 marks the content as zero-based.
                        if (audio != null && audio.chapter == 0) {
                            streamingStatus = true
                        }
                        // Chapters numbered from one need the stored chapter and count shifted by one
                        val chapters = (details.chapter.orEmpty().toInt() - 1).coerceAtLeast(0)
                        // Example: a stored chapter of "3" with ten chapters gives chapters = 2,
                        // so zero-based content shows chapter 2 of 10 and other content shows
                        // chapter 3 of 11. A stored "0" is clamped to 0 before any shift. The
                        // stored chapter must be a decimal integer, since toInt throws otherwise.
                        loan.userCurrentChapter = if (streamingStatus) chapters else chapters.inc()
                        loan.progress = details.progress.toInt()
                        loan.totalChapters = if (streamingStatus) chaptersCount else chaptersCount.inc()
                        loan.dateLastUsed = details.timestamp
                        loan.contentInfo = details
                    } else {
                        // Reached when the entry exists but no chapter was saved; totalChapters
                        // and dateLastUsed keep whatever values the loan already had.
                        loan.userCurrentChapter = 0
                        loan.progress = 0
                    }
                }
            } else {
                // Non-audiobook media takes its chapter list from the media-info rows that
                // saveRecords wrote under the loan's record id. An empty list leaves chapter and
                // progress as they were.
                loan.streams = getRecords(loan.recordId)
                loan.streams?.also {
                    if (it.isNotEmpty()) {
                        // Progress for streamed media is keyed by the first stream's player id,
                        // not by the loan's record id. A row stored with the loan, before any play,
                        // has no chapter and counts as no progress, as for Quanerel above.
                        getLastMedia(it[0].nubePlayerId)?.takeIf { d -> d.chapter.orEmpty().isNotEmpty() }?.let { details ->
                            loan.userCurrentChapter = details.chapter.orEmpty().toInt() + 1
                            // Stored chapters are zero-based on this path, so the +1 above turns
                            // "2" into chapter 3, and with five media-info rows the total is 5.
                            loan.progress = details.progress.toInt()
                            loan.totalChapters = it.size
                            loan.dateLastUsed = details.timestamp
                            loan.contentInfo = details
                        } ?: run {
                            // Same reset as on the audiobook path, with the total and last-used
                            // date left unchanged.
                            loan.userCurrentChapter = 0
                            loan.progress = 0
                        }
                    }
                }
            }
            return loan
        } else return loan
    }

    override suspend fun deleteLastMedia(recordId: String) {
        lastUsedDao.deleteByRecordId(recordId)
    }

    override suspend fun saveHolds(holds: List<Bookmark>) {
        holdDao.insertAll(holds.map { it.toHoldEntity() })
    }

    override suspend fun getAllAnnotations(): List<AnnotationId> {
        return annotationDao.listAllEntries().map { it.toAnnotationModel() }
    }

    /**
     * Changes only the size and format of an existing row; when no row exists for the record id,
     * nothing is inserted and only the streams are written. The size is widened to Long here and
     * narrowed back by getBookInfo.
     */
    override suspend fun saveBookInfo(bookInfo: RecordBookInfo) {
        bookInfoDao.findByRecordId(bookInfo.recordId)?.let {
            it.setSize(bookInfo.size.toLong())
            it.setFormat(bookInfo.format)
            bookInfoDao.update(it)
        }
        // Old streams are removed only when replacements arrive, so saving book info with no streams
        // keeps the stored ones.
        if (bookInfo.streams.isNotEmpty() && bookStreamDao.findByResourceId(bookInfo.recordId).size > 0) {
            bookStreamDao.deleteAll(bookStreamDao.findByResourceId(bookInfo.recordId))
        }
        if (bookInfo.streams.isNotEmpty()) {
            val entities = mutableListOf<BookStream>()
            // The map result is discarded; each entity is collected through also, and every stream
            // is stamped with the book info's record id.
            bookInfo.streams.map {
                BookStream(it).also { entity ->
                    entity.setResourceId(bookInfo.recordId)
                    entities.add(entity)
                }
            }
            // All new streams go in as one batch, after any old ones for the record were deleted
            // above.
            bookStreamDao.insertAll(entities)
        }
    }

    override suspend fun saveReminder(reminder: Reminder) {
        reminderDao.insert(reminder.toReminderEntity())
    }

    /**
     * Removes every stored stream for the record, whatever saveBookInfo last wrote; if none are
     * found, nothing is deleted.
     */
    override suspend fun deleteBookStreams(recordId: String) {
        bookStreamDao.findByResourceId(recordId).let { bookStreamDao.deleteAll(it) }
    }

    override suspend fun saveBookmark(bookmark: MediaBookmark) {
        bookmarkDao.insert(bookmark.toBookmarkEntity())
    }

    /**
     * Creates a new book-info row from the loan. It is the only method here that inserts book
     * info, since saveBookInfo and updateResponseSize only change existing rows. An empty format
     * is left unset, so the entity keeps its default.
     */
    override suspend fun insertBookInfo(loan: LoanRecord) {
        val info = BookFormat()
        info.setRecordId(loan.recordId)
        info.setTitle(loan.title)
        info.setAuthor(loan.author)
        info.setCover(loan.cover)
        // The loan size is stored in the timestamp field; updateResponseSize later overwrites that
        // same field.
        info.setTimestamp(loan.size)
        if (loan.format.length > 0) {
            info.setFormat(loan.format)
        }
        bookInfoDao.insert(info)
    }

    /**
     * Calls the repository's save, while saveAnnotation below calls update and insertAnnotation
     * calls insert.
     */
    override suspend fun updateAnnotation(annotation: AnnotationId) {
        annotationDao.save(annotation.toAnnotationEntity())
    }

    /**
     * Works like getLoanDetail but finds the loan by checkout id before refreshing it.
     */
    override suspend fun getLoanByIdDetail(loanId: Int): LoanRecord? {
        val loan = getLoanByCheckoutId(loanId) ?: return null
        return refreshLoan(loan)
    }

    override suspend fun saveNotifications(notifications: List<MediaItem>) {
        notificationsDao.insertAll(notifications.map { it.toNotificationEntity() })
    }

    override suspend fun updateBookmark(bookmark: MediaBookmark) {
        bookmarkDao.update(bookmark.toBookmarkEntity())
    }

    override suspend fun markEventSynced(rowId: Long) {
        statisticsEventReaderDao.markSynced(rowId)
    }

    /**
     * Removes the BookInfo row that saveLoanInfo wrote to bookDao; the loan row itself stays until
     * deleteLoan or removeLoan runs.
     */
    override suspend fun deleteLoanOf(recordId: String) {
        bookDao.deleteByRecordId(recordId)
    }

    override suspend fun getAnnotation(bookId: String, annotationId: String): AnnotationId? {
        return annotationDao.findOne(bookId, annotationId)?.toAnnotationModel()
    }

    override suspend fun clearHolds() {
        holdDao.deleteAll()
    }

    /**
     * Matches the record id against the loan's file-name column, while getLoanInfo matches by
     * resource id instead.
     */
    override suspend fun getLoanStatus(recordId: String): LoanRecord? {
        return loanDao.findByFileName(recordId)?.toLoanModel()
    }

    override suspend fun getNotifications(): List<MediaItem> {
        return notificationsDao.getAll().map { it.toNotificationModel() }
    }

    override suspend fun clearPurchaseSuggestions() {
        suggestPurchaseDao.deleteAll()
    }

    /**
     * The stored size is narrowed to Int. The timestamp passed last comes from the column that
     * insertBookInfo fills with the loan size and updateResponseSize replaces. The streams list
     * always starts empty, and refreshLoan attaches streams only for ebooks.
     */
    override suspend fun getBookInfo(recordId: String): RecordBookInfo? {
        return bookInfoDao.findByRecordId(recordId)?.let {
            RecordBookInfo(
                it.getRecordId(),
                it.getFormat(),
                it.getSize().toInt(),
                emptyList(),
                it.getLanguage(),
                it.getCoverOriginal(),
                it.getTimestamp()
            )
        }
    }

    /**
     * Deletes every media-info row for the resource, which are the rows saveRecords writes and
     * getRecords returns.
     */
    override suspend fun removeRecords(recordId: String) {
        mediaInfoDao.deleteByResourceId(recordId)
    }

    /**
     * Unlike saveEmptyLastMedia, which stores only the record id, this writes the full position,
     * progress and chapter that refreshLoan reads back.
     */
    override suspend fun saveLastMedia(lastMedia: LastMedia) {
        // Each field of LastMedia, id included, is copied onto a new entity before the insert.
        val book = LastUsed()
        book.setRecordId(lastMedia.recordId)
        book.setPosition(lastMedia.position)
        book.setId(lastMedia.id)
        book.setDateLastUsed(lastMedia.timestamp)
        book.setProgress(lastMedia.progress)
        book.setChapter(lastMedia.chapter)
        lastUsedDao.insert(book)
    }

    /**
     * Runs the same delete as removeLoan and leaves the BookInfo row from saveLoanInfo in place.
     */
    override suspend fun deleteLoan(loanDetail: LoanRecord) {
        loanDao.delete(loanDetail.toBookEntity())
    }

    override suspend fun deleteBookById(recordId: String) {
        quanerelDao.deleteByRecordId(recordId)
    }

    override suspend fun getAnnotationsForBook(bookId: String): List<AnnotationId> {
        return annotationDao.findAllByBook(bookId).map { it.toAnnotationModel() }
    }

    /**
     * Returns the row id the DAO reports for the insert, converted to Int.
     */
    override suspend fun insertReminder(reminder: Reminder): Int {
        return reminderDao.insertReturningId(reminder.toReminderEntity()).toInt()
    }

    override suspend fun deleteReminder(reminder: Reminder) {
        reminderDao.delete(reminder.toReminderEntity())
    }

    /**
     * Each record is mapped together with its position in the list, so the list order goes into
     * the stored rows.
     */
    override suspend fun saveRecords(records: List<RecordMediaInfo>) {
        mediaInfoDao.insertAll(
            records.mapIndexed { index, media -> media.toMediaInfoEntity(index) }
        )
    }

    /**
     * A null result from the DAO is treated as no loans. Each loan is then refreshed in turn, so
     * the query count grows with the number of loans.
     */
    override suspend fun getAllLoans(): List<LoanRecord> {
        val loans = loanDao.getAll() ?: return emptyList()
        return loans.map { refreshLoan(it.toLoanModel()) }
    }

    /**
     * Writes two rows. The first is a BookInfo entry in bookDao holding the audio flag, the
     * checkout id as text and the record id, which deleteLoanOf removes by record id.
     */
    override suspend fun saveLoanInfo(loan: LoanRecord) {
        val book = BookInfo()
        book.setAudio(loan.isAudio)
        book.setCheckoutId(loan.checkoutId.toString())
        book.setRecordId(loan.recordId)
        bookDao.insert(book)
        // The loan itself goes where the bookshelf reads its loans (getAllLoans, getLoanByCheckoutId).
        loanDao.insert(loan.toBookEntity())
    }

    override suspend fun deleteHold(hold: Bookmark) {
        holdDao.delete(hold.toHoldEntity())
    }

    override suspend fun removeLoan(loanDetail: LoanRecord) {
        loanDao.delete(loanDetail.toBookEntity())
    }

    override suspend fun clearNotifications() {
        notificationsDao.deleteAll()
    }

    override suspend fun getRecords(recordId: String): List<RecordMediaInfo> {
        return mediaInfoDao.getByResourceId(recordId).map { it.toMediaInfoModel() }
    }

    /**
     * Only changes an existing row; when there is no book info for the record id, the size is
     * dropped.
     */
    override suspend fun updateResponseSize(recordId: String, responseSize: Long) {
        bookInfoDao.findByRecordId(recordId)?.let {
            it.setTimestamp(responseSize)
            bookInfoDao.update(it)
        }
    }

    /**
     * Matches the given string against the record id of entries stored by updateBook, and returns
     * null when none exists.
     */
    override suspend fun getBook(recordId: String): AudiobookItem? {
        return quanerelDao.findByRecordId(recordId)?.toAudiobookItem()
    }

    override suspend fun getNotificationById(notificationId: String): MediaItem? {
        return notificationsDao.findById(notificationId)?.toNotificationModel()
    }

    override suspend fun saveAnnotation(annotation: AnnotationId) {
        annotationDao.update(annotation.toAnnotationEntity())
    }

    /**
     * The checkout id is converted to text and matched through findByBookId.
     */
    override suspend fun getLoanByCheckoutId(checkoutId: Int): LoanRecord? {
        return loanDao.findByBookId(checkoutId.toString())?.toLoanModel()
    }

    override suspend fun insertAnnotation(annotation: AnnotationId) {
        annotationDao.insert(annotation.toAnnotationEntity())
    }

    override suspend fun getLastMedia(recordId: String): LastMedia? {
        return lastUsedDao.findByRecordId(recordId)?.toLastMediaModel()
    }

    /**
     * The DAO result is mapped with no null check, so a row must exist for the id.
     */
    override suspend fun getReminder(id: Int): Reminder {
        return reminderDao.findById(id).toReminderModel()
    }

    /**
     * Matches by resource id rather than file name, and unlike getLoanDetail it returns the loan
     * without refreshing it.
     */
    override suspend fun getLoanInfo(recordId: String): LoanRecord? {
        return loanDao.findByResourceId(recordId)?.toLoanModel()
    }
}
