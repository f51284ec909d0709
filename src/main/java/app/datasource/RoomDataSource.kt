package app.datasource

import app.annotation.AnnotationRepository
import bookmark.BookmarkDao
import data.mediainfo.BookDao
import data.mediainfo.BookDao2
import data.mediainfo.BookFormat
import data.mediainfo.BookInfo
import data.mediainfo.BookInfoDao
import data.mediainfo.BookStream
import data.mediainfo.BookStreamDao
import data.mediainfo.LastUsed
import data.mediainfo.LastUsedDao
import data.mediainfo.MediaInfoDao
import dao.AppSettings
import dao.RecommendedDao
import dao.ReminderDao
import dao.SuggestPurchaseDao
import domain.Annotation2
import app.loan.AnnotationId
import app.loan.AudiobookItem
import app.loan.LastMedia
import app.loan.LoanRecord
import app.loan.EvleNix
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import app.data.LibraryApi
import mapper.*
import models.Bookmark
import app.model.MediaItem
import app.model.PurchaseSuggestion
import app.model.Reminder
import velvitro.reader.base.view.AppDatabase
import statistics.ReaderSettingDao
import storage.DownloadEntry
import storage.StatisticsEventDao

/**
 * Local persistence implementation of LibraryApi: every method maps between models and entities
 * and delegates to one of the DAOs taken from the database below. Field names do not always match
 * the DAO type they hold (folderDao is an AppSettings, categoryDao a SuggestPurchaseDao), so check
 * the declared type before changing a call.
 */
class RoomDataSource(database: AppDatabase) : LibraryApi {
    private val folderDao: AppSettings = database.folderDao()
    private val categoryDao: SuggestPurchaseDao = database.categoryDao()
    private val sectionDao: ReminderDao = database.sectionDao()
    private val progressDao: RecommendedDao = database.progressDao()
    private val loanDao: BookDao2 = database.loanDao()
    private val noteDao: StatisticsEventDao = database.noteDao()
    private val historyDao: BookDao = database.historyDao()
    private val bookInfoDao: BookInfoDao = database.bookInfoDao()
    private val bookLoanDao: LastUsedDao = database.bookLoanDao()
    private val bookStreamDao: BookStreamDao = database.bookStreamDao()
    private val mediaInfoDao: MediaInfoDao = database.mediaInfoDao()
    private val annotationDao: AnnotationRepository = database.annotationDao()
    private val bookmarkDao: BookmarkDao = database.bookmarkDao()
    private val statisticsEventReaderDao: ReaderSettingDao = database.statisticsEventReaderDao()

    override suspend fun updateLoans(loans: List<MediaItem>) {
        loans.forEach { categoryDao.update(it.toRecordEntityLite()) }
    }

    override suspend fun getBookmarks(): List<Annotation2> {
        return bookmarkDao.getAll().map { it.toBookmarkModel() }
    }

    override suspend fun removeRecord(id: Int) {
        loanDao.deleteById(id.toString())
    }

    override suspend fun getDownloads(): List<Bookmark> {
        return folderDao.getAll().map { it.toRecordEntityFromHr() }
    }

    override suspend fun saveLoan(loan: MediaItem) {
        categoryDao.insert(loan.toRecordEntityLite())
    }

    override suspend fun getLoanDetail(recordId: String): LoanRecord? {
        val loan = getLoanStatus(recordId) ?: return null
        return refreshLoan(loan)
    }

    override suspend fun getAnnotations(): List<AnnotationId> {
        return annotationDao.pendingDel.map { it.toAnnotationModel() }
    }

    override suspend fun deleteAnnotation(annotationId: String) {
        bookInfoDao.deleteByRecordId(annotationId)
    }

    override suspend fun saveReservation(reservation: PurchaseSuggestion) {
        progressDao.insert(reservation.toEditionEntity())
    }

    override suspend fun saveReservations(reservations: List<PurchaseSuggestion>) {
        progressDao.insertAll(reservations.map { it.toEditionEntity() })
    }

    override suspend fun getSettings(): List<Reminder> {
        return sectionDao.getAll().map { it.toHistoryRecord() }
    }

    override suspend fun getPendingActions(): List<EvleNix> {
        return statisticsEventReaderDao.allEvents.map { it.toMediaModel() }
    }

