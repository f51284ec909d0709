/*
 * Checks that a borrowed EPUB opens in the reader from the file the server served, and that the
 * bookshelf shown again keeps it fetched. The first opening downloads the file. The second must
 * find the row already done and hand the reader the same path.
 */
package bookshelf

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import java.io.File
import app.download4.DownloadRecordState
import velvitro.reader.reader.base.view.ReaderViewActivity

/** J11: an ebook borrowed by the signed-in patron opens from the bookshelf in the reader, on the EPUB the server serves; shown again, the shelf keeps it fetched. */
@RunWith(RobolectricTestRunner::class)
class ReadEbookJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    /**
     * Signs in without starting afresh.
     */
    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    @Test
    fun borrowedEpubOpensInTheReaderFromItsDownloadedFile() {
        val reader = Patron.borrowAndOpen("101")
        assertEquals(ReaderViewActivity::class.java.name, reader.component!!.className)
        assertEquals("101", reader.getStringExtra("request_open_book_id"))
        val book = File(reader.getStringExtra("request_open_book_path")!!)
        // An EPUB is a ZIP archive, so a served file starts with the ZIP signature "PK".
        assertEquals("PK", String(book.readBytes().copyOf(2)))
        // the bookshelf shown again: the row reads its file as fetched (none fetched anew), and a tap at once opens it
        var row: DownloadRecordState? = null
        // The callback records the row's download state at the moment the patron taps it.
        val again = Patron.openFromShelf("101") { row = it; true }
        // The state is put into the failure message so that an unexpected state can be seen.
        assertTrue("$row", row is DownloadRecordState.Done)
        // The same path shows that the reader opens the file fetched the first time.
        assertEquals(book.path, again.getStringExtra("request_open_book_path"))
    }
}
