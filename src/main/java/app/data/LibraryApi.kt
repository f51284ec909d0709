/*
 * Declares suspend operations that read, save, update and delete loans, notifications,
 * annotations, holds, bookmarks, last-media positions, reminders, purchase suggestions, and
 * per-record book info and streams. Records, loans and annotations are keyed by String ids, while
 * checkouts and reminders use Int ids. A caller holding a checkout id therefore goes through
 * getLoanByCheckoutId or getLoanByIdDetail rather than getLoanInfo. Most single-item getters
 * return nullable results that callers must check.
 */
package app.data

import app.loan.AudiobookItem
import app.loan.MediaBookmark
import app.loan.AnnotationId
import app.loan.LastMedia
import app.loan.LoanRecord
import app.loan.StatisticsEvent
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import app.model.Bookmark
import app.model.MediaItem
import app.model.PurchaseSuggestion
import app.model.Reminder

/**
 * Every member is a suspend function, so each call must be made from a coroutine or another
 * suspend function.
 */
interface LibraryApi {
    // ---------- Loans ----------
    suspend fun getNotifications(): List<MediaItem>
    /**
     * Null when no notification is stored under this id, like getLoanInfo for loans.
     */
    suspend fun getNotificationById(notificationId: String): MediaItem?
    suspend fun saveNotification(notification: MediaItem)
    suspend fun clearPurchaseSuggestions()
    /**
     * The nullable result means a caller must handle a missing loan before reading any of its
     * fields.
     */
    suspend fun getLoanInfo(loanId: String): LoanRecord?
    suspend fun saveLoanInfo(loan: LoanRecord)
    suspend fun getAllLoans(): List<LoanRecord>
    suspend fun deleteLoanOf(loanId: String)

    // ---------- Annotations ----------
    suspend fun getAnnotations(): List<AnnotationId>
    /**
     * The lookup needs both the annotation id and the book id; a null result covers the case where
     * the pair matches nothing.
     */
    suspend fun getAnnotation(annotationId: String, bookId: String): AnnotationId?
    suspend fun getAnnotationsForBook(bookId: String): List<AnnotationId>
    suspend fun updateAnnotation(annotation: AnnotationId)
    /**
     * Takes the same AnnotationId type as updateAnnotation and insertAnnotation, so the method
     * chosen decides the write, not the argument.
     */
    suspend fun saveAnnotation(annotation: AnnotationId)
    suspend fun deleteBookInfo(recordId: String)

    // ---------- Holds ----------
    suspend fun getHolds(): List<Bookmark>
    suspend fun clearHolds()
    /**
     * Takes the whole list at once; clearHolds and deleteHold are the calls that remove holds.
     */
    suspend fun saveHolds(holds: List<Bookmark>)
    suspend fun deleteHold(hold: Bookmark)

    suspend fun clearNotifications()
    suspend fun updateBookmark(bookmark: MediaBookmark)

    // ---------- Bookmarks ----------
    suspend fun getBookmarks(): List<MediaBookmark>
    suspend fun saveBookmark(bookmark: MediaBookmark)
    suspend fun saveLastMedia(lastMedia: LastMedia)
    // ---------- Books ----------
    suspend fun getLastMedia(recordId: String): LastMedia?

    suspend fun saveRecords(book: List<RecordMediaInfo>)
    /**
     * Returns StatisticsEvent items; markEventSynced takes a Long row id to mark one of them.
     */
    suspend fun getPendingActions(): List<StatisticsEvent>
    /**
     * Takes the whole LoanRecord, while deleteLoanOf and deleteLoanByCheckoutId take only an id.
     */
    suspend fun removeLoan(recordId: LoanRecord)

    // ---------- Sync metadata ----------
    suspend fun markEventSynced(rowId: Long)
    suspend fun deleteBookById(libraryId: String)
    suspend fun deleteReminder(reminder: Reminder)
    suspend fun saveReminder(reminder: Reminder)
    suspend fun insertAnnotation(note: AnnotationId)
    /**
     * Returns an Int, the same type that getReminder takes as its id.
     */
    suspend fun insertReminder(reminder: Reminder): Int
    /**
     * Takes a LoanRecord, while saveLastMedia takes a ready LastMedia value.
     */
    suspend fun saveEmptyLastMedia(loan: LoanRecord)
    suspend fun deleteLastMedia(recordId: String)
    suspend fun savePurchaseSuggestion(suggestion: PurchaseSuggestion)
    suspend fun savePurchaseSuggestions(suggestions: List<PurchaseSuggestion>)
    suspend fun saveBookInfo(bookInfo: RecordBookInfo)
    suspend fun getLoanByCheckoutId(checkoutId: Int): LoanRecord?
    suspend fun deleteBookStreams(recordId: String)
    /**
     * Inserts the notifications as rows, while updateNotifications rewrites rows already stored.
     */
    suspend fun saveNotifications(notifications: List<MediaItem>)
    suspend fun updateNotifications(notifications: List<MediaItem>)
    suspend fun insertBookInfo(loan: LoanRecord)
    /**
     * Unlike the other single-item getters, the result is non-nullable, so a caller gets no null
     * to test for an unknown id.
     */
    suspend fun getReminder(id: Int): Reminder
    suspend fun getBookInfo(recordId: String): RecordBookInfo?
    suspend fun updateResponseSize(recordId: String, responseSize: Long)
    suspend fun deleteLoanByCheckoutId(checkoutId: Int)
    suspend fun getReminders(): List<Reminder>
    suspend fun getRecords(recordId: String): List<RecordMediaInfo>
    suspend fun getBook(bookId: String): AudiobookItem?
    suspend fun updateBook(bookId: String, book: AudiobookItem)
    suspend fun getLoanDetail(loanId: String): LoanRecord?
    suspend fun refreshLoan(loan: LoanRecord): LoanRecord
    suspend fun removeRecords(recordId: String)
    suspend fun getLoanStatus(recordId: String): LoanRecord?
    /**
     * Same checkout id as getLoanByCheckoutId, filled in by refreshLoan; null when nothing matches.
     */
    suspend fun getLoanByIdDetail(recordId: Int): LoanRecord?
    suspend fun deleteLoan(recordId: LoanRecord)
    /**
     * Has the same return type as getAnnotations, which is the other call that lists annotations
     * without a book id.
     */
    suspend fun getAllAnnotations(): List<AnnotationId>
}
