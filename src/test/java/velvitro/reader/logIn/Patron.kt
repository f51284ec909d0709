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
        for (c in listOf(AppPreferences::class.java, RetrofitClient::class.java, AppDatabase::class.java))
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        signIn()
    }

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
