package velvitro.reader.record.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.ScreenType
import app.model2.Product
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
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import app.core.http.RetrofitClient
import app.util2.AppPreferences
import velvitro.reader.base.view.App
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.main.view.MainActivity
import velvitro.reader.review.view.AddReviewActivity
import velvitro.reader.search.view.searchResult.SearchResultFragment
import velvitro.reader.utils.widgets.ButtonView

/** J08: a title opened from the home shows its detail; a review added is listed; its author's titles; report-issue, gallery, external link. */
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

    /** The home as the login opens it, and a title opened from it (its record screen). */
    private fun open(id: String): RecordInfoFragment {
        if (!::main.isInitialized) {
            main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java).setAction("action_user_logged")).setup().get()
            TestServer.await { "Novedades" in texts(main) }
            home = main.supportFragmentManager.findFragmentById(R.id.view_container) as SecondaryPanelFragment
        }
        home.showRecordById(id, ScreenType.CATALOG)
        val record = home.childFragmentManager.fragments.filterIsInstance<RecordFragment>().last()
        val info = record.childFragmentManager.fragments.filterIsInstance<RecordInfoFragment>().single()
        // Loaded: its images and reviews asked for once its detail came.
        TestServer.await { info.requireView().findViewById<RecyclerView>(R.id.carrousel_images).childCount > 0 }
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

        info.requireView().findViewById<View>(R.id.bt_add_review).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddReviewActivity::class.java, request.intent).setup().get()
        add.findViewById<EditText>(R.id.et_comment).setText("Muy bueno")
        add.findViewById<CheckBox>(R.id.cb_terms).isChecked = true
        add.findViewById<View>(R.id.btn_save).performClick()
        TestServer.await { add.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        TestServer.await { "Muy bueno" in texts(main) }

        info.requireView().findViewById<View>(R.id.bt_show_more).performClick()
        val reviews = info.parentFragment!!.childFragmentManager.fragments.filterIsInstance<ReviewListFragment>().single()
        TestServer.await { reviews.requireView().findViewById<RecyclerView>(R.id.rv_review).adapter != null }
        assertEquals(1, reviews.requireView().findViewById<RecyclerView>(R.id.rv_review).adapter!!.itemCount)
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
    fun reportIssueGalleryAndExternalLinkOpen() {
        val info = open("101")
        info.onOptionsItemSelected(RoboMenuItem(R.id.action_report))
        val report = started("ReportIssueActivity")
        assertEquals("101", report.getStringExtra("KEY_RECORDID"))
        assertFalse(screen<Activity>(report).isFinishing)

        info.requireView().findViewById<RecyclerView>(R.id.carrousel_images).getChildAt(0).performClick()
        val gallery = started("GalleryImageActivity")
        assertEquals(3, gallery.getStringArrayExtra("extras_gallery_urls")!!.size)
        assertFalse(screen<Activity>(gallery).isFinishing)

        val button = open("111").requireView().findViewById<ButtonView>(R.id.btnLoan)
        assertEquals(ButtonView.ButtonType.VISUALIZE.value, button.typeButton)
        ShadowLooper.idleMainLooper()
        button.performClick()
        val link = started("ExternalLinkActivity")
        assertEquals("https://example.org/hemeroteca", link.getStringExtra("bundler_url"))
        assertFalse(screen<Activity>(link).isFinishing)
    }
}
