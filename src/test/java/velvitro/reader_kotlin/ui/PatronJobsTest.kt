package velvitro.reader_kotlin.ui

import velvitro.reader.library.view.LibraryFragment
import app.reader4.BaseFragment
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.ScreenType
import app.core.http.RetrofitClient
import app.download4.DownloadRecordState
import app.databinding2.HoldItemBinding
import app.databinding2.ItemBookshelfBinding
import app.model2.Product
import app.reader.contracts.PhysicalSelectionListener
import app.reader.panel.SecondaryPanelFragment
import app.search.presenter.SearchPresenter
import app.search2.SearchResults
import app.util2.AppPreferences
import bookshelf.views.BookshelfFragment
import es.velvitro.cra.R
import listeners.LoginCallback
import loan.ui.LoanUi
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import recorddetail.RecordDetailPresenter
import velvitro.reader.base.view.App
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.logIn.TestServer
import velvitro.reader.logIn.model.LoginInteractImpl
import velvitro.reader.main.view.MainActivity
import velvitro.reader.record.view.RecordFragment
import velvitro.reader.record.view.RecordInfoFragment
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.ButtonView.ButtonType
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import android.os.Looper
import loans.LoanListPresenter
import data.mediainfo.Book
import data.mediainfo.BookInfo
import velvitro.reader.library.view.LibraryView
import app.catalog.banner.CatalogFragment
import app.session.SessionPreferences
import androidx.lifecycle.ViewModelProvider
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel

