package velvitro.reader.record.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics3.ScreenType
import app.databinding2.ReportIssueBinding
import app.databinding2.WebviewExternalBinding
import app.model2.Product
import app.review.RecordItem
import com.google.gson.Gson
import app.reader.panel.SecondaryPanelFragment
import es.velvitro.cra.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import api.ApiServiceProvider
import review.ReviewAdapter
import recordlist.RecordsAdapter
import app.core.http.RetrofitClient
import app.util2.AppPreferences
import holds2.HoldsServiceFactory
import velvitro.reader.base.view.App
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.main.view.MainActivity
import velvitro.reader.record.presenter.adapter.model.carousel.reviews.ReviewRowViewHolder
import velvitro.reader.record.view.widget.PhysicalInfoDialogFragment
import velvitro.reader.review.view.AddReviewActivity
import zendesk.support.Support
import velvitro.reader.search.view.searchResult.SearchResultFragment
import velvitro.reader.utils.widgets.ButtonView

/** J08: a title opened from the home shows its detail; a review added is listed; its author's titles, and following her; report-issue, gallery, external link; a printed title's copies; a feed's items. */
@RunWith(RobolectricTestRunner::class)
class TitleJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before
    fun signIn() {
        // Each test is a new start of the app: the singletons of the last one's process go.
        for (c in listOf(AppPreferences::class.java, RetrofitClient::class.java, AppDatabase::class.java))
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        Patron.signIn()
    }
    @After
    fun tearDown() {
        // ButterKnife's click debounce is re-enabled on the main looper: it runs before the test ends.
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
    private fun texts(screen: Activity) = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private lateinit var main: MainActivity
    private lateinit var home: SecondaryPanelFragment

    /** The home as the login opens it, and a title opened from it (its record screen), waiting until [loaded] holds on it. */
    private fun open(id: String, loaded: (View) -> Boolean = { it.findViewById<RecyclerView>(R.id.carrousel_images).childCount > 0 }): RecordInfoFragment {
        if (!::main.isInitialized) {
            main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java).setAction("action_user_logged")).setup().get()
            TestServer.await { "Novedades" in texts(main) }
            home = main.supportFragmentManager.findFragmentById(R.id.view_container) as SecondaryPanelFragment
        }
        home.showRecordById(id, ScreenType.CATALOG)
        val record = home.childFragmentManager.fragments.filterIsInstance<RecordFragment>().last()
        val info = record.childFragmentManager.fragments.filterIsInstance<RecordInfoFragment>().single()
        // Loaded: its images and reviews asked for once its detail came.
        TestServer.await { loaded(info.requireView()) }
        return info
    }

    /** The next screen of that class that was started (the main screen may start others meanwhile, the onboarding). */
    private fun started(name: String): Intent {
        var found: Intent? = null
        TestServer.await { found = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component!!.className.endsWith(name) }; found != null }
        return found!!
    }

    private fun <T : Activity> screen(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    @Test
    fun anAddedReviewIsListedOnTheTitle() {
        val info = open("101")
        // Its detail, and the loan button its availability sets.
        assertTrue(texts(main).containsAll(listOf("El jardín de los senderos", "Marta Llorente", "BORROW")))
        // its cover, fetched from the server and decoded (the placeholder is a drawn shape, not a bitmap)
        val cover = main.findViewById<ImageView>(R.id.imgCover)
        TestServer.await { cover.drawable is BitmapDrawable }
        assertTrue(cover.drawable is BitmapDrawable)

        info.requireView().findViewById<View>(R.id.bt_add_review).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddReviewActivity::class.java, request.intent).setup().get()
        add.findViewById<EditText>(R.id.et_comment).setText("Muy bueno")
        add.findViewById<CheckBox>(R.id.cb_terms).isChecked = true
        add.findViewById<View>(R.id.btn_save).performClick()
        TestServer.await { add.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        TestServer.await { "Muy bueno" in texts(main) }
        assertTrue("Ana García" in texts(main))

        info.requireView().findViewById<View>(R.id.bt_show_more).performClick()
        val reviews = info.parentFragment!!.childFragmentManager.fragments.filterIsInstance<ReviewListFragment>().single()
        TestServer.await { reviews.requireView().findViewById<RecyclerView>(R.id.rv_review).adapter != null }
        assertEquals(1, reviews.requireView().findViewById<RecyclerView>(R.id.rv_review).adapter!!.itemCount)
    }

    @Test @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun aTitleOpenedOnATabletShowsItsDetails() {
        open("101")
        ShadowLooper.idleMainLooper() // laid out: the tablet's columns are set once the carousel is in
        assertTrue(texts(main).containsAll(listOf("El jardín de los senderos", "Marta Llorente", "BORROW")))
    }

    @Test @Config(qualifiers = "w411dp-h731dp") // a phone's screen, so the list has room for its rows
    fun deletingAReviewKeepsTheOthersInOrder() {
        for (text in listOf("Uno", "Dos", "Tres")) ApiServiceProvider().reviewService.postReview("102", mapOf("userId" to "Ana García", "comment" to text)).toBlocking().value()
        val info = open("102") { "Tres" in texts(main) }
        info.requireView().findViewById<View>(R.id.bt_show_more).performClick()
        val list = info.parentFragment!!.childFragmentManager.fragments.filterIsInstance<ReviewListFragment>().single().requireView().findViewById<RecyclerView>(R.id.rv_review)
        val shown = { (list.adapter as ReviewAdapter).reviews.map { it.comment } }
        TestServer.await { list.adapter?.itemCount == 3 }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // its rows laid out
        assertEquals(listOf("Tres", "Dos", "Uno"), shown())
        // Her second one deleted: the others stay newest first.
        list.children.first { it.findViewById<TextView>(R.id.tv_review).text == "Dos" }.findViewById<View>(R.id.iv_remove).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        TestServer.await { shown().size == 2 }
        assertEquals(listOf("Tres", "Uno"), shown())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theAuthorsPageListsTheirTitles() {
        open("103").requireView().findViewById<View>(R.id.txtAuthor).performClick()
        TestServer.await { "2 results" in texts(main) }
        val byAuthor = home.childFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single()
        val rows = byAuthor.presenter2.resultsDisplay.let { a -> a.javaClass.getDeclaredField("results").run { isAccessible = true; get(a) } } as List<Product?>
        assertEquals(listOf("El jardín de los senderos", "Historia del mar"), rows.mapNotNull { it?.model })
    }

    @Test
    fun backFromTheAuthorsPageLeavesTheTitleReadable() {
        open("103").requireView().findViewById<View>(R.id.txtAuthor).performClick()
        TestServer.await { "2 results" in texts(main) }
        main.onBackPressed()
        // The title shown again is reachable by screen readers.
        val title = home.childFragmentManager.findFragmentById(R.id.secondary_framelayout)
        assertTrue(title is RecordFragment)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, title!!.requireView().importantForAccessibility)
    }

    @Test
    fun reportIssueGalleryAndExternalLinkOpen() {
        val info = open("101")
        info.onOptionsItemSelected(RoboMenuItem(R.id.action_report))
        val report = started("ReportIssueActivity")
        assertEquals("101", report.getStringExtra("KEY_RECORDID"))
        // Sent: the help service (its stand-in) keeps the request, and the screen closes.
        val form = screen<Activity>(report)
        val fields = form.javaClass.getDeclaredField("binding").run { isAccessible = true; get(form) } as ReportIssueBinding
        fields.cbOptions1.performClick()
        fields.inputDetails.setText("La portada no carga")
        fields.cancelButton.performClick()
        TestServer.await { form.isFinishing }
        val kept = Support.INSTANCE.provider()!!.requestProvider().let { p -> p.javaClass.getDeclaredField("requests").run { isAccessible = true; get(p) } } as List<*>
        val sent = kept.single()!!.let { r -> r.javaClass.getDeclaredField("description").run { isAccessible = true; get(r) } } as String
        assertTrue(sent, "101" in sent && "La portada no carga" in sent)

        info.requireView().findViewById<RecyclerView>(R.id.carrousel_images).getChildAt(0).performClick()
        val gallery = started("GalleryImageActivity")
        assertEquals(3, gallery.getStringArrayExtra("extras_gallery_urls")!!.count { "/records/101/image?path=" in it })
        val images = screen<Activity>(gallery)
        assertEquals(3, images.findViewById<ViewPager>(R.id.gallery_viewpager).adapter!!.count)
        assertTrue("1/3" in texts(images))

        val button = open("111").requireView().findViewById<ButtonView>(R.id.btnLoan)
        assertEquals(ButtonView.ButtonType.VISUALIZE.value, button.typeButton)
        ShadowLooper.idleMainLooper()
        button.performClick()
        val link = started("ExternalLinkActivity")
        assertEquals("https://example.org/hemeroteca", link.getStringExtra("bundler_url"))
        val page = screen<Activity>(link).let { a -> a.javaClass.getDeclaredField("binding").run { isAccessible = true; get(a) } } as WebviewExternalBinding
        assertEquals("https://example.org/hemeroteca", shadowOf(page.webview).lastLoadedUrl)
    }

    @Test
    fun aReviewRowGivenInitialsKeepsThemWhenTheEarlierPhotoArrives() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = LayoutInflater.from(screen).inflate(R.layout.review_item_adapter_layout, null).also { screen.setContentView(it) }
        ShadowLooper.idleMainLooper() // laid out, so the photo is asked for at the circle's size
        // A recycled row: the last review's photo asked for, then this review's initials bound before it came.
        val holder = ReviewRowViewHolder(row, null)
        holder.loadUserImage(TestServer.url + "/files/covers/101.png")
        holder.bindInitials("#3F51B5", "AG")
        val circle = row.findViewById<ImageView>(R.id.iv_user)
        TestServer.await { circle.drawable is BitmapDrawable }
        assertFalse(circle.drawable is BitmapDrawable)
    }

    @Test
    fun aPrintedTitleShowsItsCopiesOnTheShelves() {
        val info = open("113") { "Sala de consulta" in texts(main) }
        assertTrue(texts(main).containsAll(listOf("Don Quijote de la Mancha", "Biblioteca Central", "Available", "Biblioteca del Puerto", "On loan", "Sala de consulta", "Not for loan")))
        // A copy's row opens its details: its call number and when it comes back.
        info.requireView().findViewById<RecyclerView>(R.id.rvPhysical).getChildAt(1).performClick()
        val copy = main.supportFragmentManager.findFragmentByTag(PhysicalInfoDialogFragment::class.java.name) as PhysicalInfoDialogFragment
        TestServer.await { "N CER qui" in views(copy.requireView()).filterIsInstance<TextView>().map { it.text.toString() } }
        assertTrue(views(copy.requireView()).filterIsInstance<TextView>().map { it.text.toString() }.containsAll(listOf("Signatura", "N CER qui", "15/01/2027")))
    }

    @Test
    fun aCopyOnTheShelfIsHeldAndItsHoldCancelled() {
        // The title opened, its Biblioteca Central copy's details, and their button.
        val button = {
            open("113") { it.findViewById<RecyclerView>(R.id.rvPhysical).childCount > 0 }.requireView().findViewById<RecyclerView>(R.id.rvPhysical).getChildAt(0).performClick()
            (main.supportFragmentManager.findFragmentByTag(PhysicalInfoDialogFragment::class.java.name) as PhysicalInfoDialogFragment).requireView().findViewById<ButtonView>(R.id.btnHold)
        }
        val held = { HoldsServiceFactory().holdsServices.getHoldsList(AppPreferences.getInstance().userId, "9", "0").toBlocking().value().size }
        button().performClick()
        // Held: the bookshelf opens. Back from it and the title opened again, the copy offers Cancel, which cancels the hold.
        TestServer.await { main.supportFragmentManager.findFragmentById(R.id.view_container) !is SecondaryPanelFragment }
        main.onBackPressed()
        val cancel = button()
        TestServer.await { App.getDatabase().holdDao().all.isNotEmpty() }
        assertEquals("Cancel hold", cancel.text.toString())
        cancel.performClick()
        TestServer.await { held() == 0 }
        assertEquals(0, held())
    }

    @Test
    fun aPrintedTitlesFormatsListItsShelfFormatOnceHoweverOftenRead() {
        val printed = Gson().fromJson("""{"resourceTypes": ["PHYSICAL"], "physicalFormat": "BK_MATERIAL_IMPRESO_TEXTUAL"}""", RecordItem::class.java)
        printed.resourceTypesWithFormat
        assertEquals(listOf("PHYSICAL", "BK_MATERIAL_IMPRESO_TEXTUAL"), printed.resourceTypesWithFormat)
        // A title that names no resource types lists its shelf format alone.
        val untyped = Gson().fromJson("""{"physicalFormat": "BK_MATERIAL_IMPRESO_TEXTUAL"}""", RecordItem::class.java)
        assertEquals(listOf("BK_MATERIAL_IMPRESO_TEXTUAL"), untyped.resourceTypesWithFormat)
    }

    /** The titles a list of records (a RecyclerRecordsView's list) holds. */
    private fun titles(list: RecyclerView) = (list.adapter as RecordsAdapter).currentList.map { it.title }

    @Test
    fun aFeedShowsItsLatestItemsAndListsThemAll() {
        val info = open("114") { "Latest issues" in texts(main) }
        assertTrue(texts(main).containsAll(listOf("Pódcast de la biblioteca", "Latest issues", "4")))
        val latest = info.requireView().findViewById<RecyclerView>(R.id.rvList)
        assertEquals(listOf("Episodio 4: Poesía en voz alta", "Episodio 3: El club de lectura", "Episodio 2: Historia del barrio"), titles(latest))
        // "See all": the feed's screen lists every item.
        info.requireView().findViewById<View>(R.id.btnShowAll).performClick()
        val all = screen<Activity>(started("RecordRssDetailActivity")).findViewById<RecyclerView>(R.id.rvList)
        TestServer.await { titles(all).size == 4 }
        assertEquals("Episodio 1: Bienvenida", titles(all).last())
    }

    @Test
    fun theAuthorIsFollowedFromTheTitle() {
        val follow = open("101").requireView().findViewById<TextView>(R.id.btFollowAction)
        TestServer.await { follow.isShown }
        assertEquals("Follow author", follow.text.toString())
        ShadowLooper.idleMainLooper()
        follow.performClick()
        TestServer.await { follow.text.toString() == "Following" }
        // Another title of hers: the server has the patron following her.
        val other = open("103").requireView().findViewById<TextView>(R.id.btFollowAction)
        TestServer.await { other.text.toString() == "Following" }
        assertEquals("Following", other.text.toString())
    }

    @Test
    fun theReviewsListReplacedByALongerOrShorterOneIsToldOfTheRowsAddedOrGone() {
        // What the list is told it holds, after two reviews, then three, then one.
        val reviews = ReviewAdapter(null)
        var told = 0
        reviews.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = reviews.itemCount }
            override fun onItemRangeInserted(start: Int, count: Int) { told += count }
            override fun onItemRangeRemoved(start: Int, count: Int) { told -= count }
        })
        for (n in listOf(2, 3, 1)) {
            reviews.setReviews(List(n) { app.review.Review() })
            assertEquals(n, told)
        }
    }
}
