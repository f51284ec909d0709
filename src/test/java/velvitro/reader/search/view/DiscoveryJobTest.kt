package velvitro.reader.search.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.model2.Product
import app.search.facets.SearchFacets
import com.google.gson.Gson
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
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import okhttp3.OkHttpClient
import okhttp3.Request
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import app.core.http.RetrofitClient
import app.util2.AppPreferences
import velvitro.reader.base.view.App
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.main.model.network.response.AppConfig
import velvitro.reader.main.view.MainActivity
import velvitro.reader.recommended.view.RecommendedFragment
import velvitro.reader.recommended.view.tutorial.RecommendedTutorialItemView
import velvitro.reader.search.view.searchResult.SearchResultFragment
import velvitro.reader.utils.widgets.RipplePulseLayout
import java.util.concurrent.TimeUnit

/** J06-J07: the patron's recommendations, and the search tab's results for a word, for an empty search and for a word no title holds; the book club's page. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
        const val SUGGEST = "(suggest a purchase)"
    }

    @Before
    fun signIn() {
        // Each test is a new start of the app: the singletons of the last one's process go.
        for (c in listOf(AppPreferences::class.java, RetrofitClient::class.java, AppDatabase::class.java))
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        Patron.signIn()
    }
    @After fun tearDown() = stopKoin()

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
    private fun texts(screen: Activity) = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun screen(menuId: Int) = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
        .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", menuId)).setup()
    private fun main(menuId: Int) = screen(menuId).get()

    @Test
    fun recommendationsShowTheServersTitles() {
        val more = main(R.id.nav_recommended)
        TestServer.await { "El jardín de los senderos" in texts(more) }
        assertTrue(texts(more).containsAll(listOf("El jardín de los senderos", "Marta Llorente")))
    }

    @Test
    fun aRecommendationIsBorrowedFromItsCard() {
        val main = main(R.id.nav_recommended)
        TestServer.await { "El jardín de los senderos" in texts(main) }
        val loading = main.findViewById<View>(R.id.loading_view)
        assertFalse(loading.isShown) // loaded: no cover over the cards
        main.findViewById<View>(R.id.accept_recommended).performClick()
        TestServer.await { "Title borrowed" in texts(main) }
        assertFalse(loading.isShown)
    }

    @Test
    fun aBorrowThatCannotReachTheLibrarySaysSo() {
        val main = main(R.id.nav_recommended)
        TestServer.await { "El jardín de los senderos" in texts(main) }
        TestServer.process.destroy()
        main.findViewById<View>(R.id.accept_recommended).performClick()
        val error = "Something went wrong. Please try again."
        TestServer.await { Patron.message() == error }
        TestServer.start()
        assertEquals(error, Patron.message())
        assertFalse(main.findViewById<View>(R.id.loading_view).isShown)
    }

    @Test
    fun theRecommendationsStayWhenThePhoneTurns() {
        val screen = screen(R.id.nav_recommended)
        TestServer.await { "El jardín de los senderos" in texts(screen.get()) }
        screen.recreate()
        TestServer.await { "El jardín de los senderos" in texts(screen.get()) }
        assertTrue(texts(screen.get()).contains("El jardín de los senderos"))
    }

    @Test
    fun theRecommendationsTutorialPagesComeBackWhenThePhoneTurns() {
        val screen = screen(R.id.nav_recommended)
        TestServer.await { "El jardín de los senderos" in texts(screen.get()) }
        screen.get().supportFragmentManager.fragments.filterIsInstance<RecommendedFragment>().single().setTutorialVisible(true)
        TestServer.await { "Your library recommends titles for you." in texts(screen.get()) }
        screen.recreate()
        val page = screen.get().supportFragmentManager.fragments.filterIsInstance<RecommendedFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<RecommendedTutorialItemView>().first()
        assertEquals("Your library recommends titles for you.", page.requireView().findViewById<TextView>(R.id.text_tutorial).text.toString())
    }

    @Test
    fun theButtonsPulseGrowsItsCircle() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ripplePulse_e_rippleWidth, "10px").addAttribute(R.attr.ripplePulse_b_rippleHeight, "50px").build()
        val pulse = RipplePulseLayout(App.getAppContext(), attrs)
        pulse.startPulse()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val circle = pulse.getChildAt(0)
        val radius = circle.javaClass.getDeclaredField("radius").run { isAccessible = true; getFloat(circle) }
        assertTrue("$radius", radius > 10f)
    }

    @Test
    fun theBookClubOpensAtTheLibrarysPageForThePatron() {
        // The section shows the club's carousels and the way to its page, not the empty message.
        val section = main(R.id.nav_bookclub)
        TestServer.await { "Lecturas del club" in texts(section) }
        assertTrue(texts(section).toString(), section.findViewById<View>(R.id.go_to_learning_experiences).isShown && "No information available" !in texts(section))
        val club = GlobalContext.get().get<BookClubViewModel>()
        club.openBookClub()
        TestServer.await { club.openExternalUrlEvent.value != null }
        val url = club.openExternalUrlEvent.value!!.consume()!!.first
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(page, "Ana García" in page)
    }

    @Test
    fun theBookClubTokenIsFetchedForThePatron() {
        val api = GlobalContext.get().get<app.auth.ApiServiceFactory>().getRetrofitService()
        val patron = AppPreferences.getInstance().userId
        val token = kotlinx.coroutines.runBlocking {
            api.getLoansRecord(patron) // the session's token comes with a first call
            api.getBookClubToken(patron, "Bearer " + AppPreferences.getInstance().otkToken)
        }
        assertTrue(token.isNotEmpty())
    }

    /** Types in the search box and submits (the results open a second after the answer). The signed-in main screen
     *  keeps the library's configuration, whose showMelleRix closes the results with the suggest-a-purchase row. */
    private fun search(tab: SearchViewFragment, text: String): List<String?> {
        val box = tab.requireView().findViewById<EditText>(R.id.search_view)
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestServer.await { false }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return rows(tab)
    }

    /** The titles the search tab's last result list shows. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(tab: SearchViewFragment): List<String?> {
        val results = tab.childFragmentManager.fragments.filterIsInstance<SearchResultFragment>().last().presenter2.resultsDisplay
        val rows = results.javaClass.getDeclaredField("results").run { isAccessible = true; get(results) } as List<Product>
        return rows.indices.map { if (results.getItemViewType(it) == 1) SUGGEST else rows[it].model }
    }

    @Test
    fun theSearchTabListsAWordsTitlesAndAllOnAnEmptySearch() {
        val main = main(R.id.nav_recommended)
        val tabs = { main.supportFragmentManager.fragments.filterIsInstance<SearchViewFragment>() }
        // Back from the search tab before any search leaves it; Search tapped on the search tab opens no second one.
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
        TestServer.await { tabs().isNotEmpty() }
        main.onBackPressed()
        TestServer.await { tabs().isEmpty() }
        assertEquals(0, tabs().size)
        repeat(2) {
            main.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
            TestServer.await { tabs().isNotEmpty() }
        }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SearchViewFragment>().single()
        assertEquals(listOf("El jardín de los senderos", "Manual de jardinería", SUGGEST), search(tab, "jardin"))
        assertEquals(listOf(SUGGEST), search(tab, "").drop(15)) // all 15 seed titles (one page of 18), then the suggest row
        // Back past both result lists to the search tab; a word no title holds: once its suggestions came, the search shows
        // the not-found message and its suggest-a-purchase action.
        repeat(2) { main.onBackPressed() }
        val box = tab.requireView().findViewById<EditText>(R.id.search_view)
        box.setText("zzzz")
        TestServer.await { tab.requireView().findViewById<ViewGroup>(R.id.search_view_container).childCount > 0 }
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestServer.await { "No results found" in texts(main) }
        assertTrue(texts(main).toString(), texts(main).containsAll(listOf("No results found", "Suggest a purchase")))
    }

    @Test
    fun theAvailableOnlyFilterListsTheTitlesWithACopyFree() {
        val main = main(R.id.nav_recommended)
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
        TestServer.await { main.supportFragmentManager.fragments.any { it is SearchViewFragment } }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SearchViewFragment>().single()
        assertEquals(16, search(tab, "").size) // the 15 seed titles and the suggest row
        // The filters' "Available" option: the titles out on loan (110, 112) or with no copy (111, 113) go.
        tab.childFragmentManager.fragments.filterIsInstance<SearchResultFragment>().last().openFilters()
        TestServer.await { main.findViewById<View>(R.id.radio_button_show_available) != null }
        main.findViewById<View>(R.id.radio_button_show_available).performClick()
        TestServer.await { rows(tab).size in 1..15 }
        val gone = listOf("Curso de dibujo", "Hemeroteca digital", "Cuentos para dormir", "Don Quijote de la Mancha")
        val shown = rows(tab).filter { it != SUGGEST }
        assertEquals(listOf(11, listOf<String>()), listOf(shown.size, shown.filter { it in gone }))
    }

    @Test
    fun leavingTheSearchTabBeforeTheWordsSuggestionsComeDoesNotCrash() {
        val main = main(R.id.nav_recommended)
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
        TestServer.await { main.supportFragmentManager.fragments.any { it is SearchViewFragment } }
        main.supportFragmentManager.fragments.filterIsInstance<SearchViewFragment>().single()
            .requireView().findViewById<EditText>(R.id.search_view).setText("jard")
        // On a phone an exception on the main thread (here Rx hands it to the thread's handler) ends the app.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        main.onBackPressed() // the suggestions are asked a second after the typing, and come to the tab that is gone
        TestServer.await { false }
        thread.uncaughtExceptionHandler = handler
        assertEquals(listOf<Throwable>(), crashes)
        assertTrue(texts(main).toString(), "El jardín de los senderos" in texts(main))
    }

    @Test @Config(qualifiers = "w411dp-h731dp") // a phone's screen, so the list has room for its rows
    fun theSuggestionsListIsAsTallAsItsRows() {
        val main = main(R.id.nav_recommended)
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
        TestServer.await { main.supportFragmentManager.fragments.any { it is SearchViewFragment } }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SearchViewFragment>().single()
        tab.requireView().findViewById<EditText>(R.id.search_view).setText("jard")
        val box = tab.requireView().findViewById<ViewGroup>(R.id.search_view_container)
        TestServer.await { box.childCount > 0 }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // laid out, and sized to its rows
        val list = box.getChildAt(0) as ListView
        assertEquals(2 * list.getChildAt(0).height, list.layoutParams.height)
    }

    @Test
    fun theLibrarysHomeFilterOffersEachFacetAndAllItsNextLevels() {
        // A facet whose criteria are not one more than its next levels, and one with no criteria of its own.
        AppPreferences.getInstance().setConfigurationResponse(Gson().fromJson("""{"homeFilter": {"label": "Materias", "type": "thema_facet_ss", "firstLevel": [
            {"label": "Arte", "criteria": ["Arte", "Pintura"], "nextLevel": [{"label": "Pintura", "criteria": ["Pintura"]}, {"label": "Música", "criteria": ["Música"]}]},
            {"label": "Cine", "nextLevel": [{"label": "Cine negro", "criteria": ["Cine negro"]}]}]}}""", AppConfig::class.java))
        assertEquals(listOf(listOf("Arte", "Pintura", "Música"), listOf("Cine", "Cine negro")), SearchFacets().facets.map { f -> f.values.map { it.name } })
    }
}
