/*
 * Tests the notification inbox against the test server. One test drives NotificationViewModel and
 * NotificationContentViewModel, taken straight from Koin's global context without any screen: it
 * loads the inbox, marks everything read, clicks the row, deletes the notice and reloads. Each
 * step waits for the server's answer as seen in the adapter or the view state. The other test
 * builds MainActivity on the notifications item and checks the order of texts inside one row. The
 * patron is signed in fresh before each test, and Koin is stopped after it.
 */
package velvitro.reader_kotlin.ui.notification

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import es.velvitro.cra.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velvitro.reader.base.view.App
import velvitro.reader.main.view.MainActivity
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import notification.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState

/** J16: the signed-in patron's inbox shows the server's notice; marking all read, opening and deleting it are kept by the server. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signInAfresh()
    @After fun tearDown() = stopKoin()

    @Test
    fun inboxShowsTheNoticeMarksItReadOpensAndDeletesIt() {
        // Resolved from Koin's global context, which has already been started by the app's setup.
        val inbox = GlobalContext.get().get<NotificationViewModel>()
        inbox.loadData()
        TestServer.await { inbox.adapter.itemCount > 0 }
        // single() needs exactly one item in the list; zero or two would throw.
        val notice = inbox.adapter.items.single() as UiNotification
        // Comparing pairs checks the subject and the unread flag in one assert.
        assertEquals("Bienvenida" to true, notice.subject to notice.unread)

        inbox.markedAllRead()
        TestServer.await { (inbox.adapter.items.single() as UiNotification).unread.not() }
        assertEquals(false, (inbox.adapter.items.single() as UiNotification).unread)

        val read = inbox.adapter.items.single() as UiNotification
        // The adapter's click handler is called directly with the row's item; !! throws if no
        // handler has been set.
        inbox.adapter.onItemClick!!(read)
        // consume() takes the pending view state, which must be navigation to this very notice.
        assertEquals(ViewState.Navigation(read), inbox.viewState.value.consume())

        val content = GlobalContext.get().get<NotificationContentViewModel>()
        content.notifyDeleteNotification(read.notificationId)
        // Any state other than Idle means the delete has been answered; the assert below then
        // requires success with an empty error message.
        TestServer.await { content.viewState.value != NotificationContentViewModel.ViewState.Idle }
        assertEquals(NotificationContentViewModel.ViewState.Content(success = true, errorMessage = ""), content.viewState.value)
        // The list reloads itself after the delete (the detail's delete callback): the row goes.
        inbox.loadData()
        // The condition consumes the inbox's state, so it only holds once a new content state has
        // been produced by this reload.
        TestServer.await { inbox.viewState.value.consume() is ViewState.Content }
        assertEquals(0, inbox.adapter.itemCount)
    }

    @Test
    fun theRowShowsTheSubjectAboveItsDate() {
        val inbox = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.nav_notification)).setup().get()
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
        TestServer.await { views(inbox.window.decorView).any { it is TextView && it.isShown && it.text == "Bienvenida" } }
        // The row is the subject text view's direct parent.
        val row = views(inbox.window.decorView).first { it is TextView && it.text == "Bienvenida" }.parent as ViewGroup
        // Texts come in tree order, so the first is the subject and the second is the one shown
        // after it.
        val texts = views(row).filterIsInstance<TextView>().map { it.text.toString() }
        // matches() must fit the whole text, so this holds for any text whose last four characters
        // are digits.
        assertEquals("Bienvenida" to true, texts[0] to texts[1].matches(Regex(".*\\d{4}")))
    }
}
