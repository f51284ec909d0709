/*
 * Exercises RoomDataSource against the app database in Robolectric. Notifications are saved, found
 * by id and cleared; a reminder gets its id from the insert; and an ebook loan is refreshed from
 * its stored book info and last position. Each test writes through the source's own methods and
 * reads back the same way.
 */
package app.datasource

import app.loan.LastMedia
import app.loan.LoanRecord
import app.loan.RecordBookInfo
import app.model.MediaItem
import app.model.Reminder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import velvitro.reader.base.view.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomDataSourceTest {

    private val dataSource = RoomDataSource(AppDatabase.getInstance(RuntimeEnvironment.getApplication()))

    @Test
    fun notificationsAreKeptReadByIdAndCleared() = runBlocking {
        // n1 is unread and n2 is read, so the unread check below tests stored data rather than a
        // default.
        dataSource.saveNotifications(listOf(notification("n1", true), notification("n2", false)))

        assertEquals(setOf("n1", "n2"), dataSource.getNotifications().map { it.id }.toSet())
        assertTrue(dataSource.getNotificationById("n1")!!.isUnread)
        dataSource.clearNotifications()
        assertNull(dataSource.getNotificationById("n1"))
    }

    @Test
    fun aNewReminderGetsItsIdFromTheInsert() = runBlocking {
        // The id 0 in the model is ignored in favour of the id the insert returns, and the fourth
        // argument comes back as interval.
        val id = dataSource.insertReminder(Reminder(0, "Read", true, 3_600_000, "0:2"))

        val stored = dataSource.getReminder(id)
        assertEquals("Read", stored.title)
        assertEquals(3_600_000L, stored.interval)
        dataSource.deleteReminder(stored)
        // The reminder is deleted through its stored copy, after which no reminder may carry that
        // id.
        assertTrue(dataSource.getReminders().none { it.id == id })
    }

    @Test
    fun anEbookLoanIsFilledWithItsStoredInfoAndLastPosition() = runBlocking {
        val loan = LoanRecord(
            recordId = "r1", title = "T", author = "A", cover = "", downloadUrl = "", renewable = false,
            renewed = false, returnable = true, format = "EPUB", specialFormat = "", checkoutId = 7,
            issueDate = "", originalImageUrl = "", rssRhId = ""
        )
        dataSource.insertBookInfo(loan)
        // The size 2048 comes from this saved info, not from the loan record.
        dataSource.saveBookInfo(RecordBookInfo("r1", "EPUB", 2048, emptyList()))
        dataSource.saveLastMedia(LastMedia(recordId = "r1", id = "7", timestamp = 1000L, position = "cfi", chapter = "2", progress = 42.5))

        val refreshed = dataSource.refreshLoan(loan)

        assertEquals(2048, refreshed.bookInfo!!.size)
        // The stored progress 42.5 comes back as the whole number 42, and the timestamp 1000
        // becomes dateLastUsed.
        assertEquals(42, refreshed.progress)
        assertEquals(1000L, refreshed.dateLastUsed)
    }

    /**
     * Builds a notification as a MediaItem with a fixed subject and content; only the id and the
     * unread flag vary.
     */
    private fun notification(id: String, unread: Boolean) = MediaItem().also {
        it.id = id
        it.subject = "s"
        it.content = "c"
        it.isUnread = unread
    }
}