    override suspend fun updateBook(recordId: String, bookMedia: AudiobookItem) {
        val book = DownloadEntry()
        book.setMetadataId(bookMedia.getMetadata()?.getId())
        book.setAudiobookItem(bookMedia)
        book.setRecordId(recordId)
        noteDao.insert(book)
    }

    override suspend fun saveLoanDetail(loanDetail: LoanRecord) {
        val book = LastUsed()
        book.setRecordId(loanDetail.getFullRecordId())
        bookLoanDao.insert(book)
    }

    /**
     * Fills a loan in place with locally stored book info, streams, license and reading progress,
     * then returns the same instance. Loans that are neither ebook nor media come back unchanged;
     * the result is never null.
     */
    override suspend fun refreshLoan(loan: LoanRecord): LoanRecord? {
        if (loan.isEbook) {
            loan.setBookInfo(getNote(loan.getFullRecordId()))
            // Streams are attached only when stored book info exists, because getNote always
            // returns an empty stream list.
            loan.getBookInfo()?.also { record ->
                record.setStreams(bookStreamDao.findStreamsByRecordId(loan.getFullRecordId()).map { it.toContributorModel() })
            }
            // Without a stored progress row the ebook keeps whatever progress and last-used date
            // it already had.
            getBookDetails(loan.getFullRecordId())?.let { details ->
                loan.setProgress(details.getProgress().toInt())
                loan.setDateLastUsed(details.getDateLastUsed())
                loan.setContentInfo(details)
            }
            return loan
        } else if (loan.isMedia) {
            if (loan.isFree()) {
                loan.setBookInfo(getNote(loan.getFullRecordId()))
            }
            if (loan.isQuanerel()) {
                // Quanerel audiobooks are looked up by checkout id, not record id, so a loan whose
                // checkout id was never saved gets no license and no progress.
                val bookDetails = getBook(loan.getCheckoutId().toString())
                loan.setLicense(bookDetails)
                loan.license?.also {
                    val details = getBookDetails(it.getRecordId())
                    // An empty stored chapter string is treated like missing progress, so toInt
                    // below is never called on it.
                    if (details != null && details.getChapter().length > 0) {
                        val chaptersCount = loan.license?.getChapters()?.size ?: 0
                        // The first chapter's number tells whether the license counts chapters
                        // from zero; get(0) throws on a license with an empty chapter list.
                        val audio = loan.license?.getChapters()?.get(0)
                        var streamingStatus = false
                        if (audio != null && audio.getNumber() == 0) {
                            streamingStatus = true
                        }
                        // Chapters numbered from one need the stored chapter and count shifted by one
                        val chapters = (details.getChapter().toInt() - 1).coerceAtLeast(0)
                        // Example: stored chapter "3" gives 2; with zero-based license chapters
                        // the current chapter is 2, otherwise 3. A stored "0" is clamped to 0
                        // first and so becomes 0 or 1.
                        loan.setUserCurrentChapter(if (streamingStatus) chapters else chapters.inc())
                        loan.setProgress(details.getProgress().toInt())
                        // With one-based chapters the total is one more than the license list
                        // size, e.g. 12 chapters are reported as 13.
                        loan.setTotalChapters(if (streamingStatus) chaptersCount else chaptersCount.inc())
                        loan.setDateLastUsed(details.getDateLastUsed())
                        loan.setContentInfo(details)
                    } else {
                        loan.setUserCurrentChapter(0)
                        loan.setProgress(0)
                    }
                }
            } else {
                loan.setStreams(getRecords(loan.getFullRecordId()))
                loan.getStreams()?.also {
                    if (it.isNotEmpty()) {
                        // Progress for streamed media is keyed by the first stream's player id,
                        // not by the loan's record id.
                        getBookDetails(it[0].getNubePlayerId())?.let { details ->
                            loan.setUserCurrentChapter(details.getChapter().toInt() + 1)
                            loan.setProgress(details.getProgress().toInt())
                            loan.setTotalChapters(it.size)
                            loan.setDateLastUsed(details.getDateLastUsed())
                            loan.setContentInfo(details)
                        } ?: run {
                            loan.setUserCurrentChapter(0)
                            loan.setProgress(0)
                        }
                    }
                }
            }
            return loan
        } else return loan
    }

    override suspend fun removeLoanById(recordId: String) {
        bookLoanDao.deleteByRecordId(recordId)
    }

    override suspend fun saveDownloads(records: List<Bookmark>) {
        folderDao.insertAll(records.map { it.toRecordEntity() })
    }

