package velvitro.reader_kotlin.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.onboarding4.OnboardingResponse
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velvitro.reader.base.view.App
import velvitro.reader.main.view.MainActivity
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel

/** J19: the library's questions are asked after login; the answers are saved and come back on the next visit. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
    private fun texts(screen: Activity) = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun questionsAskedAfterLoginAreAnsweredSavedAndShownAgain() {
        // The main screen after login fetches the library's configuration and asks its questions.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java).setAction("action_user_logged")).setup().get()
        TestServer.await { shadowOf(main).peekNextStartedActivity() != null }
        val asked = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name to 1, asked.component!!.className to asked.getIntExtra("who_open_activity", 0))
        // The questionnaire screen greets the patron; it starts, its question pages answer (its QuestionCallback), it saves.
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, asked).setup().get()
        TestServer.await { "Dear Ana García" in texts(screen) }
        assertTrue(texts(screen).toString(), "Dear Ana García" in texts(screen))
        val form = screen.javaClass.getDeclaredField("viewModel\$delegate").run { isAccessible = true; (get(screen) as Lazy<*>).value } as OnboardingViewModel
        form.clickStart()
        TestServer.await { form.state.value.questions.isNotEmpty() }
        assertEquals(listOf("¿Qué te gusta leer?", "¿Cuánto lees?"), form.state.value.questions.map { it.title })
        screen.onQuestionAnswered(1, listOf("genre-novel"))
        screen.onQuestionAnswered(2, listOf("often-weekly"))
        form.confirmResponses()
        TestServer.await { screen.isFinishing }
        assertEquals(true to false, screen.isFinishing to form.state.value.error)

        val again = GlobalContext.get().get<OnboardingViewModel>()
        again.init(false)
        TestServer.await { again.state.value.showQuestions }
        assertEquals(listOf(OnboardingResponse(1, listOf("genre-novel")), OnboardingResponse(2, listOf("often-weekly"))),
            again.state.value.responseRequests.sortedBy { it.questionId })
    }
}
