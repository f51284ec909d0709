/*
 * Checks where SplashActivity sends a patron on start. Each case launches the splash with a given
 * intent and reads the intent the splash then started. A shadow registered for every Activity in
 * this class makes startActivityIfNeeded record its intent as startActivity does, since launch
 * looks for it among the recorded intents. The three cases are an offline start with no one signed
 * in, a start after a successful log-in, and a logout link. The test server runs once for the
 * class.
 */
package velvitro.reader_kotlin.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/** The start: App runs, the launcher decides where a patron goes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.ShadowStartIfNeeded::class])
class StartTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    /** Robolectric records startActivity but not startActivityIfNeeded (the splash's way to main): record it the same way. */
    @Implements(Activity::class)
    class ShadowStartIfNeeded : ShadowActivity() {
        @field:RealObject
        private lateinit var activity: Activity

        @Implementation
        fun startActivityIfNeeded(intent: Intent, requestCode: Int, options: Bundle?): Boolean {
            // Handing the intent to the real startActivity lets ShadowActivity record it; true is
            // returned as if an activity had been started.
            activity.startActivity(intent, options)
            return true
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun offline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info set, ConnectivityManager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    private fun launch(intent: Intent): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        TestServer.await { splash.isFinishing }
        // nextStartedActivity removes the intent it returns. When the activity's shadow has none,
        // the start is looked for on the application's shadow, in case it went through the
        // application context.
        return shadowOf(splash).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun patronNotSignedInIsSentToLogin() {
        offline()
        val next = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun patronSignedInGoesToMainOnANewStart() {
        // newStart is called before the log-in and again before the launch, so the launch runs as
        // a new start with the sign-in kept.
        Patron.newStart()
        val login = Patron.logIn("ana", "ana123")
        assertEquals(MainActivity::class.java.name, Patron.next(login)!!.component!!.className)
        Patron.newStart()
        val next = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun logoutLinkGoesStraightToMainWithTheLink() {
        val next = launch(Intent(Intent.ACTION_VIEW, Uri.parse("velvitro://logout")))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The link's data must reach the main screen unchanged.
        assertEquals("velvitro://logout", next.dataString)
    }
}