    override suspend fun getAllAnnotations(): List<AnnotationId> {
        return annotationDao.pendingAdd.map { it.toAnnotationModel() }
    }

    override suspend fun saveNote(note: RecordBookInfo) {
        // Only size and format of an existing row are updated; when no row exists for the record
        // id, nothing is inserted and only the streams below are written.
        bookInfoDao.findByRecordId(note.getRecordId())?.let {
            it.setSize(note.getSize())
            it.setFormat(note.getFormat())
            bookInfoDao.update(it)
        }
        // Old streams are removed only when replacements arrive, so saving a note with no streams
        // keeps the stored ones.
        if (note.getStreams().isNotEmpty() && bookStreamDao.findStreamsByRecordId(note.getRecordId()).size > 0) {
            bookStreamDao.delete(bookStreamDao.findStreamsByRecordId(note.getRecordId()))
        }
        if (note.getStreams().isNotEmpty()) {
            val entities = mutableListOf<BookStream>()
            // The map result is discarded; each entity is collected through also, and every stream
            // is stamped with the note's record id.
            note.getStreams().map {
                BookStream(it).also { entity ->
                    entity.setRecordId(note.getRecordId())
                    entities.add(entity)
                }
            }
            bookStreamDao.insertAll(entities)
        }
    }

    override suspend fun saveSetting(setting: Reminder) {
        sectionDao.insert(setting.toRecordHistoryEntity())
    }

    override suspend fun deleteBook(recordId: String) {
        // Deletes only the stream rows for the record; book info and progress rows remain.
        bookStreamDao.findStreamsByRecordId(recordId).let { bookStreamDao.delete(it) }
    }

    override suspend fun saveBookmark(bookmark: Annotation2) {
        bookmarkDao.insert(bookmark.toAnnotationRequest())
    }

    override suspend fun updateLoanStatus(loan: LoanRecord) {
        val info = BookFormat()
        info.setRecordId(loan.getFullRecordId())
        info.setTitle(loan.getTitle())
        info.setAuthor(loan.getAuthor())
        info.setCover(loan.getCover())
        // The loan size is stored in the timestamp field; updateRecordTime later overwrites that
        // same field.
        info.setTimestamp(loan.getSize())
        // An empty format leaves the entity's default in place instead of storing an empty string.
        if (loan.getFormat().length > 0) {
            info.setFormat(loan.getFormat())
        }
        bookInfoDao.insert(info)
    }

    override suspend fun updateAnnotation(annotation: AnnotationId) {
        annotationDao.save(annotation.toAnnotationPayload())
    }

    override suspend fun getLoanByIdDetail(loanId: Int): LoanRecord? {
        val loan = fetchItemById(loanId) ?: return null
        return refreshLoan(loan)
    }

    override suspend fun replaceLoans(loans: List<MediaItem>) {
        categoryDao.insertAll(loans.map { it.toRecordEntityLite() })
    }

    override suspend fun updateBookmark(bookmark: Annotation2) {
        bookmarkDao.update(bookmark.toAnnotationRequest())
    }

    override suspend fun touchSync(timestamp: Long) {
        statisticsEventReaderDao.markSynced(timestamp)
    }

    override suspend fun deleteLoanOf(recordId: String) {
        historyDao.deleteByRecordId(recordId)
    }

    override suspend fun getAnnotation(bookId: String, annotationId: String): AnnotationId? {
        return annotationDao.findAnnotation(bookId, annotationId)?.toAnnotationModel()
    }

    override suspend fun clearCache() {
        folderDao.deleteAll()
    }

    override suspend fun getLoanStatus(recordId: String): LoanRecord? {
        return loanDao.findByRecordId(recordId)?.toBookEntityFromRecord()
    }

    override suspend fun getLoans(): List<MediaItem> {
        return categoryDao.getAll().map { it.toRecordRowEntity() }
    }

    override suspend fun clearLoans() {
        progressDao.deleteAll()
    }

    override suspend fun getNote(recordId: String): RecordBookInfo? {
        return bookInfoDao.findByRecordId(recordId)?.let {
            RecordBookInfo(
                it.getRecordId(),
                it.getFormat(),
                it.getSize().toInt(),
                emptyList(),
                it.getLanguage(),
                it.getCoverOriginal(),
                it.getContentIdentifier()
            )
        }
    }

    override suspend fun removeNote(recordId: String) {
        mediaInfoDao.deleteByRecordId(recordId)
    }

