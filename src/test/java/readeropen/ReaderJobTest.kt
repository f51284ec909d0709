package readeropen

import android.view.View
import es.velvitro.cra.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.reader.annotations.view.ReaderContentsViewFragment
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView
import velvitro.reader.reader.readium.view.ReadiumContainerItemView

/** J11: a borrowed PDF and a borrowed EPUB, opened from the bookshelf, load in ReaderViewActivity's readers. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signInAfresh()
    @After fun tearDown() = stopKoin()

    /** Borrows the title, opens it from the bookshelf and starts the reader the bookshelf asks for, until the book is loaded. */
    private fun open(recordId: String, format: String): ReaderViewActivity {
        val intent = Patron.borrowAndOpen(recordId, format)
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
