package ui.more

import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util2.AppPreferences
import es.velvitro.cra.R
import melleRix.views.PurchaseSuggestionsFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.main.view.MainActivity

/** The More menu of a signed-in patron: each row shows its word, Holds, Help and Support among them, and a row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MoreJobTest {

    @After fun tearDown() = stopKoin()

    @Test
    fun rowsShowTheirWordsAndPurchaseSuggestionsOpens() {
        Patron.signInAfresh()
        // the library as the server lists it to the login screen, with its logo
        AppPreferences.getInstance().setClientLibrary(AppPreferences.getInstance().clientLibrary.apply { logo = TestServer.url + "/files/logo.png" })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(main.get()).clickMenuItem(R.id.nav_more)
        TestServer.await { main.get().findViewById<View>(R.id.nav_hold)?.isShown == true }
        assertTrue(main.get().findViewById<View>(R.id.nav_hold).isShown)
        assertTrue(listOf(R.id.nav_help, R.id.nav_support).all { main.get().findViewById<View>(it).isShown })
        val rows = listOf(R.id.nav_history, R.id.nav_purchase_suggestion, R.id.nav_statistics, R.id.nav_on_boarding, R.id.nav_reminder,
            R.id.nav_notification_label, R.id.nav_challenges, R.id.settings, R.id.account, R.id.nav_info, R.id.nav_hold, R.id.nav_help, R.id.nav_support)
            .map { main.get().findViewById<TextView>(it) }.filter { it.isShown }
        assertEquals(listOf<String>(), rows.filter { it.text.isBlank() }.map { it.resources.getResourceEntryName(it.id) })
        // the library's logo, fetched and decoded, heads the menu and leaves its rows on screen
        val logo = main.get().findViewById<ImageView>(R.id.imageView3)
        TestServer.await { logo.drawable is BitmapDrawable }
        assertTrue(main.get().findViewById<View>(R.id.nav_hold).getGlobalVisibleRect(Rect()))

        main.get().findViewById<View>(R.id.nav_purchase_suggestion).performClick()
        // MainActivity is singleTop: the row's start reaches the screen on top as a new intent.
        main.newIntent(Patron.next(main.get()))
        TestServer.await { main.get().supportFragmentManager.findFragmentById(R.id.view_container) is PurchaseSuggestionsFragment }
        assertTrue(main.get().supportFragmentManager.findFragmentById(R.id.view_container) is PurchaseSuggestionsFragment)
    }

    /** The phone turned over the menu: the main screen takes the turn itself, its hidden home screen stays, and the menu stays shown. */
    @Test
    fun turningThePhoneKeepsTheMenu() {
        Patron.signInAfresh()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(main.get()).clickMenuItem(R.id.nav_more)
        TestServer.await { main.get().findViewById<View>(R.id.nav_hold)?.isShown == true }
        val shown = main.get()
        // the screen's own configuration, turned: a turn changes the orientation and the screen size alone
        main.configurationChange(Configuration(ReflectionHelpers.getField<Configuration>(shown, "mCurrentConfig"))
            .apply { orientation = Configuration.ORIENTATION_LANDSCAPE; screenWidthDp = 731; screenHeightDp = 411 })
        assertSame(shown, main.get())
        assertTrue(main.get().findViewById<View>(R.id.nav_hold).isShown)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }
}