    /**
     * Unlike saveLoanDetail, which stores only the record id, this writes the full position,
     * progress and chapter that refreshLoan reads back.
     */
    override suspend fun saveBookDetails(lastMedia: LastMedia) {
        val book = LastUsed()
        book.setRecordId(lastMedia.getRecordId())
        book.setPosition(lastMedia.getPosition())
        book.setId(lastMedia.getId())
        book.setDateLastUsed(lastMedia.getDateLastUsed())
        book.setProgress(lastMedia.getProgress())
        book.setChapter(lastMedia.getChapter())
        bookLoanDao.insert(book)
    }

    override suspend fun deleteLoan(loanDetail: LoanRecord) {
        loanDao.delete(loanDetail.toBookRequest())
    }

    override suspend fun deleteBookById(recordId: String) {
        noteDao.deleteByRecordId(recordId)
    }

    override suspend fun getAnnotationsForBook(bookId: String): List<AnnotationId> {
        return annotationDao.findAllAnnotationsByBookId(bookId).map { it.toAnnotationModel() }
    }

    override suspend fun countSettings(setting: Reminder): Int {
        return sectionDao.count(setting.toRecordHistoryEntity()).toInt()
    }

    override suspend fun deleteSetting(setting: Reminder) {
        sectionDao.delete(setting.toRecordHistoryEntity())
    }

    override suspend fun saveRecords(records: List<RecordMediaInfo>) {
        mediaInfoDao.insertAll(
            records.mapIndexed { index, media -> media.toDownloadRequest(index) }
        )
    }

    override suspend fun getAllLoans(): List<LoanRecord?> {
        // A null result from the DAO is returned as an empty list. Each loan is refreshed one by
        // one, costing several queries per loan.
        val loans = loanDao.getAll() ?: return emptyList()
        return loans.map { refreshLoan(it.toBookEntityFromRecord()) }
    }

    override suspend fun saveLoanInfo(loan: LoanRecord) {
        val book = BookInfo()
        book.setAudio(loan.isAudio())
        book.setCheckoutId(loan.getCheckoutId().toString())
        book.setRecordId(loan.getFullRecordId())
        historyDao.insert(book)
    }

    override suspend fun deleteDownload(record: Bookmark) {
        folderDao.delete(record.toRecordEntity())
    }

    override suspend fun removeLoan(loanDetail: LoanRecord) {
        loanDao.remove(loanDetail.toBookRequest())
    }

    override suspend fun syncAll() {
        categoryDao.deleteAll()
    }

    override suspend fun getRecords(recordId: String): List<RecordMediaInfo> {
        return mediaInfoDao.findMediaInfoByResourceId(recordId).map { it.toResourceModel() }
    }

    override suspend fun updateRecordTime(recordId: String, timestamp: Long) {
        bookInfoDao.findByRecordId(recordId)?.let {
            it.setTimestamp(timestamp)
            bookInfoDao.update(it)
        }
    }

    override suspend fun getBook(recordId: String): AudiobookItem? {
        return noteDao.findByRecordId(recordId)?.toAwayInfo()
    }

    override suspend fun getLoanById(loanId: String): MediaItem? {
        return categoryDao.findById(loanId)?.toRecordRowEntity()
    }

    override suspend fun saveAnnotation(annotation: AnnotationId) {
        annotationDao.update(annotation.toAnnotationPayload())
    }

    override suspend fun fetchItemById(itemId: Int): LoanRecord? {
        return loanDao.findById(itemId.toString())?.toBookEntityFromRecord()
    }

    override suspend fun insertAnnotation(annotation: AnnotationId) {
        annotationDao.insert(annotation.toAnnotationPayload())
    }

    override suspend fun getBookDetails(recordId: String): LastMedia? {
        return bookLoanDao.findByRecordId(recordId)?.toProgressEntity()
    }

    /**
     * Not nullable: the mapping is called directly on the DAO result, so a position with no row
     * fails here instead of returning null.
     */
    override suspend fun getSetting(position: Int): Reminder {
        return sectionDao.findByPosition(position).toHistoryRecord()
    }

    /**
     * Looks up by resource id, unlike getLoanStatus, which looks up by record id.
     */
    override suspend fun getLoanInfo(recordId: String): LoanRecord? {
        return loanDao.findByResourceId(recordId)?.toBookEntityFromRecord()
    }
}
