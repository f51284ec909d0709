package velvitro.reader_kotlin.ui.melleRix

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import es.velvitro.cra.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import uimodel.UiPurchaseSuggestion
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity
import velvitro.reader_kotlin.ui.melleRix.viewmodels.MelleRixViewModel

/** J20: a title the catalogue lacks, found among those the library can buy and suggested for purchase, is then listed under "my suggestions". */
@RunWith(RobolectricTestRunner::class)
class SuggestPurchaseJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    @Test
    fun suggestedTitleIsListedAsThePatronsSuggestion() {
        // The screen opens as "Suggest a purchase" opens it; the server answers before its first frame is drawn.
        val opening = Robolectric.buildActivity(AddSuggestPurchaseActivity::class.java).create()
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        val screen = opening.start().resume().visible().get()
        // A title the catalogue lacks: the search for a word finds it among the titles the library can buy.
        screen.findViewById<EditText>(R.id.search_text).apply { setText("cristal") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestServer.await { screen.findViewById<View>(R.id.suggest_search_request_loan) != null && screen.findViewById<TextView>(R.id.suggest_search_title).text == "El bosque de cristal" }
        screen.findViewById<View>(R.id.suggest_search_request_loan).performClick()
        TestServer.await { screen.findViewById<TextView>(R.id.suggest_count_value).text == "1" }
        val mine = GlobalContext.get().get<MelleRixViewModel>()
        mine.loadData()
        TestServer.await { mine.adapter.itemCount > 0 }
        // listed under the title the patron suggested
        val listed = mine.adapter.javaClass.getDeclaredField("items").run { isAccessible = true; get(mine.adapter) } as List<*>
        assertEquals("El bosque de cristal", (listed.single() as UiPurchaseSuggestion).title)
    }
}
