/*
 * Runs the password-recovery flow against the test server, from a fresh start through the login
 * screen's forgot-password button to the recovery screen. That screen is built from the intent the
 * login screen recorded, given an identifier and submitted, and the test waits for the
 * patron-facing message to match the sent string. The server starts once for the class, and Koin
 * is stopped after each test so the next one can start it again.
 */
package usecases

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.databinding2.ActivityRecoverPassBinding
import es.velvitro.cra.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velvitro.reader.base.view.App
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader_kotlin.ui.recoverPass.view.RecoverPassActivity

/** J04: a patron who forgot the password asks the library for the recovery message from the app's own screen. */
@RunWith(RobolectricTestRunner::class)
class RecoverPassJobTest {

    @After fun tearDown() = stopKoin()

    @Test
    fun knownPatronGetsTheRecoveryMessage() {
        Patron.newStart()
        TestServer.useLibrary()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val forgot = login.findViewById<View>(R.id.forgot_password_button)
        TestServer.await { forgot.isShown }
        forgot.performClick()
        // At a first start the library's introduction may open over the login screen too.
        val next = generateSequence { shadowOf(login).nextStartedActivity }.first { it.component!!.className == RecoverPassActivity::class.java.name }
        val screen = Robolectric.buildActivity(RecoverPassActivity::class.java, next).setup().get()
        screen.findViewById<EditText>(R.id.editIdentifier).setText("ana@example.org")
        // The submit button is reached through the binding of the content view's first child, the
        // layout root the recovery screen set as its content.
        DataBindingUtil.getBinding<ActivityRecoverPassBinding>(screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })!!.submitButton.performClick()
        val sent = App.getStringResource(R.string.LOGIN_RECOVERPASS_EMAIL_SENT)
        // The request reaches the server asynchronously, so the message is polled for before it is
        // asserted.
        TestServer.await { Patron.message() == sent }
        assertEquals(sent, Patron.message())
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }
}
