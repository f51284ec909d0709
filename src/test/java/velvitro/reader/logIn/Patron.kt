package velvitro.reader.logIn

import android.content.Intent
import app.analytics2.AnalyticsTracker
import app.core.http.RetrofitClient
import app.session.model.DeviceSession
import app.util2.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import opener.OpenManager
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import usecases.PostCheckoutLoan
import velvitro.reader.base.view.AppDatabase
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import listeners.LoginCallback
import org.junit.Assert.assertEquals
import velvitro.reader.logIn.model.LoginInteractImpl
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import es.velvitro.cra.R
import org.robolectric.shadows.ShadowDialog
import velvitro.reader.logIn.view.LoginActivity

/** Signs the server's patron ana in through the app's own login (the server must be started). */
object Patron {
    fun signIn() {
        val library = TestServer.useLibrary()
        val result = mutableListOf<String>()
        LoginInteractImpl().loginWithOtk(library, "ana", "ana123", -1, object : LoginCallback {
            override fun onActivationCompleted() {
                // kept as the login screen keeps them (LoginPresenter.onActivationCompleted), for the splash's re-login
                AppPreferences.getInstance().setVendorNameActivatedUser("ana")
                AppPreferences.getInstance().setActivateUserPassword("ana123")
                result += "done"
            }
            override fun onLoginError(message: String?) { result += "$message" }
            override fun onLoginBlocked(message: String?, link: String?) { result += "$message" }
            override fun onKrsError(rawError: String?) { result += "$rawError" }
            override fun onDeviceSessionsLoaded(devices: List<DeviceSession>?) { result += "devices" }
        })
        TestServer.await { result.isNotEmpty() }
        assertEquals(listOf("done"), result)
    }

    /** A new start of the app (the singletons of the last test's process go), then ana signs in. */
    fun signInAfresh() {
        newStart()
        signIn()
    }

    /** A new start of the app: the process-wide singletons go, what the app stored stays. */
    fun newStart() {
        for (c in listOf(AppPreferences::class.java, RetrofitClient::class.java, AppDatabase::class.java))
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
    }

    /** On the login screen, once the library's configuration is in: the user and password typed, "Log in" tapped. */
    fun logIn(user: String, password: String): LoginActivity {
        TestServer.useLibrary()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        TestServer.await { login.findViewById<View>(R.id.register_button).isShown }
        login.findViewById<EditText>(R.id.edtUserName).setText(user)
        login.findViewById<EditText>(R.id.edtPassword).setText(password)
        login.findViewById<View>(R.id.btnActivate).performClick()
        return login
    }

    /** The screen of the app that the activity starts next (waits for it; a page opened in the browser is passed by). */
    fun next(screen: Activity): android.content.Intent? {
        var next: android.content.Intent? = null
        TestServer.await { next = shadowOf(screen).nextStartedActivity; next?.component != null }
        return next
    }

    /** The message of the dialog shown last. */
    fun message(): String = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

    /** Borrows the title and opens it from the bookshelf as the patron does; returns the screen it starts. */
    fun borrowAndOpen(recordId: String, format: String): Intent {
        val koin = GlobalContext.get()
        runBlocking { koin.get<PostCheckoutLoan>()(recordId, format, AppPreferences.getInstance().userId, "bookshelf").first() }
        val shelf = koin.get<BookshelfViewModel>()
        shelf.loadData()
        TestServer.await { shelf.adapter.hasActiveItems() }
        shelf.openLoanByRecordId(recordId)
        var open: BookshelfViewModel.ViewState.ActionOpenRecord? = null
        TestServer.await { open = shelf.viewState.value as? BookshelfViewModel.ViewState.ActionOpenRecord; open != null }
        val shelfScreen = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        OpenManager(shelfScreen, koin.get<AnalyticsTracker>()).open(open!!.loanRecord.consume()!!, false)
        return shadowOf(shelfScreen).nextStartedActivity
    }
}
