package bookshelf

import app.analytics2.AnalyticsTracker
import app.util2.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import opener.OpenManager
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
import org.robolectric.Shadows.shadowOf
import usecases.PostCheckoutLoan
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader.media.view.ExoPlayerActivity

/** J12: a video borrowed by the signed-in patron opens from the bookshelf in the media player. */
@RunWith(RobolectricTestRunner::class)
class PlayMediaJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    @Test
    fun borrowedVideoOpensInTheMediaPlayer() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<PostCheckoutLoan>()("109", "VIDEO_OCS", AppPreferences.getInstance().userId, "bookshelf").first() }
        val shelf = koin.get<BookshelfViewModel>()
        shelf.loadData()
        TestServer.await { shelf.adapter.hasActiveItems() }
        shelf.openLoanByRecordId("109")
        var open: BookshelfViewModel.ViewState.ActionOpenRecord? = null
        TestServer.await { open = shelf.viewState.value as? BookshelfViewModel.ViewState.ActionOpenRecord; open != null }
        val loan = open!!.loanRecord.consume()!!
        val shelfScreen = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        OpenManager(shelfScreen, koin.get<AnalyticsTracker>()).open(loan, false)
        val player = shadowOf(shelfScreen).nextStartedActivity
        assertEquals(ExoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("109", player.getStringExtra("record_id"))
    }
}
