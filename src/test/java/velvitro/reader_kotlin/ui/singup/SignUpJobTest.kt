/*
 * Drives patron sign-up through Robolectric screens against a server started once for the class.
 * signUp goes from the login screen's register button into SignUpActivity and validates a promo
 * code. It then fills the three form rows by their field keys, ticks the terms box, sends, and
 * returns the first dialog text shown after sending. Two tests compare that text with a string
 * resource, and the success test then logs in with the same credentials. A third test adds a date
 * field to the stored configuration and follows the date picker across an activity recreation.
 */
package velvitro.reader_kotlin.ui.singup

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PromotionalCodeBinding
import app.core.http.RetrofitClient
import app.session.model.DeviceSession
import app.util2.AppPreferences
import es.velvitro.cra.R
import java.time.Duration
import listeners.LoginCallback
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velvitro.reader.base.view.App
import app.datepicker.DatePickerDialogFragment
import com.google.gson.Gson
import velvitro.reader.main.model.network.response.AppConfig
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.logIn.TestServer
import velvitro.reader.logIn.model.LoginInteractImpl
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.signUp.presenter.adapters.model.SignUpFieldRowViewHolder
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions

/** J03: from the login screen a patron signs up with the library's code, then logs in as the new patron. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @After fun tearDown() = stopKoin()

    /** A new start of the app: the last test's process-wide singletons go. */
    @Before fun freshStart() {
        // getDeclaredField needs each class to declare a field named exactly "instance", or
        // NoSuchFieldException fails the setup. A null receiver in set only works on a static
        // field, so the stored object is dropped.
        for (c in listOf(AppPreferences::class.java, RetrofitClient::class.java, AppDatabase::class.java))
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
    }

    /** Waits for the server's answers and lets the screen lay out (its frames come as the clock moves). */
    private fun until(done: () -> Boolean) {
        // Each of up to 200 rounds checks done, then sleeps 50 ms of real time for work on other
        // threads and advances the main looper 50 ms, so it gives up after about 10 s of each
        // clock. It returns silently when done never holds, so the failure surfaces at the
        // caller's next step instead.
        for (i in 0 until 200) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /** Messages of the dialogs shown so far (the host's rooted-device notice among them). */
    private fun dialogs() = ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }

    /** Login screen → sign-up entry → code validated → form filled and sent; returns the dialog's text. */
    private fun signUp(email: String, password: String): String {
        TestServer.useLibrary()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val entry = login.findViewById<View>(R.id.register_button)
        until { entry.isShown }
        entry.performClick()
        // Robolectric does not launch the activity a click starts. nextStartedActivity takes that
        // Intent off the queue, and building SignUpActivity with it gives the new screen the same
        // extras.
        val screen = Robolectric.buildActivity(SignUpActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()

        val code = DataBindingUtil.getBinding<PromotionalCodeBinding>(screen.supportFragmentManager.findFragmentById(R.id.container_validate_code)!!.requireView())!!
        code.codeInput.setText("DEMO2024")
        code.submitButton.performClick()
        val codeView = screen.findViewById<View>(R.id.container_validate_code)
        until { !codeView.isShown }

        val rows = screen.findViewById<RecyclerView>(R.id.register_fields_list)
        // findViewHolderForAdapterPosition returns null for a position not yet laid out. The wait
        // therefore covers both the three items arriving and the last row being bound, without
        // which the cast below fails on null.
        until { rows.adapter?.itemCount == 3 && rows.findViewHolderForAdapterPosition(2) != null }
        for (i in 0 until 3) {
            val row = rows.findViewHolderForAdapterPosition(i) as SignUpFieldRowViewHolder
            // displayValue serves as the field key. A row whose key is none of the three gives
            // null, and !! then fails the test, so a changed form is caught here.
            val value = mapOf("NOMBRE" to "Marta Ruiz", "CORREO_ELECTRONICO" to email, "CONTRASENNA" to password)[row.displayValue]!!
            row.itemView.findViewById<EditText>(R.id.edit_input).setText(value)
            if (row.displayValue == "CONTRASENNA") row.itemView.findViewById<EditText>(R.id.edit_input_valid).setText(value)
        }
        screen.findViewById<CheckBoxTermsAndConditions>(R.id.accept_terms_and_conditions).setChecked(true)
        // Dialogs already shown are counted so that only ones appearing after the click are read.
        // With one earlier dialog, drop(1).first() is the sign-up reply; with no new dialog,
        // first() throws NoSuchElementException.
        val before = dialogs().size
        screen.findViewById<View>(R.id.register_button).performClick()
        until { dialogs().size > before }
        return dialogs().drop(before).first()
    }

    @Test
    fun newPatronSignsUpWithTheCodeAndLogsIn() {
        assertEquals(App.getStringResource(R.string.SIGNUP_ACCOUNT_NO_APPROVAL_NEEDED), signUp("marta@example.org", "Marta2024x"))
        val result = mutableListOf<String>()
        // The login bypasses the screen. Each callback appends one entry, so the first callback to
        // fire ends the wait, and the assertion then shows any message that came instead of
        // completion.
        LoginInteractImpl().loginWithOtk(TestServer.useLibrary(), "marta@example.org", "Marta2024x", -1, object : LoginCallback {
            override fun onActivationCompleted() { result += "done" }
            override fun onLoginError(message: String?) { result += "$message" }
            override fun onLoginBlocked(message: String?, link: String?) { result += "$message" }
            override fun onKrsError(rawError: String?) { result += "$rawError" }
            override fun onDeviceSessionsLoaded(devices: List<DeviceSession>?) { result += "devices" }
        })
        until { result.isNotEmpty() }
        assertEquals(listOf("done"), result)
    }

    @Test
    fun theBirthDatePickerOpenWhenThePhoneTurnsIsShownAgainAndCloses() {
        TestServer.useLibrary()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val entry = login.findViewById<View>(R.id.register_button)
        until { entry.isShown }
        // A library that asks for the birth date at sign-up.
        val config = AppPreferences.getInstance().configurationResponse
        // The first visible register option's private fields list is reached by reflection. The
        // add below needs that list to be mutable at run time; otherwise it throws
        // UnsupportedOperationException.
        val fields = AppConfig.RegisterOption::class.java.getDeclaredField("fields").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST") (fields.get(config.visibleRegisterOptions[0]) as MutableList<AppConfig.ParamField>)
            .add(Gson().fromJson("""{"id": "FECHA_NACIMIENTO", "tipoParametro": 17, "alta": true}""", AppConfig.ParamField::class.java))
        // The changed configuration is written back before the click, because the sign-up screen
        // built afterwards must show four rows instead of three.
        AppPreferences.getInstance().setConfigurationResponse(config)
        entry.performClick()
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        val code = DataBindingUtil.getBinding<PromotionalCodeBinding>(signUp.get().supportFragmentManager.findFragmentById(R.id.container_validate_code)!!.requireView())!!
        code.codeInput.setText("DEMO2024")
        code.submitButton.performClick()
        val rows = signUp.get().findViewById<RecyclerView>(R.id.register_fields_list)
        until { rows.adapter?.itemCount == 4 && rows.findViewHolderForAdapterPosition(3) != null }
        (rows.findViewHolderForAdapterPosition(3) as SignUpFieldRowViewHolder).itemView.findViewById<View>(R.id.edit_input).performClick()
        until { signUp.get().supportFragmentManager.fragments.any { it is DatePickerDialogFragment } }
        // The phone turns while the picker is open.
        signUp.recreate()
        // After recreate, signUp.get() is the new activity. single() fails when the restored
        // manager holds no picker or more than one, so a picker duplicated by recreation is
        // caught.
        val picker = signUp.get().supportFragmentManager.fragments.filterIsInstance<DatePickerDialogFragment>().single()
        until { picker.dialog?.isShowing == true }
        picker.requireView().findViewById<View>(R.id.button_save).performClick()
        until { !picker.isAdded }
        assertFalse(picker.isAdded)
    }

    @Test
    fun anEmailAlreadyUsedIsRefused() {
        assertEquals(App.getStringResource(R.string.SIGNUP_ERROR_EMAIL_EXISTS), signUp("ana@example.org", "Otra2024x"))
    }
}
