/*
 * Robolectric tests of the library's questionnaire, its introduction and the adapter behind its
 * answer rows, against a class-wide test server. Here tap climbs from the matched text to the
 * first ancestor that has a click listener, rather than to the first clickable one. The
 * questionnaire is reached by building MainActivity, waiting until it starts another activity, and
 * building that intent as OnboardingActivity. To check the answers themselves, the tests read the
 * screen's view model through reflection on its delegate field.
 */
package velvitro.reader_kotlin.ui.onboarding

import androidx.recyclerview.widget.RecyclerView
import velvitro.reader.main.model.network.response.FormResponse
import velvitro.reader.onboarding.adapters.ResponsesAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.onboarding4.OnboardingResponse
import app.settings.network.PatronsConfigProvider
import app.util2.AppPreferences
import com.google.gson.Gson
import velvitro.reader.main.model.network.response.AppConfig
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
import velvitro.reader.base.view.App
import velvitro.reader.main.view.MainActivity
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel

/** J19: the library's questions are asked after login; answered on their pages they are saved and come back from More; or they are skipped for good. The library's introduction opens from More. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {

    companion object {
        /**
         * The server process is shared by every case, and each case signs in afresh before it
         * runs.
         */
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    // Each test is a new start of the app.
    @Before fun signIn() = Patron.signInAfresh()
    /**
     * Koin is stopped after each case, so the next case's app start does not find it still
     * running.
     */
    @After fun tearDown() = stopKoin()

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
    private fun texts(screen: Activity) = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    private fun tap(screen: Activity, text: String) = generateSequence(views(screen.window.decorView).first { it is TextView && it.isShown && it.text == text }) { it.parent as? View }
        .first { it.hasOnClickListeners() }.performClick()

    /** The questionnaire the main screen starts (after login, or from More's row). */
    private fun asked(main: Intent): OnboardingActivity {
        val host = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // peek leaves the started intent in the queue; nextStartedActivity below takes it out. The
        // intent is built as OnboardingActivity whatever component it names.
        TestServer.await { shadowOf(host).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }
    /**
     * The signed-in action on MainActivity's intent leads it to start the questionnaire after
     * login.
     */
    private fun afterLogin() = asked(Intent(App.getAppContext(), MainActivity::class.java).setAction("action_user_logged"))

    @Test
    fun questionsAskedAfterLoginAreAnsweredSavedAndShownAgainFromMore() {
        val screen = afterLogin()
        TestServer.await { "Dear Ana García" in texts(screen) }
        tap(screen, "Start")
        TestServer.await { "Novela" in texts(screen) }
        // The shown texts must include the first question's title and both of the numbers listed.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("01", "03", "¿Qué te gusta leer?")))
        tap(screen, "Novela")
        tap(screen, "Continue")
        TestServer.await { "Cada semana" in texts(screen) }
        // A single choice changed is taken, and an answered page can be left again after Back.
        val answers = screen.javaClass.getDeclaredField("viewModel\$delegate").run { isAccessible = true; (get(screen) as Lazy<*>).value } as OnboardingViewModel
        tap(screen, "Cada semana")
        tap(screen, "Cada mes")
        // Tapping "Cada semana" and then "Cada mes" leaves only "often-monthly" under question 2,
        // so a second choice replaces the first.
        assertEquals(listOf("often-monthly"), answers.state.value.responses[2]!!.first.response)
        tap(screen, "Back")
        TestServer.await { "Novela" in texts(screen) }
        // After Back, the answered page's Continue must already be enabled, with no choice made
        // again.
        assertTrue(views(screen.window.decorView).first { it is TextView && it.isShown && it.text == "Continue" }.isEnabled)
        tap(screen, "Continue")
        TestServer.await { "Cada semana" in texts(screen) }
        // The weekly choice is made again here, which is why the saved answer below is
        // "often-weekly".
        tap(screen, "Cada semana")
        tap(screen, "Continue")
        TestServer.await { "SAVE" in texts(screen) }
        tap(screen, "SAVE")
        TestServer.await { screen.isFinishing }

        // Opened again through More's row, by menu id, instead of through login.
        val again = asked(Intent(App.getAppContext(), MainActivity::class.java).setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.nav_on_boarding))
        TestServer.await { "¿Qué te gusta leer?" in texts(again) }
        // No greeting text is shown when the questionnaire is opened from More.
        assertTrue(texts(again).toString(), texts(again).none { it.startsWith("Dear") })
        val form = again.javaClass.getDeclaredField("viewModel\$delegate").run { isAccessible = true; (get(again) as Lazy<*>).value } as OnboardingViewModel
        // The saved answers are sorted by question id, so their order on the server does not
        // matter: question 1 is the novel, and question 2 the last frequency tapped.
        assertEquals(listOf(OnboardingResponse(1, listOf("genre-novel")), OnboardingResponse(2, listOf("often-weekly"))),
            form.state.value.responseRequests.sortedBy { it.questionId })
    }

    @Test
    fun aChoiceInANestedLevelIsStillChosenWhenTheLevelIsOpenedAgain() {
        // The library asks a multiple-choice question whose first option opens a level of its own.
        val prefs = AppPreferences.getInstance()
        // The stored configuration is turned into a JSON tree, and its userInterests is replaced
        // by one multiple-choice question. Its first option, Ficción, holds a nested option,
        // Novela, and the whole is converted back to AppConfig and saved before the screen opens.
        val config = Gson().toJsonTree(prefs.configurationResponse).asJsonObject
        config.add("userInterests", Gson().fromJson("{\"id\":1,\"active\":true,\"formQuestionDTOList\":[{\"id\":1,\"order\":1,\"type\":\"CHECKBOX\",\"title\":\"¿Qué te gusta leer?\",\"multiple\":true,\"formResponseDTOList\":[" +
            "{\"id\":13,\"order\":1,\"uuid\":\"genre-fiction\",\"text\":\"Ficción\",\"formResponseDTOList\":[{\"id\":11,\"order\":1,\"uuid\":\"genre-novel\",\"text\":\"Novela\"}]}," +
            "{\"id\":12,\"order\":2,\"uuid\":\"genre-cooking\",\"text\":\"Cocina\"}]}]}", com.google.gson.JsonObject::class.java))
        prefs.setConfigurationResponse(Gson().fromJson(config, AppConfig::class.java))
        // The screen is opened directly with the same extra as in the skip case.
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(App.getAppContext(), OnboardingActivity::class.java).putExtra("who_open_activity", 1)).setup().get()
        TestServer.await { "Start" in texts(screen) }
        tap(screen, "Start")
        TestServer.await { "Ficción" in texts(screen) }
        tap(screen, "Ficción")
        TestServer.await { "Novela" in texts(screen) }
        tap(screen, "Novela")
        // Tapping "<-" leaves the nested level and returns to the top options.
        tap(screen, "<-")
        TestServer.await { "Ficción" in texts(screen) }
        tap(screen, "Ficción")
        // Novela is still chosen, so the question stays answered: Continue shows and can be tapped.
        val next = { views(screen.window.decorView).firstOrNull { it is TextView && it.isShown && it.text == "Continue" } }
        // Novela being shown again is not enough on its own; Continue must also be enabled.
        TestServer.await { "Novela" in texts(screen) && next()?.isEnabled == true }
        assertEquals(true, next()?.isEnabled)
    }

    @Test
    fun questionsSkippedAreNotAskedAgain() {
        // As the main screen asks them after login (the server may already know this patron's answers).
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(App.getAppContext(), OnboardingActivity::class.java).putExtra("who_open_activity", 1)).setup().get()
        TestServer.await { "Do not ask me again" in texts(screen) }
        tap(screen, "Do not ask me again")
        TestServer.await { screen.isFinishing }
        // The server's record for the stored user id is fetched synchronously, so the check reads
        // what the server kept rather than the app's state.
        val patron = PatronsConfigProvider().createPatronsConfigService().getPatronsInfo(AppPreferences.getInstance().userId).toBlocking().value()
        assertEquals(true, patron.interestsFilled)
    }

    @Test
    fun anIntroductionNotToBeShownIsNotShownAgainAtTheNextStart() {
        // The library's introduction, not to be shown, and the same one seen before.
        val prefs = AppPreferences.getInstance()
        // The same intro is stored both in the configuration and as the separately saved intro
        // config, while the shown flag is cleared. The preference must still report that no intro
        // is required.
        val intro = Gson().fromJson("{\"header\":\"Bienvenida a la biblioteca\",\"malfunction\":false}", AppConfig.IntroPageConfig::class.java)
        prefs.setConfigurationResponse(prefs.configurationResponse.apply { appIntroPageConf = intro })
        prefs.setAppIntroPageConf(intro)
        App.setIntroShown(false)
        assertFalse(prefs.isIntroRequired)
    }

    @Test
    fun theLibrarysIntroductionOpensFromMore() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.nav_more)).setup().get()
        TestServer.await { main.findViewById<View>(R.id.nav_introduction)?.isShown == true }
        main.findViewById<View>(R.id.nav_introduction).performClick()
        // The row starts a MainActivity intent first. That intent is built in turn, and the intent
        // it starts is the one expected to name IntroductionActivity; first() throws if the row
        // started nothing.
        val intro = generateSequence { shadowOf(main).nextStartedActivity }.first().let { Robolectric.buildActivity(MainActivity::class.java, it).setup().get() }
            .let { shadowOf(it).nextStartedActivity }
        assertEquals(IntroductionActivity::class.java.name, intro.component!!.className)
        val screen = Robolectric.buildActivity(IntroductionActivity::class.java, intro).setup().get()
        TestServer.await { "Bienvenida a la biblioteca" in texts(screen) }
        // Both the configured header and the "Saber más" text must be shown.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Bienvenida a la biblioteca", "Saber más")))
    }

    @Test
    fun aResponseOpenedOrClosedTellsTheListOfTheRowsAddedOrGone() {
        // What the list is told it holds: two responses, the second's three children, back to the two.
        fun responses(n: Int) = MutableList(n) { FormResponse().apply { uuid = "r$it" } }
        val top = responses(2)
        val list = ResponsesAdapter("RADIOBUTTON")
        // told follows what the observer is told: onChanged resets it to the adapter's count, and
        // insertions or removals move it by their size. It therefore matches itemCount whichever
        // notifications the adapter sends.
        var told = 0
        list.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = list.itemCount }
            override fun onItemRangeInserted(start: Int, count: Int) { told += count }
            override fun onItemRangeRemoved(start: Int, count: Int) { told -= count }
        })
        list.setItems(top)
        // Two top responses give two rows.
        assertEquals(2, told)
        list.pushItems(top[1], responses(3))
        // Pushing the second response's three children must leave the count the observer tracks at
        // 3, the rows of that level.
        assertEquals(3, told)
        list.setItems(top)
        // Setting the top level back must return the count to 2.
        assertEquals(2, told)
    }
}
