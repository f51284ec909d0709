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
import java.io.File
import velvitro.reader.reader.base.view.ReaderViewActivity

/** J11: an ebook borrowed by the signed-in patron opens from the bookshelf in the reader, on the EPUB the server serves. */
@RunWith(RobolectricTestRunner::class)
class ReadEbookJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    @Test
    fun borrowedEpubOpensInTheReaderFromItsDownloadedFile() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<PostCheckoutLoan>()("101", "EPUB", AppPreferences.getInstance().userId, "bookshelf").first() }
        val shelf = koin.get<BookshelfViewModel>()
        shelf.loadData()
        TestServer.await { shelf.adapter.hasActiveItems() }
        shelf.openLoanByRecordId("101")
        var open: BookshelfViewModel.ViewState.ActionOpenRecord? = null
        TestServer.await { open = shelf.viewState.value as? BookshelfViewModel.ViewState.ActionOpenRecord; open != null }
        val loan = open!!.loanRecord.consume()!!
        val shelfScreen = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        OpenManager(shelfScreen, koin.get<AnalyticsTracker>()).open(loan, false)
        val reader = shadowOf(shelfScreen).nextStartedActivity
        assertEquals(ReaderViewActivity::class.java.name, reader.component!!.className)
        assertEquals("101", reader.getStringExtra("request_open_book_id"))
        val book = File(reader.getStringExtra("request_open_book_path")!!)
        assertEquals("PK", String(book.readBytes().copyOf(2)))
    }
}