/** J06-J10: a signed-in patron's jobs from the app's start, through the view models Koin builds, the screens' presenters and a section screen. */
@RunWith(RobolectricTestRunner::class)
class PatronJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = TestServer.start()

        @AfterClass @JvmStatic
        fun stopServer() = TestServer.process.destroy()
    }

    /** What the app told the screens: method name and arguments. */
    private val told = mutableListOf<Pair<String, List<Any?>>>()

    private inline fun <reified T> screen(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
        told += m.name to (a?.toList() ?: listOf())
        if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    private fun last(name: String) = told.last { it.first == name }.second

    private fun until(done: () -> Boolean) = TestServer.await { done() }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Suppress("UNCHECKED_CAST")
    private fun <T> rows(adapter: Any) = adapter.javaClass.getDeclaredField("items").run { isAccessible = true; get(adapter) } as List<T>

    /** The record screen's presenter with the title loaded (its loan button set). */
    private fun record(id: String) = RecordDetailPresenter(screen<PhysicalSelectionListener>(), screen(), App.getAppContext()).also {
        it.loadRecordWithReferrer(id, "")
        until { told.any { c -> c.first == "showLoanButton" } }
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()

    /** What the patron reads on the screen. */
    private fun texts(screen: Activity) = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Before
    fun setUp() {
        // Each test is a new start of the app: the singletons of the last one's process go.
        for (c in listOf(AppPreferences::class.java, RetrofitClient::class.java, AppDatabase::class.java))
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        LoginInteractImpl().loginWithOtk(TestServer.useLibrary(), "ana", "ana123", -1, screen<LoginCallback>())
        until { told.any { it.first == "onActivationCompleted" } }
        told.clear()
    }

    @After
    fun tearDown() = stopKoin()

    /** The main screen as the login opens it (the home), or a menu item. */
    private fun main(menuId: Int? = null) = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
        .apply { if (menuId == null) setAction("action_user_logged") else setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", menuId) }).setup().get()

    @Test
    fun catalogueTabShowsTheLibrarysCollections() {
        // A patron with large text (font scale above the stored what's-new version) gets the what's-new over the home.
        RuntimeEnvironment.setFontScale(1.3f)
        val home = main()
        // The first of the library's collections (the screen shows the top of the list).
        until { "Novedades" in texts(home) }
        assertTrue(texts(home).toString(), "Novedades" in texts(home))
        val whatsNew = (home.supportFragmentManager.findFragmentByTag("ui.whatsnew.WhatsNewDialog") as DialogFragment).dialog!!.window!!.decorView
        assertTrue("Holds" in views(whatsNew).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() })
        // Scrolled down to the readers' lists: a list shows its titles' covers at a cover's size, not as slivers.
        views(home.window.decorView).filterIsInstance<RecyclerView>().first().scrollToPosition(4)
        until { "Clásicos de Luis" in texts(home) }
        val list = views(home.window.decorView).first { it is TextView && it.text == "Clásicos de Luis" }.parent as View
        assertTrue(list.findViewById<View>(R.id.imgCover1).width > list.width / 2)
    }

    @Test
    fun theCatalogueComeBackToFromATitleSaysOnceThatItCouldNotLoad() {
        val home = main()
        until { "Novedades" in texts(home) }
        fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // A title opened over the home (its sections loaded), and Back.
        home.openSection("101", ScreenType.CATALOG)
        until { "El jardín de los senderos" in texts(home) }
        settle()
        home.supportFragmentManager.popBackStackImmediate()
        // The library stops answering, none of its catalogue kept, and the catalogue reloads: one error.
        koin<SessionPreferences>().run { setClientLibrary(getClientLibrary().apply { url = "http://127.0.0.1:1" }); setStringValue("CatalogResponse", "[]") }
        (home.supportFragmentManager.findFragmentById(R.id.view_container) as CatalogFragment).reloadCatalog()
        val error = home.getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
        fun errors() = ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == error }
        until { errors() > 0 }
        settle()
        assertEquals(1, errors())
    }

    @Test
    fun theCatalogueComeBackToFromATitleShowsItsCollections() {
        val home = main()
        until { "Novedades" in texts(home) }
        // The library's banner comes in after its catalogue.
        val catalog = ViewModelProvider(home.supportFragmentManager.findFragmentById(R.id.view_container)!!)[CatalogViewModel::class.java].apply { initView() }
        until { catalog.viewState.value is CatalogViewModel.ViewState.BannerSuccess }
        home.openSection("101", ScreenType.CATALOG)
        until { "El jardín de los senderos" in texts(home) }
        home.supportFragmentManager.popBackStackImmediate()
        until { "Novedades" in texts(home) }
        assertTrue(texts(home).toString(), "Novedades" in texts(home))
    }

    @Test
    fun searchOpensTheMatchingTitles() {
        SearchPresenter(screen()).searchFor("jardin", "")
        until { told.any { it.first == "openRecord" } }
        assertEquals(listOf("El jardín de los senderos", "Manual de jardinería"),
            (last("openRecord")[4] as SearchResults).documents.map { it.model })
    }

    @Test
    fun recordDetailShowsTheTitleAndItsAvailability() {
        record("101")
        assertEquals(listOf("El jardín de los senderos"), last("showTitle"))
        assertEquals(listOf(ButtonType.LOAN.value), last("showLoanButton"))
        assertEquals("101", (last("onRecordLoaded")[0] as Product).productCode)
    }

    @Test
    fun aBorrowedTitleIsOnTheBookshelfAndIsRenewedDownloadedAndReturnedFromIt() {
        record("103").requestReview(null)
        until { told.any { it.first == "setLoanButtonType" } }
        assertEquals(listOf(ButtonType.ON_LOAN.value), last("setLoanButtonType"))

        // the patron's bookshelf tab, from the main screen's toolbar
        val bookshelf = main().also { shadowOf(it).clickMenuItem(R.id.nav_library) }
        until { "Historia del mar" in texts(bookshelf) }
        assertTrue("Historia del mar" in texts(bookshelf))
        // its cover, fetched and decoded, has a cover's size: the row's title below it stays on screen
        val title = views(bookshelf.window.decorView).first { it is TextView && it.text == "Historia del mar" && it.isShown }
        until { DataBindingUtil.findBinding<ItemBookshelfBinding>(title)!!.iconThird.drawable is BitmapDrawable }
        assertTrue(title.getGlobalVisibleRect(Rect()))
        val shelf = koin<BookshelfViewModel>()
        shelf.loadData()
        until { rows<LoanUi>(shelf.adapter).isNotEmpty() }
        val loan = rows<LoanUi>(shelf.adapter).single()
        assertEquals("Historia del mar", loan.title)
        // Its renew button: the loan is renewed on its end date (the row adds the one period); its download button fetches the file.
        shelf.adapter.onReturnClick!!(loan)
        until { rows<LoanUi>(shelf.adapter).single().renewed }
        assertEquals(true to loan.endDate, rows<LoanUi>(shelf.adapter).single().let { it.renewed to it.endDate })
        shelf.adapter.onProgressClick!!(rows<LoanUi>(shelf.adapter).single())
        until { rows<LoanUi>(shelf.adapter).single().downloadStateUi is DownloadRecordState.Done }
        assertTrue(rows<LoanUi>(shelf.adapter).single().downloadStateUi is DownloadRecordState.Done)
        shelf.returnLoan(rows<LoanUi>(shelf.adapter).single())
        until { rows<LoanUi>(shelf.adapter).isEmpty() }
        assertEquals(listOf<LoanUi>(), rows<LoanUi>(shelf.adapter))
    }

    @Test
    fun aLoanResetFromTheCheckoutsListIsListedOnTheMainThread() {
        // The checkouts list's presenter, its delete confirmed on a loan with no copy to download (an external link):
        // the loan's local data is reset and its row listed; the list and its screen are told on the main thread.
        val calls = CopyOnWriteArrayList<String>()
        val offMain = CopyOnWriteArrayList<String>()
        val view = Proxy.newProxyInstance(LibraryView::class.java.classLoader, arrayOf(LibraryView::class.java)) { _, m, a ->
            calls += m.name
            if (Looper.myLooper() != Looper.getMainLooper()) offMain += m.name
            if (m.name == "showDeleteConfirmation") (a[1] as LibraryView.ConfirmAction).run()
            if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as LibraryView
        App.getDatabase().bookDao().insert(BookInfo().apply { recordId = "111"; checkoutId = "111" }) // kept on the device
        val loans = LoanListPresenter(view)
        loans.confirmDeleteLoan(Book().apply { fileName = "111"; bookId = "111"; resourceId = "111"; appendSuffix("EXTERNAL_URL") })
        until { "dismissLoading" in calls }
        assertEquals(listOf(1, listOf<String>()), listOf(loans.loanCount, offMain))
    }

    @Test
    fun aHoldIsPlacedOnATitleOutOnLoanThenListedAndCancelled() {
        // 110's one copy is out with luis (seed). Its title screen, opened from the home, each time anew.
        val main = main()
        until { "Novedades" in texts(main) }
        val home = main.supportFragmentManager.findFragmentById(R.id.view_container) as SecondaryPanelFragment
        fun button(shows: ButtonType): ButtonView {
            home.showRecordById("110", ScreenType.CATALOG)
            val info = home.childFragmentManager.fragments.filterIsInstance<RecordFragment>().last()
                .childFragmentManager.fragments.filterIsInstance<RecordInfoFragment>().single()
            val loan = info.requireView().findViewById<ButtonView>(R.id.btnLoan)
            until { loan.typeButton == shows.value }
            return loan
        }
        val loan = button(ButtonType.HOLD)
        loan.performClick()
        until { loan.typeButton == ButtonType.ALREADY_HOLD.value }
        // The hold placed, the bookshelf opens once, its message saying it holds no loans yet.
        until { main.getString(R.string.BOOKSHELF_EMPTY) in texts(main) }
        assertEquals(1, main.supportFragmentManager.fragments.count { it is BookshelfFragment })
        // ON HOLD opens the holds, which lists it; the title opened again still reads ON HOLD.
        loan.performClick()
        until { "Curso de dibujo" in texts(main) }
        assertTrue(texts(main).containsAll(listOf("Curso de dibujo", "Waiting")))
        assertEquals(ButtonType.ALREADY_HOLD.value, button(ButtonType.ALREADY_HOLD).typeButton)

        // Its cancel icon, once the patron confirms: off the list, and off the server (the title offers a hold again).
        val title = views(main.window.decorView).first { it is TextView && it.text == "Curso de dibujo" && it.isShown }
        DataBindingUtil.findBinding<HoldItemBinding>(title)!!.coverImage.performClick()
        until { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { "Curso de dibujo" !in texts(main) }
        assertFalse("Curso de dibujo" in texts(main))
        assertEquals(ButtonType.HOLD.value, button(ButtonType.HOLD).typeButton)
    }

    @Test
    fun theCheckoutsListIsToldOfEachLoanAddedGoneOrChangedAsSuch() {
        // The old checkouts screen's list (its views as its binding leaves them): what it is told when the presenter reports a loan added, gone or changed.
        val checkouts = LibraryFragment()
        val list = RecyclerView(App.getAppContext()).apply { adapter = LoanListPresenter(screen()).adapter }
        LibraryFragment::class.java.getDeclaredField("mLibraryRecyclerView").run { isAccessible = true; set(checkouts, list) }
        BaseFragment::class.java.getDeclaredField("activity").run { isAccessible = true; set(checkouts, main()) }
        val heard = mutableListOf<String>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { heard += "inserted $start" }
            override fun onItemRangeRemoved(start: Int, count: Int) { heard += "removed $start" }
            override fun onItemRangeChanged(start: Int, count: Int) { heard += "changed $start" }
        })
        checkouts.notifyItemInserted(0)
        checkouts.notifyItemRemoved(1)
        checkouts.notifyItemChanged(2)
        assertEquals(listOf("inserted 0", "removed 1", "changed 2"), heard)
    }
}
