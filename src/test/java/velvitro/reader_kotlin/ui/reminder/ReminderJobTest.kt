/*
 * Checks the reminder screens' view models end to end against the test server. The add view model
 * saves a reminder, the list view model reloads it into its adapter, and Robolectric's
 * AlarmManager shadow reports the alarms that were set. Every save, load and delete completes
 * asynchronously, so each step waits on an observable result before the next one starts. An edit
 * has to load the reminder by id and reach the Content state before createOrUpdateAlarm is called
 * on it. The server is started once for the class, and a patron is signed in before the test.
 */
package velvitro.reader_kotlin.ui.reminder

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import android.app.AlarmManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import reminder.model.Reminder

/** J17: a reading reminder added in settings is listed and an alarm is set for each of its days; edited, it is listed anew; deleted, its row goes. */
@RunWith(RobolectricTestRunner::class)
class ReminderJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signIn()
    /**
     * Koin's global context outlives a test in the JVM; stopping it here lets the next test's
     * start build a fresh container instead of finding one still running.
     */
    @After fun tearDown() = stopKoin()

    @Test
    fun addedReminderIsListedAndScheduled() {
        val add = GlobalContext.get().get<SettingsAddReminderViewModel>()
        // The duration is 9 × 3,600,000 ms = 32,400,000 ms, nine hours. The days string "0:3"
        // names two days, which is why two scheduled alarms are expected below.
        add.createOrUpdateAlarm(9 * 3_600_000L, "Leer", true, "0:3", false)
        TestServer.await { add.isRefresh.value == true }
        val reminders = GlobalContext.get().get<ReminderViewModel>()
        reminders.loadData()
        TestServer.await { reminders.adapter.itemCount > 0 }
        assertEquals(1, reminders.adapter.itemCount)
        val alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)
        assertEquals(2, shadowOf(alarms).scheduledAlarms.size)

        val edit = GlobalContext.get().get<SettingsAddReminderViewModel>()
        edit.loadData((reminders.adapter.getItem(0) as Reminder).id)
        TestServer.await { edit.viewState.value is SettingsAddReminderViewModel.ViewState.Content }
        edit.createOrUpdateAlarm(20 * 3_600_000L, "Leer más", true, "0:3", true)
        TestServer.await { edit.isRefresh.value == true }
        reminders.loadData()
        // The wait is on the first title, not the count. The count is already 1 before the edit
        // shows, so a count check would pass on the old row.
        TestServer.await { (reminders.adapter.getItem(0) as Reminder).title == "Leer más" }
        assertEquals(listOf("Leer más"), (0 until reminders.adapter.itemCount).map { (reminders.adapter.getItem(it) as Reminder).title })
        // Edited again with no day chosen, it is saved too.
        val noDays = GlobalContext.get().get<SettingsAddReminderViewModel>()
        noDays.loadData((reminders.adapter.getItem(0) as Reminder).id)
        TestServer.await { noDays.viewState.value is SettingsAddReminderViewModel.ViewState.Content }
        noDays.createOrUpdateAlarm(20 * 3_600_000L, "Leer más", true, "", true)
        TestServer.await { noDays.isRefresh.value == true }
        assertEquals(true, noDays.isRefresh.value)

        // Deleted (the confirmed selection), its row goes when the list reloads.
        reminders.deleteItems(listOf(reminders.adapter.getItem(0) as Reminder))
        // No loadData follows deleteItems, so this wait passes only if the delete itself empties
        // the adapter.
        TestServer.await { reminders.adapter.itemCount == 0 }
        assertEquals(0, reminders.adapter.itemCount)
    }
}
