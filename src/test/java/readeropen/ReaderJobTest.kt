package readeropen

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.core.format.Theme
import app.reader.bridge.ReaderJsBridge
import app.reader.lookup.DictionaryWidget
import app.reader.translate.TranslateWidget
import es.velvitro.cra.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.search.SearchWordFragment
import velvitro.reader.base.view.App
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.reader.annotations.view.AnnotationsViewFragment
import velvitro.reader.reader.annotations.view.ReaderContentsViewFragment
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView
import velvitro.reader.reader.pdfViewer.view.PdfReaderViewer
import velvitro.reader.reader.readium.view.ReadiumContainerItemView
import velvitro.reader.reader.readium.view.webview.ReadiumWebView
import velvitro.reader.reader.settings.view.ReaderSettingsThemeViewFragment
import velvitro.reader.reader.settings.view.ReaderSettingsViewFragment
import velvitro.reader.utils.widgets.ImageViewLoading

/** J11: a borrowed PDF and a borrowed EPUB, opened from the bookshelf, load in ReaderViewActivity's readers; in the EPUB
 *  (its page script played through the app's JS bridge) pages turn, bookmarks, highlights and notes are kept and listed, and a
 *  selected word opens its dictionary and translation; a word searched from the reader's bar lists what the page finds. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobTest {

    /** A fresh server for each test: each borrows a title, and a patron holds a few loans at most. */
    @Before fun signIn() { TestServer.start(); Patron.signInAfresh() }
    @After fun tearDown() { stopKoin(); TestServer.process.destroy() }

    /** Borrows the title, opens it from the bookshelf and starts the reader the bookshelf asks for, until the book is loaded (an EPUB's page asked for). */
    private fun open(recordId: String): ReaderViewActivity {
        val intent = Patron.borrowAndOpen(recordId)
        val reader = Robolectric.buildActivity(ReaderViewActivity::class.java, intent).setup().get()
        TestServer.await { reader.supportActionBar?.title != "Library" && reader.readerContainer.readerView.let { it is PdfContainerItemView || it is ReadiumContainerItemView && shadowOf(page(reader)).lastLoadedUrl != null } }
        return reader
    }

    @Test
    fun borrowedPdfOpensInThePdfReaderAndTurnsAPage() {
        val reader = open("105")
        assertEquals("Guía de astronomía", reader.supportActionBar?.title.toString())
        assertTrue(reader.readerContainer.readerView is PdfContainerItemView)
        val pdf = reader.findViewById<PdfReaderViewer>(R.id.pdfView)
        idleUntil { pdf.pageCount == 3 && !reader.findViewById<ImageViewLoading>(R.id.cover_image).isLoading }
        tap(pdf, App.getScreenWidth() * 0.95f) // the right edge of the page turns to the next
        idleUntil { pdf.currentPage == 1 }
        assertEquals(1, pdf.currentPage)
    }

    @Test
    fun borrowedEpubOpensWithItsSpeechControlsAndContents() {
        val reader = open("101")
        assertEquals("El jardín de los senderos", reader.supportActionBar?.title)
        assertTrue(reader.readerContainer.readerView is ReadiumContainerItemView)
        // the page (index.html?epub=<book>) reads the downloaded book's files through the page's client, as the WebView asks for them
        val web = page(reader)
        val book = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("epub")
        val served = { href: String -> shadowOf(web).webViewClient.shouldInterceptRequest(web, "$book/$href")!!.data.reader().readText() }
        val container = served("META-INF/container.xml")
        assertTrue(container, container.contains("<rootfile full-path=\"OEBPS/content.opf\""))
        val opf = served("OEBPS/content.opf")
        val first = opf.substringAfter("<itemref idref=\"").substringBefore('"')
        assertTrue(served("OEBPS/" + opf.substringAfter("id=\"$first\" href=\"").substringBefore('"')).contains("<h1>Capítulo 1</h1>"))
        assertFalse(reader.findViewById<View>(R.id.toggle_play).isShown) // the speech controls wait until asked for
        reader.openTtsPlayer()
        TestServer.await { reader.findViewById<View>(R.id.reader_tts_item).isShown }
        assertTrue(reader.findViewById<View>(R.id.reader_tts_item).isShown)
        val js = shadowOf(web).getJavascriptInterface("Android") as ReaderJsBridge
        js.providerSpineItems("""[{"idref":"ch1","href":"chapter1.xhtml","index":0,"title":"Capítulo 1"}]""") // the page lists its chapters
        reader.openContents()
        val contents = reader.supportFragmentManager.findFragmentByTag(ReaderContentsViewFragment::class.java.name)!!
        assertTrue(contents.isVisible)
        val chapterRow = { (contents.requireView() as ViewGroup).descendants.any { it is TextView && it.isShown && it.text == "Capítulo 1" } }
        idleUntil(chapterRow)
        assertTrue(chapterRow()) // its chapter row drawn
    }

    /** Runs the main looper with its clock (animations, posted and delayed work) until the condition holds. */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
    }

    private fun page(reader: ReaderViewActivity): ReadiumWebView = reader.findViewById(R.id.webview_readium)

    /** The reader's page (Readium's script) telling the app, through its JS bridge, which page of chapter c1 shows. */
    private fun showPage(js: ReaderJsBridge, n: Int) = js.eventPaginationChangeEvent(
        """{"idref":"c1","cfiRef":"/4/${2 * n + 2}","href":"c1.xhtml","spineItemIndex":0,"spineItemPageIndex":$n,"spineItemPageCount":3}""",
        """{"contentCFI":"/4/${2 * n + 2}/1:0"}""", """{"contentCFI":"/4/${2 * n + 2}/9:0"}""")

    /** The EPUB opened and laid out by the page's script: its language, ready and first page, until the loading cover goes. */
    private fun openLaidOutEpub(): Pair<ReaderViewActivity, ReaderJsBridge> {
        val reader = open("101")
        val js = shadowOf(page(reader)).getJavascriptInterface("Android") as ReaderJsBridge
        js.notifyMetaData("""{"language":"es"}""")
        js.eventReadiumIsReady()
        showPage(js, 0)
        idleUntil { !reader.findViewById<ImageViewLoading>(R.id.cover_image).isLoading }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the page's first work (its highlights redrawn) is done
        return reader to js
    }

    /** The patron selects a word in the page: the script reports the range, then answers the reader's question for the selected text. */
    private fun select(reader: ReaderViewActivity, js: ReaderJsBridge, word: String, top: Int) {
        js.notifySelectionChanged("""{"height":20,"width":60,"top":$top,"bottom":${top + 20},"left":40,"right":100,"x":40,"y":$top}""")
        shadowOf(page(reader)).lastEvaluatedJavascriptCallback.onReceiveValue("\"$word\"")
    }

    /** Taps a button of the reader's last floating menu (popup), once the last tap's work has run. */
    private fun tapPopup(id: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(App.getAppContext() as Application).latestPopupWindow.contentView.findViewById<View>(id).also { it.performClick() }
    }

    /** The reader's contents screen at the tab (1 bookmarks, 2 notes): the rows its list shows, with no "none yet" message beside them. */
    private fun listed(reader: ReaderViewActivity, tab: Int): Int {
        reader.openContents()
        val contents = reader.supportFragmentManager.findFragmentByTag(ReaderContentsViewFragment::class.java.name)!!
        contents.requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(tab, false)
        var shown: View? = null
        val list = { shown?.findViewById<RecyclerView>(R.id.bookmarksListView) }
        idleUntil {
            shown = contents.childFragmentManager.fragments.filterIsInstance<AnnotationsViewFragment>()
                .firstOrNull { it.requireArguments().getInt("key_filter_annotations_bookmarks") == tab - 1 }?.view
            (list()?.adapter?.itemCount ?: 0) > 0
        }
        assertFalse(shown!!.findViewById<View>(R.id.tvMessage).isShown)
        return list()!!.adapter!!.itemCount
    }

    /** A tap on the page at x (across the page's middle row). */
    private fun tap(web: View, x: Float) {
        val t = SystemClock.uptimeMillis()
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300f, 0))
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 300f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun bookmarkMadeInTheEpubReaderIsStoredAndListed() {
        val (reader, _) = openLaidOutEpub()
        val bar = reader.findViewById<View>(R.id.nav_bar)
        assertFalse(bar.isShown) // the reader's own bar is off the page while reading
        tap(page(reader), App.getScreenWidth() / 2f) // the middle of the page shows the toolbar and the bar
        val bookmark = { reader.findViewById<View>(R.id.ic_menu_bookmark) }
        val screen = reader.window.decorView
        // as the phone draws frames, the bar's transition runs (MotionLayout moves on each frame drawn)
        idleUntil { screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))); bookmark().isShown && bar.isShown }
        assertTrue(bookmark().isShown && bar.isShown)
        bookmark().performClick()
        val annotations = App.getDatabase().annotationsDao()
        val book = reader.presenter.bookId
        idleUntil { annotations.findAllByBook(book).isNotEmpty() }
        val stored = annotations.findAllByBook(book).single()
        assertTrue(stored.isFavorite)
        assertEquals("/4/2", stored.bookTitle)
        assertEquals(1, listed(reader, 1))
    }

    @Test
    fun highlightAndNoteFromTheSelectionMenuAreStoredAndListed() {
        val (reader, js) = openLaidOutEpub()
        val highlight = """{"id":"h1","CFI":"/4/2/3:0","type":"highlight-green","selectedText":"jardín"}"""
        select(reader, js, "jardín", 100)
        tapPopup(R.id.selected_color_green)
        shadowOf(page(reader)).lastEvaluatedJavascriptCallback.onReceiveValue(highlight)
        select(reader, js, "camino", 300)
        tapPopup(R.id.add_note)
        tapPopup(R.id.editText).let { (it as EditText).setText("Volver a leer") }
        tapPopup(R.id.accept_edit_note)
        shadowOf(page(reader)).lastEvaluatedJavascriptCallback.onReceiveValue(highlight.replace("h1", "h2").replace("3:0", "7:0").replace("jardín", "camino"))
        val annotations = App.getDatabase().annotationsDao()
        val book = reader.presenter.bookId
        idleUntil { annotations.findAllByBook(book).size == 2 }
        val stored = annotations.findAllByBook(book).sortedBy { it.id }
        assertEquals(listOf("jardín", "camino"), stored.map { it.chapterId })
        assertEquals(listOf("highlight-green", "highlight-green"), stored.map { it.chapterTitle })
        assertEquals(listOf("", "Volver a leer"), stored.map { it.color })
        assertEquals(2, listed(reader, 2))
    }

    @Test
    fun noteEditedFromTheNotesListIsStored() {
        val (reader, js) = openLaidOutEpub()
        select(reader, js, "camino", 300)
        tapPopup(R.id.add_note)
        tapPopup(R.id.editText).let { (it as EditText).setText("Volver a leer") }
        tapPopup(R.id.accept_edit_note)
        shadowOf(page(reader)).lastEvaluatedJavascriptCallback.onReceiveValue("""{"id":"h2","CFI":"/4/2/7:0","type":"highlight-green","selectedText":"camino"}""")
        val notes = { App.getDatabase().annotationsDao().findAllByBook(reader.presenter.bookId).map { it.color } }
        idleUntil { notes() == listOf("Volver a leer") }
        assertEquals(1, listed(reader, 2))
        val contents = reader.supportFragmentManager.findFragmentByTag(ReaderContentsViewFragment::class.java.name)!!.requireView() as ViewGroup
        val row = contents.descendants.first { it.id == R.id.tvNote && it.isShown && (it as TextView).text == "Volver a leer" }.parent as View
        val pencil = row.findViewById<View>(R.id.edit_note)
        assertTrue(pencil.width > 0 && pencil.height > 0) // the pencil has a picture to see and tap
        pencil.performClick() // the row's pencil opens the note for editing
        shadowOf(Looper.getMainLooper()).idle()
        val editor = row.findViewById<EditText>(R.id.editNoteText)
        assertTrue(editor.isShown && row.findViewById<View>(R.id.save_note).isShown)
        assertEquals("Save", row.findViewById<TextView>(R.id.save_note).text.toString())
        assertEquals("Volver a leer", editor.text.toString())
        editor.setText("Releer el final")
        row.findViewById<View>(R.id.save_note).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the tap's work done, and taps taken again
        assertEquals(listOf("Releer el final"), notes())
    }

    @Test
    fun linkInTheBookOpensOutsideTheReader() {
        val web = page(open("101"))
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://es.wikipedia.org/wiki/Borges"))
        assertEquals("https://es.wikipedia.org/wiki/Borges", shadowOf(App.getAppContext() as Application).nextStartedActivity.dataString)
    }

    @Test
    fun bookPagesStayOutOfScreenshotsWhenTheReaderGoesToTheBackground() {
        val reader = Robolectric.buildActivity(ReaderViewActivity::class.java, Patron.borrowAndOpen("105")).setup().pause()
        assertTrue(reader.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0) // the recents snapshot is taken after the pause
    }

    @Test
    fun selectedWordOpensItsDictionaryAndTranslation() {
        val (reader, js) = openLaidOutEpub()
        select(reader, js, "jardín", 100)
        var dictionary = ""
        idleUntil {
            dictionary = reader.supportFragmentManager.fragments.filterIsInstance<DictionaryWidget>().firstOrNull()?.view
                ?.let { shadowOf(it.findViewById<android.webkit.WebView>(R.id.id_widget_webview_dictionary)).lastLoadDataWithBaseURL?.data }.orEmpty()
            dictionary.contains("Terreno donde se cultivan plantas")
        }
        assertTrue(dictionary, dictionary.contains("Terreno donde se cultivan plantas"))
        assertTrue(reader.findViewById<View>(R.id.widget_selected_word).isShown)
        reader.findViewById<ViewPager>(R.id.viewpager_menu_selection).currentItem = 2
        var translation = ""
        idleUntil {
            translation = reader.supportFragmentManager.fragments.filterIsInstance<TranslateWidget>().first().requireView()
                .let { shadowOf(it.findViewById<android.webkit.WebView>(R.id.id_widget_webview_dictionary)).lastLoadDataWithBaseURL?.data }.orEmpty()
            translation.contains("garden")
        }
        assertTrue(translation, translation.contains("garden (en)"))
    }

    @Test
    fun wordSearchedFromTheBarListsWhatThePageFinds() {
        val (reader, js) = openLaidOutEpub()
        searchFromTheBar(reader, "muestra")
        // the page is asked to find the word in each chapter's text (the book's spine chapters, as the shelf fetched them)
        val asked = shadowOf(page(reader)).lastEvaluatedJavascript
        assertTrue(asked, asked.contains("findTextInDocument(\"muestra\",\"ch1\"") && asked.contains("Un texto breve de muestra"))
        val results = pageFound(reader, js)
        assertEquals(1, results.childCount)
        assertTrue(results.isShown)
    }

    @Test
    fun aSpaceTypedAfterTheSearchedWordKeepsWhatThePageFound() {
        val (reader, js) = openLaidOutEpub()
        searchFromTheBar(reader, "muestra")
        val results = pageFound(reader, js)
        reader.findViewById<EditText>(R.id.et_search).append(" ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, results.childCount)
    }

    /** The bar's search button, the word typed, and the pause after it (the search starts once the patron stops typing). */
    private fun searchFromTheBar(reader: ReaderViewActivity, word: String) {
        reader.findViewById<View>(R.id.search_word).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        reader.findViewById<EditText>(R.id.et_search).setText(word)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The page answers that its first chapter holds the word: the search screen's list, once it shows that one result. */
    private fun pageFound(reader: ReaderViewActivity, js: ReaderJsBridge): RecyclerView {
        js.eventFindText("""[{"text":"Un texto breve de muestra","chapter":"Capítulo 1","location":"ch1"}]""")
        val screen = reader.supportFragmentManager.findFragmentByTag(SearchWordFragment::class.java.name)!!.requireView() as ViewGroup
        val results = screen.descendants.filterIsInstance<RecyclerView>().single()
        idleUntil { results.childCount == 1 }
        return results
    }

    @Test
    fun theSettingsPanelFollowsTheThemeAndColumnsChosen() {
        val (reader, _) = openLaidOutEpub()
        reader.openSettings()
        val panel = { reader.supportFragmentManager.fragments.filterIsInstance<ReaderSettingsViewFragment>().firstOrNull() }
        var page: View? = null
        idleUntil { page = panel()?.childFragmentManager?.fragments?.filterIsInstance<ReaderSettingsThemeViewFragment>()?.firstOrNull()?.view; page != null }
        // black, a brighter screen, two columns: one tap at a time (a tap waits for the last one's work)
        for (id in listOf(R.id.buttonB, R.id.ibBrightHigh, R.id.column_two)) { page!!.findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("Black theme Selected", page!!.findViewById<View>(R.id.buttonB).contentDescription)
        val selected = PorterDuffColorFilter(Color.parseColor(Theme.BLACK_THEME.getIconTintForState(true)), PorterDuff.Mode.SRC_IN)
        assertEquals(selected, page!!.findViewById<ImageView>(R.id.column_two).colorFilter)
    }

    @Test
    fun epubPagesTurnFromTheEdgesOfThePage() {
        val (reader, js) = openLaidOutEpub()
        val web = page(reader)
        tap(web, App.getScreenWidth() * 0.95f)
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("scrollToNextPage"))
        showPage(js, 1)
        assertEquals("/4/4", App.getDatabase().lastUsedDao().findByRecordId(reader.presenter.bookId).position)
        tap(web, App.getScreenWidth() * 0.05f)
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("scrollToPrevPage"))
    }
}
