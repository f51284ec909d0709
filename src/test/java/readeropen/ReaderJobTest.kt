package readeropen

import android.content.Intent
import android.view.View
import app.analytics2.AnalyticsTracker
import app.core.http.RetrofitClient
import app.util2.AppPreferences
import es.velvitro.cra.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import opener.OpenManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.reader.annotations.view.ReaderContentsViewFragment
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView
import velvitro.reader.reader.readium.view.ReadiumContainerItemView
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/** J11: a borrowed PDF and a borrowed EPUB, opened from the bookshelf, load in ReaderViewActivity's readers. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() {
        // Each test is a new start of the app: the singletons of the last one's process go.
        for (c in listOf(AppPreferences::class.java, RetrofitClient::class.java, AppDatabase::class.java))
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        Patron.signIn()
    }

    @After fun tearDown() = stopKoin()

    /** Borrows the title, opens it from the bookshelf and starts the reader the bookshelf asks for, until the book is loaded. */
    private fun open(recordId: String, format: String): ReaderViewActivity {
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
        val intent: Intent = shadowOf(shelfScreen).nextStartedActivity
        val reader = Robolectric.buildActivity(ReaderViewActivity::class.java, intent).setup().get()
        TestServer.await { reader.supportActionBar?.title != "Library" }
        return reader
    }

    @Test
    fun borrowedPdfOpensInThePdfReader() {
        val reader = open("105", "PDF")
        assertEquals("Guía de astronomía", reader.supportActionBar?.title)
        assertTrue(reader.readerContainer.readerState is PdfContainerItemView)
    }

    @Test
    fun borrowedEpubOpensWithItsSpeechControlsAndContents() {
        val reader = open("101", "EPUB")
        assertEquals("El jardín de los senderos", reader.supportActionBar?.title)
        assertTrue(reader.readerContainer.readerState is ReadiumContainerItemView)
        reader.toggleBookmark()
        TestServer.await { reader.findViewById<View>(R.id.reader_tts_item).isShown }
        assertTrue(reader.findViewById<View>(R.id.reader_tts_item).isShown)
        reader.openContents()
        assertTrue(reader.supportFragmentManager.findFragmentByTag(ReaderContentsViewFragment::class.java.name)!!.isVisible)
    }
}
