/*
 * Suggests a title that is not in the catalogue for purchase, then checks that it appears in the
 * patron's own suggestions. The test steps the lifecycles of two activities by hand, the
 * suggestions list inside MainActivity and AddSuggestPurchaseActivity, in the order Android uses
 * when one activity opens over another and returns a result. That order matters because the add
 * screen gets the server's reply before its first frame, and the list gets the result before it
 * resumes. The server is started once for the class, the patron signs in before the test, and Koin
 * is stopped after it.
 */
package velvitro.reader_kotlin.ui.melleRix

import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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
import android.content.Intent
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import velvitro.reader.base.view.App
import velvitro.reader.main.view.MainActivity
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity

/** J20: a title the catalogue lacks, found among those the library can buy and suggested for purchase, is then listed under "my suggestions". */
@RunWith(RobolectricTestRunner::class)
class SuggestPurchaseJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
    private fun texts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun suggestedTitleIsListedAsThePatronsSuggestion() {
        // More -> Purchase suggestions: the patron's list, empty, and its "Suggest a purchase".
        val list = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.nav_purchase_suggestion)).setup()
        val main = list.get()
        TestServer.await { "You have not suggested any titles." in texts(main.window.decorView) }
        main.findViewById<View>(R.id.add_suggestion_button).performClick()
        val request = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.component!!.className == AddSuggestPurchaseActivity::class.java.name }
        // The add screen opens over the list as "Suggest a purchase" opens it; the server answers before its first frame is drawn.
        list.pause()
        // Only create() runs here, so the reply can arrive before start and resume.
        val opening = Robolectric.buildActivity(AddSuggestPurchaseActivity::class.java, request.intent).create()
        // The half-second sleep gives the server time to answer. Idling the main looper then runs
        // whatever the answer posted, so it is handled before start, resume and visible.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        val screen = opening.start().resume().visible().get()
        // The list is stopped only once the add screen is visible, matching Android's order.
        list.stop()
        // A title the catalogue lacks: the search for a word finds it among the titles the library can buy.
        screen.findViewById<EditText>(R.id.search_text).apply { setText("cristal") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The result row may not exist until the results are bound, so its view is checked for
        // null before its title is read.
        TestServer.await { screen.findViewById<View>(R.id.suggest_search_request_loan) != null && screen.findViewById<TextView>(R.id.suggest_search_title).text == "El bosque de cristal" }
        screen.findViewById<View>(R.id.suggest_search_request_loan).performClick()
        // A count of "1" shows that the request for the title was taken.
        TestServer.await { screen.findViewById<TextView>(R.id.suggest_count_value).text == "1" }
        // Back: the add screen closes and its result (request 10) comes to the list's screen as Android delivers it.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        // Android's order on return is used here: the closing screen pauses, the list restarts,
        // the result arrives before the list resumes, and only then is the closed screen stopped
        // and destroyed.
        opening.pause()
        list.restart()
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        list.resume()
        opening.stop().destroy()
        // listed under the title the patron suggested, waiting for the library's answer
        TestServer.await { "El bosque de cristal" in texts(main.window.decorView) }
        // Both checks use one assert, and the message prints what was on screen.
        assertTrue(texts(main.window.decorView).toString(), "Waiting" in texts(main.window.decorView) && "You have not suggested any titles." !in texts(main.window.decorView))
    }
}
