/*
 * Drives the change-password flow through the real screens against the test server, then proves
 * the new password works by logging in through LoginInteractImpl. The server process is started
 * once for the class and destroyed after it, and Koin is stopped after each test so the next app
 * start can register its modules again. MainActivity is built already showing the account screen.
 * A click on the "Change password" row opens the form, which is saved twice: once with a wrong
 * current password, which must give the error message, and once with the right one, which must
 * give the success message. After that the stored user id is cleared and a login with the new
 * password has to end in the activation-completed callback alone.
 */
package velvitro.reader_kotlin.ui.changepassword

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.session.model.DeviceSession
import app.util2.AppPreferences
import es.velvitro.cra.R
import listeners.LoginCallback
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velvitro.reader.base.view.App
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.logIn.model.LoginInteractImpl
import velvitro.reader.main.view.MainActivity

/** J04: a signed-in patron changes the password from the account screen; the library then takes the new one. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordJobTest {

    @After fun tearDown() = stopKoin()

    /**
     * Flattens the view tree depth first, each parent before its children, so a search sees every
     * nested view; a view that is not a ViewGroup gives a one-element list.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()

    @Test
    fun patronChangesThePassword() {
        Patron.signInAfresh()
        // setup() runs create, start, resume and visible, so the screen is laid out before its
        // views are searched.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.account)).setup().get()
        var row: View? = null
        // The lambda stores its match in row and returns whether it found one, so a single search
        // both ends the wait and keeps the view; only shown text views count.
        TestServer.await { row = views(main.window.decorView).firstOrNull { it is TextView && it.isShown && it.text == "Change password" }; row != null }
        // The label may not own the click listener, so the walk goes from the label up through its
        // parents to the first one that has a listener; first throws if none does.
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        TestServer.await { main.findViewById<View>(R.id.btnSaveData)?.isShown == true }
        // The new password and its confirmation are always the same, so only the current password
        // decides which message comes back.
        fun save(current: String) {
            main.findViewById<EditText>(R.id.edit_old_password).setText(current)
            main.findViewById<EditText>(R.id.edit_new_password).setText("NuevaClave1")
            main.findViewById<EditText>(R.id.edit_confirm_new_password).setText("NuevaClave1")
            main.findViewById<View>(R.id.btnSaveData).performClick()
        }
        // The wrong attempt must come first: once the right one succeeds, the old password is no
        // longer the current one.
        save("wrong")
        TestServer.await { Patron.message() == App.getStringResource(R.string.USER_DATA_CHANGE_PASSWORD_ERROR) }
        assertEquals(App.getStringResource(R.string.USER_DATA_CHANGE_PASSWORD_ERROR), Patron.message())
        save("ana123")
        TestServer.await { Patron.message() == App.getStringResource(R.string.USER_DATA_SUCCESS_MESSAGE) }
        assertEquals(App.getStringResource(R.string.USER_DATA_SUCCESS_MESSAGE), Patron.message())

        // Logged out (the user id goes), the patron logs in with the new password.
        AppPreferences.getInstance().userId = ""
        // Every callback adds an entry, so an error, a block or a device list also ends the wait
        // and makes the equality fail with that entry shown.
        val result = mutableListOf<String>()
        LoginInteractImpl().loginWithOtk(TestServer.useLibrary(), "ana", "NuevaClave1", -1, object : LoginCallback {
            override fun onActivationCompleted() { result += "done" }
            override fun onLoginError(message: String?) { result += "$message" }
            override fun onLoginBlocked(message: String?, link: String?) { result += "$message" }
            override fun onKrsError(rawError: String?) { result += "$rawError" }
            override fun onDeviceSessionsLoaded(devices: List<DeviceSession>?) { result += "devices" }
        })
        TestServer.await { result.isNotEmpty() }
        assertEquals(listOf("done"), result)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }
}
