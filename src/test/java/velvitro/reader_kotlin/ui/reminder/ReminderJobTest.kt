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

/** J17: a reading reminder added in settings is listed and an alarm is set for each of its days. */
@RunWith(RobolectricTestRunner::class)
class ReminderJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    @Test
    fun addedReminderIsListedAndScheduled() {
        val add = GlobalContext.get().get<SettingsAddReminderViewModel>()
        add.createOrUpdateAlarm(9 * 3_600_000L, "Leer", true, "0:3", false)
        TestServer.await { add.isRefresh.value == true }
        val reminders = GlobalContext.get().get<ReminderViewModel>()
        reminders.loadData()
        TestServer.await { reminders.adapter.itemCount > 0 }
        assertEquals(1, reminders.adapter.itemCount)
        val alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)
        assertEquals(2, shadowOf(alarms).scheduledAlarms.size)
    }
}
