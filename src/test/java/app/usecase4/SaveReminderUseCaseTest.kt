/*
 * Runs the reminder-saving use case over a real ReminderRepository, whose local store and alarm
 * source are reflection proxies. Inserting a reminder always returns id 40. Each scheduleAlarms
 * call's arguments are kept in scheduled, so the test can compare what was scheduled with the
 * reminder it saved.
 */
package app.usecase4

import app.data.SystemDataSource
import app.data.LibraryApi
import app.model.Reminder
import app.repository.ReminderRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** Settings > reminders: a new reminder is stored, then one alarm per repeat day is scheduled under its id. */
class SaveReminderUseCaseTest {

    /**
     * JUnit builds a new test instance for each test, so this list starts empty in every test.
     */
    private val scheduled = mutableListOf<List<Any?>>()

    private fun useCase(): SaveReminderUseCase {
        // insertReminder answers the new row id 40, and every other call answers Unit.
        val local = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LibraryApi::class.java)) { _, m, _ ->
            if (m.name == "insertReminder") 40 else Unit
        } as LibraryApi
        val alarms = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SystemDataSource::class.java)) { _, m, args ->
            if (m.name == "scheduleAlarms") scheduled += args.toList(); Unit
        } as SystemDataSource
        return SaveReminderUseCase(ReminderRepository(local, alarms))
    }

    @Test
    fun reminderIsStoredAndScheduledForEachDay() = runBlocking {
        // The days string "0:3" is colon-separated and names two repeat days.
        val ids = useCase().execute(Reminder(0, "Read", true, 1_000L, "0:3")).toList()
        assertEquals(listOf(40), ids)
        // One call schedules alarms under the stored id 40 with the title, the time and the split
        // days "0" and "3".
        assertEquals(listOf(listOf(40, "Read", 1_000L, listOf("0", "3"))), scheduled)
    }

    @Test
    fun reminderWithoutDaysIsNeitherStoredNorScheduled() = runBlocking {
        // An empty days string makes the flow emit no id and schedule nothing.
        assertEquals(emptyList<Int>(), useCase().execute(Reminder(0, "Read", true, 1_000L, "")).toList())
        assertEquals(0, scheduled.size)
    }
}
