/*
 * Test helper shared by the job tests that drives the app's own login, screen and shelf code as a
 * patron would, always against the running test server. newStart drops the in-memory singletons to
 * mimic a fresh process. signIn logs in through the login interactor without a screen, and logIn
 * types credentials on the real screen. next and message read what an activity started last or
 * what the last dialog showed. openFromShelf turns a loan into the intent the bookshelf starts
 * when its row is tapped.
 */
package velvitro.reader.logIn

import android.content.Intent
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import loan.ui.LoanUi
import app.analytics2.AnalyticsTracker
import app.core.http.RetrofitClient
import app.session.model.DeviceSession
import app.util2.AppPreferences
import opener.OpenManager
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.download4.DownloadRecordState
import app.model2.Product
import app.statistics.api.RecordRepository
import velvitro.reader.base.view.App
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
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity

/** Signs the server's patron ana in through the app's own login (the server must be started). */
object Patron {
    fun signIn() {
        val library = TestServer.useLibrary()
        // Every callback adds one entry, so the wait ends on the first outcome of any kind, and
        // the assertion then shows which one it was, such as an error message or "devices".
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
            // Each class must declare a static field named exactly instance, or getDeclaredField
            // throws; setting it to null drops only the in-memory object, while files on disk
            // remain.
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
    }

    /** On the login screen, once the library's configuration is in: the user and password typed, "Log in" tapped. */
    fun logIn(user: String, password: String): LoginActivity {
        TestServer.useLibrary()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The register button appearing is taken as the sign that the library's configuration has
        // arrived.
        TestServer.await { login.findViewById<View>(R.id.register_button).isShown }
        // At a first start the library's introduction opens over the login screen; the patron closes it.
        if (shadowOf(login).peekNextStartedActivity()?.component?.className == IntroductionActivity::class.java.name) shadowOf(login).nextStartedActivity
        login.findViewById<EditText>(R.id.edtUserName).setText(user)
        login.findViewById<EditText>(R.id.edtPassword).setText(password)
        login.findViewById<View>(R.id.btnActivate).performClick()
        return login
    }

    /** The screen of the app that the activity starts next (waits for it; a page opened in the browser is passed by). */
    fun next(screen: Activity): android.content.Intent? {
        var next: android.content.Intent? = null
        // Each poll consumes one started intent; intents without a component, as for a browser
        // page, are dropped and the wait goes on.
        TestServer.await { next = shadowOf(screen).nextStartedActivity; next?.component != null }
        return next
    }

    /** The message of the dialog shown last. */
    fun message(): String = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

    /** Borrows the title as its record screen does and opens it from the bookshelf as the patron does (a tap on its row); returns the screen it starts. */
    fun borrowAndOpen(recordId: String): Intent {
        RecordRepository().loadDeposit(Product(recordId), null, null)
        // The borrow counts as done once the loan is in the local database, not when the call
        // returns.
        TestServer.await { App.getDatabase().loanDao().findByResourceId(recordId) != null }
        // the shelf fetches its titles as it shows them; the patron taps the row once it shows the title fetched
        return openFromShelf(recordId) { it is DownloadRecordState.Done }
    }

    /** The bookshelf shown (it loads its loans), the title's row tapped once [ready] takes its state (at once by default); returns the screen it starts. */
    fun openFromShelf(recordId: String, ready: (DownloadRecordState) -> Boolean = { true }): Intent {
        val koin = GlobalContext.get()
        val shelf = koin.get<BookshelfViewModel>()
        shelf.loadData()
        // The splash activity only serves as a live activity for the detached list and for
        // OpenManager.
        val shelfScreen = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val rows = RecyclerView(shelfScreen).apply { layoutManager = LinearLayoutManager(shelfScreen); adapter = shelf.adapter }
        // The list is never attached to a window, so each call measures and lays it out by hand at
        // 480 by 4000 pixels to make the adapter bind rows. A title whose row would fall below
        // that height is never found, and a child tagged with anything but a LoanUi fails the
        // cast.
        val row = { rows.measure(0, 0); rows.layout(0, 0, 480, 4000); rows.children.firstOrNull { (it.tag as LoanUi).recordId == recordId } }
        // With the default ready, the wait ends as soon as the row exists with a download state.
        TestServer.await { (row()?.tag as LoanUi?)?.downloadStateUi?.let(ready) == true }
        row()!!.performClick()
        var open: BookshelfViewModel.ViewState.ActionOpenRecord? = null
        TestServer.await { open = shelf.viewState.value as? BookshelfViewModel.ViewState.ActionOpenRecord; open != null }
        // The record must be present in the view state, because consume() is followed by !!.
        OpenManager(shelfScreen, koin.get<AnalyticsTracker>()).open(open!!.loanRecord.consume()!!, false)
        return shadowOf(shelfScreen).nextStartedActivity
    }
}
