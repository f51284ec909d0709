/*
 * Robolectric tests that drive the patron's history, statistics, challenges, gamification, lists
 * and favourites against one local test server started for the whole class. Most tests open
 * MainActivity straight into a section by putting a menu id in its launch intent. They then walk
 * the view tree for visible texts and poll with TestServer.await until the expected text or state
 * appears. Before each test, setUp clears three singletons and signs the patron in, so every test
 * starts from fresh instances. tearDown stops Koin, so every Koin lookup through koin() must
 * happen between those two steps. libraryGone and the proxy-based screen() helper let a test cut
 * the library off or stand in for a view without real UI.
 */
package velvitro.reader_kotlin.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.http.RetrofitClient
import app.util2.AppPreferences
import com.google.android.material.tabs.TabLayout
import es.velvitro.cra.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import statsentity.StatisticsEntry
import app.statistics2.StatisticsRepositoryImpl
import io.EventData
import usecases.PostCheckoutLoan
import velvitro.reader.base.view.App
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedListsViewModel
import jalrodex.FollowedAuthorsAdapter
import app.authors.FollowedAuthorUi
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import app.userlists.UserListsUi as UserList
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import app.usecase3.UserRecordPageUseCase
import lists.DeleteUserList
import usecases.GetLocalUserId
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.ScreenType
import app.reader.panel.CustomBottomListsDialog
import app.reader.panel.SecondaryPanelFragment
import org.robolectric.fakes.RoboMenuItem
import velvitro.reader.record.view.RecordFragment
import velvitro.reader.record.view.RecordInfoFragment
import app.reader.contracts.PhysicalSelectionListener
import recorddetail.RecordDetailPresenter
import java.lang.reflect.Proxy
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.databinding2.FragmentAddChallengeBinding
import app.databinding2.FragmentChallengesMainBinding
import androidx.databinding.ViewDataBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog
import velvitro.reader.utils.widgets.calendar.CalendarTabletDialog
import velvitro.reader_kotlin.ui.gamification.views.ScoreDetailsActivity
import velvitro.reader_kotlin.ui.gamification.views.RankingsActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.challenge.model.ChallengeTimeUnit
import app.challenge.model.ChallengeType
import app.domain.usecase2.ObserveTitleUsage
import app.session.SessionPreferences
import app.challenges.ChallengesAdapter
import domain.Badge
import domain.ProfileSection
import gamification.adapters.ItemBadgeGroupAdapter
import gamification.model.BadgeCategoryUi
import gamification.model.BadgeUi
import it.HistoryChallengesFilterDialog
import java.time.Duration
import android.widget.ProgressBar
import app.model.challenge.Challenge
import velvitro.reader.challenge.view.ChallengeBannerFragment

/** J13-J15: the patron's progress and engagement sections, opened from the main screen's menu ids. */
@RunWith(RobolectricTestRunner::class)
class EngagementJobsTest {

    /**
     * The server starts once before any test and is destroyed after the last, so every test talks
     * to the same process and sees what earlier tests left on it.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    /**
     * Resolves T from the global Koin container. GlobalContext.get() throws when no Koin context
     * is running, so this only works after setUp's sign-in and before tearDown's stopKoin.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Depth-first, parent-before-children list of a view and all its descendants. For a layout
     * holding two TextViews it gives [layout, text1, text2]. Tests rely on this order when they
     * read the value just after a label.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()

    /**
     * Keeps only TextViews for which isShown is true, so text in a hidden tab page or a gone view
     * is left out. The tree order is kept, so indexOf(label) + 1 is the view that follows the
     * label.
     */
    private fun texts(screen: Activity) = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * The action and the bundle_menu_item_id extra make MainActivity open the section with that
     * menu id. setup() takes the activity through create, start and resume. The controller is
     * returned so a test can call recreate() and then get() the new activity.
     */
    private fun opened(menuId: Int) = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
        .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", menuId)).setup()

    /**
     * The same launch, keeping only the resumed activity for tests that never recreate it.
     */
    private fun section(menuId: Int) = opened(menuId).get()

    /** A title opened over the challenges and left with Back, once [shown] shows again. */
    private fun titleOpenedAndLeft(screen: MainActivity, shown: String) {
        // Puts a title screen over whatever section is open.
        screen.openSection("101", ScreenType.CATALOG)
        // Commits the title's transaction now, so that it is on the back stack before the pop on
        // the next line. Otherwise the pop could run before the title was ever added.
        screen.supportFragmentManager.executePendingTransactions()
        // Pops the title at once, as Back would.
        screen.supportFragmentManager.popBackStackImmediate()
        // The pages come back with their old rows and reload them: the reload's answer is awaited too.
        TestServer.await { shown in texts(screen) && views(screen.window.decorView).none { it.id == R.id.loading_view && it.isShown } }
    }

    /** The message of the dialog shown last, once it is one of these. */
    private fun shownMessage(vararg messages: Int): String? {
        // Null when there is no dialog, when the latest one is no longer showing, or when it has
        // no standard message view.
        fun said() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        // The expected messages are resolved from their resource ids, so the comparison uses the
        // current locale's text.
        val texts = messages.map { App.getAppContext().getString(it) }
        // Because each resolved text is non-null, a null from said() never ends the wait. Passing
        // both the right and the wrong message lets a wrong one end the wait at once, so the
        // caller's assertion fails instead of timing out.
        TestServer.await { said() in texts }
        return said()
    }

    /** The library stops answering (and the device goes offline, if asked). */
    private fun libraryGone(offline: Boolean) {
        // The client library object is changed in place through apply and then stored back, so the
        // app reads the new URL the next time it builds a request.
        val session = koin<SessionPreferences>()
        // From here on, every request for the library goes to port 1 on the loopback address
        // instead of the test server. The tests expect these requests to fail.
        session.setClientLibrary(session.getClientLibrary().apply { url = "http://127.0.0.1:1" })
        // Only the active network's reported capabilities change. The test server itself is still
        // reachable.
        val cm = App.getAppContext().getSystemService(ConnectivityManager::class.java)
        // A new ShadowNetworkCapabilities carries no capabilities, so code that checks the active
        // network for internet sees none. With offline = false the device still looks connected,
        // and only the requests fail.
        if (offline) shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /**
     * Opens a section, waits until the text is visible, then returns a snapshot of every shown
     * text so the caller can assert on the whole screen.
     */
    private fun shows(menuId: Int, text: String): List<String> {
        val screen = section(menuId)
        TestServer.await { text in texts(screen) }
        return texts(screen)
    }

    /**
     * JUnit builds a new instance of this class for each test, so setUp and the told list run
     * fresh for every test.
     */
    @Before
    fun setUp() {
        // Each of these classes keeps itself in a static field called instance. Setting it to null
        // (a null receiver, since the field is static) makes the next use build a new one. A class
        // without that field makes getDeclaredField throw, and the test fails before it starts.
        for (c in listOf(AppPreferences::class.java, RetrofitClient::class.java, AppDatabase::class.java))
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        // Signing in comes after the reset, so the new singletons are the ones filled with the
        // patron's session.
        Patron.signIn()
    }

    /**
     * Stopping Koin after each test lets the next test start a new context instead of reusing this
     * one's definitions.
     */
    @After fun tearDown() = stopKoin()

    /**
     * Covers the whole path from a stored reading session, through the sync, to history and
     * statistics.
     */
    @Test
    fun whatThePatronReadShowsInHistoryAndStatistics() = runBlocking {
        // Checks out record 103 for user 1001. first() waits for the use case's first emission,
        // which is the created loan whose id the session below refers to.
        val loan = koin<PostCheckoutLoan>()("103", null, "1001", "").first()
        // The reader keeps the reading session; the bookshelf's sync sends it.
        val now = System.currentTimeMillis()
        // The entry is written straight into the local database, as the reader would leave it,
        // with 12 pages and 40 percent read.
        App.getDatabase().statisticsEventDao().insert(StatisticsEntry().apply {
            checkoutId = loan.id; dateOpen = now - 1_800_000; dateClose = now; pages = 12.0; readingPercentage = 40.0 })
        // Opening the bookshelf starts the sync that sends stored sessions.
        shows(R.id.nav_library, "Historia del mar")
        // The sync empties the table once the server has taken the events. Waiting here means
        // history and statistics are read after the server knows the session.
        TestServer.await { App.getDatabase().statisticsEventDao().events.isEmpty() }
        val history = shows(R.id.nav_history, "Historia del mar")
        assertTrue(history.toString(), "Historia del mar" in history)
        // The screen is kept because the tabs and texts below are read from it several times.
        val statistics = section(R.id.nav_statistics)
        TestServer.await { "Historia del mar" in texts(statistics) }
        // The placeholder text must be gone, not just the title shown, so that an empty state next
        // to the title would fail.
        assertTrue(texts(statistics).toString(), "Historia del mar" in texts(statistics) && "No reading data yet" !in texts(statistics))
        // The row's labels carry their words.
        assertTrue(texts(statistics).toString(), listOf("First use", "Time spent").all { it in texts(statistics) })
        // The Total tab's page is made once the data is in; it shows the totals too.
        views(statistics.window.decorView).filterIsInstance<TabLayout>().single().getTabAt(1)!!.select()
        // The value cell sits right after its label in tree order. The page is built only once the
        // data arrives, so the test polls until the cell reads 1 (one title used).
        TestServer.await { texts(statistics).let { it.getOrNull(it.indexOf("Titles used") + 1) == "1" } }
        assertEquals("1", texts(statistics).let { it[it.indexOf("Titles used") + 1] })
    }

    /**
     * The qualifiers give a landscape tablet, 1280 by 800 dp, whose statistics layout has the
     * share button used below.
     */
    @Test @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun sharingStatisticsOnATabletTellsTheWholeHours() {
        // Ten hours of reading and twelve and a half of listening, as the reader and the player send them.
        val now = System.currentTimeMillis()
        // Each triple is a service path, a record and a number of hours. The hours become the
        // session length: 10.0 gives 36_000_000 ms and 12.5 gives 45_000_000 ms.
        for ((type, record, hours) in listOf(Triple("readings", "101", 10.0), Triple("audio", "107", 12.5))) {
            // The session is posted straight to the server's offline statistics endpoint, as the
            // reader and the player do, with no local database involved.
            val post = java.net.URL(TestServer.url + "/Admin/rest/v1/StatisticsExternal/$type/stats_offline").openConnection() as java.net.HttpURLConnection
            post.requestMethod = "POST"; post.doOutput = true; post.setRequestProperty("Content-Type", "application/json")
            // dateOpen is now minus the hours in milliseconds. The toLong cut is exact here
            // because both products are whole numbers.
            post.outputStream.write("""{"userId":"1001","recordId":"$record","dateOpen":${now - (hours * 3_600_000).toLong()},"dateClose":$now}""".toByteArray())
            // Reading responseCode sends the request and waits for the reply, so the session is
            // stored before the screen loads.
            assertEquals(200, post.responseCode)
        }
        val statistics = section(R.id.nav_statistics)
        TestServer.await { "La voz del bosque" in texts(statistics) }
        assertTrue(texts(statistics).toString(), "No reading data yet" !in texts(statistics))
        // Each share opens the menu, picks one option and reads the text of the intent that the
        // chooser wraps.
        fun share(option: Int): String {
            statistics.findViewById<View>(R.id.ivShareLastUse).performClick()
            statistics.findViewById<View>(option).performClick()
            // nextStartedActivity takes the started intent off Robolectric's queue. So each call
            // to share reads only the intent its own click started.
            val chooser = org.robolectric.Shadows.shadowOf(statistics).nextStartedActivity
            return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        }
        // Only the start of the reading sentence is checked, as the end of the 10 hours is left
        // open.
        val reading = share(R.id.statistics_ebook)
        assertTrue(reading, reading.startsWith("I read El jardín de los senderos for 10 hours and"))
        // 12.5 hours must be told as 12 hours and 30 minutes, the whole hours first and the
        // remainder in minutes.
        assertEquals("I listened to La voz del bosque for 12 hours and 30 minutes on Library.", share(R.id.statistics_audio))
    }

    @Test
    fun aStoredVideoSessionIsReadBackAsAVideoWithItsPages() {
        // The sync reads the stored sessions back to send each to its own service.
        val stored = StatisticsRepositoryImpl()
        // Stored through the repository, with the video flag and 3 pages, so the read below goes
        // through the same mapping the sync uses.
        stored.saveReaderEvent(EventData().apply { id = 0L; checkoutId = "1001"; isVideo = true; pages = 3.0 })
        // last() assumes the event just saved is read back at the end of the list.
        val read = stored.readerEvents.last()
        // The flag and the pages are compared as one pair, so a failure shows both values
        // together.
        assertEquals(true to 3.0, read.isVideo to read.pages)
    }

    @Test
    fun theEndedChallengeIsInHistoryAndOneIsAddedWithAnEndDateListedAndDeleted() {
        // The cast is needed because the form and dialogs below are found through the fragment
        // manager.
        val screen = section(R.id.nav_challenges) as FragmentActivity
        TestServer.await { "Reto de la biblioteca: 3 lecturas" in texts(screen) }
        // The History tab tapped lists the ended one (the app asks for page 1 first); a filter chosen reloads it in the pager.
        val tabs = views(screen.window.decorView).filterIsInstance<TabLayout>().single().getChildAt(0) as ViewGroup
        tabs.getChildAt(1).performClick()
        TestServer.await { "Reto de verano" in texts(screen) }
        screen.findViewById<View>(R.id.action_filter).performClick()
        // The dialog is waited for by one of its own views, so a dialog shown earlier cannot be
        // taken for it.
        TestServer.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.check_own) != null }
        val filter = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(views(filter.window!!.decorView).any { it is TextView && it.text == "Created by me" })
        filter.findViewById<View>(R.id.check_own)!!.performClick()
        filter.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The list keeps the same row after filtering, so there is no text change to wait for.
        // Instead the test sleeps 50 ms twenty times and drains the main looper each time, about
        // one second in all, so the reload has finished before the assertion.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertTrue(texts(screen).toString(), "Reto de verano" in texts(screen))
        tabs.getChildAt(0).performClick()
        // The add button only shows on the active tab, so the test waits for a visible
        // FloatingActionButton after switching back.
        TestServer.await { views(screen.window.decorView).any { it is FloatingActionButton && it.isShown } }
        // The add button, the form, the end date from the calendar sheet, Save.
        views(screen.window.decorView).filterIsInstance<FloatingActionButton>().first { it.isShown }.performClick()
        TestServer.await { screen.findViewById<View>(R.id.clScroll) != null }
        // The form is reached through the data binding attached to its scroll container.
        val form = DataBindingUtil.findBinding<FragmentAddChallengeBinding>(screen.findViewById(R.id.clScroll))!!
        form.titleInput.setText("Cinco títulos")
        // Saved with its amount cleared: the creation error, and the form stays open.
        form.descriptionInput.setText("")
        // Saving with an empty amount must show the creation error and keep the form, which the
        // later setText calls rely on.
        form.saveButton.performClick()
        val error = screen.getString(R.string.CHALLENGES_CREATION_ERROR)
        // Collects the texts of every dialog shown so far, not just the latest, because the error
        // can appear in any of them.
        fun shown() = ShadowDialog.getShownDialogs().flatMap { d -> views(d.window!!.decorView).filter { it is TextView }.map { (it as TextView).text.toString() } }
        TestServer.await { error in shown() }
        assertTrue(shown().toString(), error in shown())
        form.descriptionInput.setText("5")
        form.helpLabel.performClick()
        // Position 1 of the type spinner is the type whose description, Finish several books a
        // week, is asserted after saving.
        form.typeSpinner.setSelection(1)
        form.startDateLabel.performClick()
        TestServer.await { screen.supportFragmentManager.fragments.any { it is CalendarBottomSheetDialog } }
        // The sheet's select button fills the start date label, and the wait on the next line
        // depends on that.
        screen.supportFragmentManager.fragments.filterIsInstance<CalendarBottomSheetDialog>().single().requireView().findViewById<View>(R.id.btnSelect).performClick()
        TestServer.await { form.startDateLabel.text.isNotEmpty() }
        form.saveButton.performClick()
        TestServer.await { "Created by me" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Cinco títulos", "Finish several books a week", "Created by me")))

        // The view model from Koin is loaded on its own, apart from the screen, to delete through
        // it.
        val active = koin<ActiveChallengesViewModel>()
        active.loadActiveChallenges()
        // Two active challenges are expected: the library's own one and the one just created.
        TestServer.await { active.adapter.items.size == 2 }
        // single fails if there is not exactly one challenge not created by the admin, so a
        // duplicate save would show up here.
        val mine = active.adapter.items.single { !it.isCreatedByAdmin }
        assertEquals("Cinco títulos", mine.name)
        active.removeChallenge(mine)
        // After the removal only the library's challenge is left.
        TestServer.await { active.adapter.items.size == 1 }
        // The section is opened again so the list comes from the server, not from the view model
        // that did the deletion.
        assertFalse("Cinco títulos" in shows(R.id.nav_challenges, "Reto de la biblioteca: 3 lecturas"))
    }

    @Test
    fun activeChallengesTheLibraryCannotSendSaySomethingWentWrong() {
        val screen = section(R.id.nav_challenges)
        TestServer.await { "Reto de la biblioteca: 3 lecturas" in texts(screen) }
        // Online, the library stops answering; the patron looks at the history and comes back, and the list reloads.
        libraryGone(offline = false)
        val tabs = views(screen.window.decorView).filterIsInstance<TabLayout>().single().getChildAt(0) as ViewGroup
        tabs.getChildAt(1).performClick()
        // About half a second on the History tab, with the main looper drained, before going back
        // to the active tab and its reload.
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        tabs.getChildAt(0).performClick()
        assertEquals(screen.getString(R.string.REUSABLE_KEY_GENERIC_ERROR), shownMessage(R.string.REUSABLE_KEY_GENERIC_ERROR, R.string.ERROR_NO_INTERNET_CONNECTION))
    }

    @Test @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun aChallengeDeletedOnATabletWithNoConnectionSaysThereIsNoInternet() = runBlocking {
        // A challenge of the patron's own is created through the use case before the screen opens:
        // five titles in a month, ending one day (86_400_000 ms) from now.
        koin<ObserveTitleUsage>()("Cinco títulos", ChallengeType.TITLES_READ_CHALLENGE, System.currentTimeMillis() + 86_400_000, 5, ChallengeTimeUnit.MONTH).first()
        val screen = section(R.id.nav_challenges)
        TestServer.await { "Cinco títulos" in texts(screen) }
        // The connection is lost; the patron deletes the challenge and confirms.
        libraryGone(offline = true)
        // Several lists may be on screen, so the test takes the challenge adapter whose items
        // include the new challenge.
        val active = views(screen.window.decorView).filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? ChallengesAdapter }.first { it.items.any { c -> c.name == "Cinco títulos" } }
        // The adapter's click callback is called directly with the item, which opens the delete
        // confirmation.
        active.onItemClick!!(active.items.single { it.name == "Cinco títulos" })
        shownMessage(R.string.REUSABLE_KEY_CONFIRM_DELETE)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Offline, the delete is expected to give the no-internet message and not the generic one.
        // Waiting for either makes the wrong one fail at once.
        assertEquals(screen.getString(R.string.ERROR_NO_INTERNET_CONNECTION), shownMessage(R.string.REUSABLE_KEY_GENERIC_ERROR, R.string.ERROR_NO_INTERNET_CONNECTION))
    }

    @Test
    fun theHistoryFilterOpenWhenThePhoneTurnsIsShownAgain() {
        // The controller is kept so the activity can be recreated; get() is called again each time
        // to reach the current one.
        val challenges = opened(R.id.nav_challenges)
        TestServer.await { "Reto de la biblioteca: 3 lecturas" in texts(challenges.get()) }
        (views(challenges.get().window.decorView).filterIsInstance<TabLayout>().single().getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        TestServer.await { challenges.get().findViewById<View>(R.id.action_filter) != null }
        challenges.get().findViewById<View>(R.id.action_filter).performClick()
        TestServer.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.check_own) != null }
        // The phone turns while the filter is open.
        challenges.recreate()
        // The filter is a DialogFragment, so the fragment manager restores it. The test checks
        // that its dialog is showing again, not just that the fragment exists.
        TestServer.await { challenges.get().supportFragmentManager.fragments.any { it is HistoryChallengesFilterDialog && it.dialog?.isShowing == true } }
        assertTrue(challenges.get().supportFragmentManager.fragments.any { it is HistoryChallengesFilterDialog && it.dialog?.isShowing == true })
    }

    @Test
    fun theAddButtonOfChallengesMadeAgainOnAPhoneOpensTheNewChallengeForm() {
        val challenges = opened(R.id.nav_challenges)
        TestServer.await { "Reto de la biblioteca: 3 lecturas" in texts(challenges.get()) }
        // The screen is made again (e.g. the phone's dark theme is switched); the patron taps the add button.
        challenges.recreate()
        TestServer.await { views(challenges.get().window.decorView).any { it is FloatingActionButton && it.isShown } }
        views(challenges.get().window.decorView).filterIsInstance<FloatingActionButton>().first { it.isShown }.performClick()
        TestServer.await { challenges.get().findViewById<View>(R.id.clScroll) != null }
        assertTrue(challenges.get().findViewById<View>(R.id.clScroll) != null)
    }

    @Test
    fun theEndDateSheetOpenWhenThePhoneTurnsIsShownAgainAndCloses() {
        val challenges = opened(R.id.nav_challenges)
        // On a phone the add button is a FloatingActionButton that shows only once the section has
        // loaded.
        TestServer.await { views(challenges.get().window.decorView).any { it is FloatingActionButton && it.isShown } }
        views(challenges.get().window.decorView).filterIsInstance<FloatingActionButton>().first { it.isShown }.performClick()
        TestServer.await { challenges.get().findViewById<View>(R.id.clScroll) != null }
        DataBindingUtil.findBinding<FragmentAddChallengeBinding>(challenges.get().findViewById(R.id.clScroll))!!.startDateLabel.performClick()
        TestServer.await { challenges.get().supportFragmentManager.fragments.any { it is CalendarBottomSheetDialog } }
        // Recreated while the calendar sheet is open. The fragment found after this belongs to the
        // new activity's manager.
        challenges.recreate()
        val sheet = challenges.get().supportFragmentManager.fragments.filterIsInstance<CalendarBottomSheetDialog>().single()
        // The restored sheet must show its dialog again before its button is clicked.
        TestServer.await { sheet.dialog?.isShowing == true }
        sheet.requireView().findViewById<View>(R.id.btnSelect).performClick()
        // Selecting a date must dismiss the restored sheet, which takes it out of its fragment
        // manager.
        TestServer.await { !sheet.isAdded }
        assertFalse(sheet.isAdded)
    }

    @Test @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun theTabletsEndDateDialogOpenWhenItTurnsIsShownAgainAndCancels() {
        val challenges = opened(R.id.nav_challenges)
        TestServer.await { "Reto de la biblioteca: 3 lecturas" in texts(challenges.get()) }
        // On the tablet the add control is imageAdd in the main challenges binding. The test
        // checks every view for a binding and takes the first of that type; firstNotNullOf throws
        // if there is none.
        views(challenges.get().window.decorView).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? FragmentChallengesMainBinding }.imageAdd.performClick()
        TestServer.await { challenges.get().findViewById<View>(R.id.clScroll) != null }
        DataBindingUtil.findBinding<FragmentAddChallengeBinding>(challenges.get().findViewById(R.id.clScroll))!!.startDateLabel.performClick()
        // On this configuration the start date opens CalendarTabletDialog instead of the bottom
        // sheet.
        TestServer.await { challenges.get().supportFragmentManager.fragments.any { it is CalendarTabletDialog } }
        challenges.recreate()
        val dialog = challenges.get().supportFragmentManager.fragments.filterIsInstance<CalendarTabletDialog>().single()
        TestServer.await { dialog.dialog?.isShowing == true }
        // Cancel must close the restored dialog, just as select closes the phone's sheet.
        dialog.requireView().findViewById<View>(R.id.btnCancel).performClick()
        TestServer.await { !dialog.isAdded }
        assertFalse(dialog.isAdded)
    }

    /**
     * Tablet run of the shared scenario below. The no-internet message must be counted exactly
     * once.
     */
    @Test @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun aChallengeDeletedOnATabletComeBackToFromATitleSaysOnceThereIsNoInternet() = assertEquals(1, noInternetSaidOnDeletingAfterATitle())

    @Test
    fun challengesOnAPhoneComeBackToFromATitleWithTheirTabs() {
        // The cast lets titleOpenedAndLeft call MainActivity's openSection.
        val screen = section(R.id.nav_challenges) as MainActivity
        TestServer.await { "Reto de la biblioteca: 3 lecturas" in texts(screen) }
        // A title opened over the challenges, and Back: the active ones show again, and the History tab lists the ended one.
        titleOpenedAndLeft(screen, "Reto de la biblioteca: 3 lecturas")
        (views(screen.window.decorView).filterIsInstance<TabLayout>().single().getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // After coming back from the title, the History tab must still load the ended challenge.
        TestServer.await { "Reto de verano" in texts(screen) }
        assertTrue(texts(screen).toString(), "Reto de verano" in texts(screen))
    }

    /**
     * Phone run of the same scenario as the tablet test above.
     */
    @Test
    fun aChallengeDeletedOnAPhoneComeBackToFromATitleSaysOnceThereIsNoInternet() = assertEquals(1, noInternetSaidOnDeletingAfterATitle())

    /** A challenge of the patron's own, deleted while the library does not answer after a title was opened over the challenges and left with Back: how many times the screen says there is no internet. */
    private fun noInternetSaidOnDeletingAfterATitle(): Int = runBlocking {
        // The patron's own challenge is created through the use case first, so it is listed and
        // can be deleted.
        koin<ObserveTitleUsage>()("Cinco títulos", ChallengeType.TITLES_READ_CHALLENGE, System.currentTimeMillis() + 86_400_000, 5, ChallengeTimeUnit.MONTH).first()
        // The cast is needed for titleOpenedAndLeft.
        val screen = section(R.id.nav_challenges) as MainActivity
        TestServer.await { "Cinco títulos" in texts(screen) }
        // A title opened over the challenges, and Back; then the library stops answering and the patron deletes the challenge.
        titleOpenedAndLeft(screen, "Cinco títulos")
        libraryGone(offline = false)
        // The adapter is found again after Back, because the list may have been rebuilt.
        val active = views(screen.window.decorView).filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? ChallengesAdapter }.first { it.items.any { c -> c.name == "Cinco títulos" } }
        active.onItemClick!!(active.items.single { it.name == "Cinco títulos" })
        shownMessage(R.string.REUSABLE_KEY_CONFIRM_DELETE)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The expected text comes from the resource, in the screen's own locale.
        val error = screen.getString(R.string.ERROR_NO_INTERNET_CONNECTION)
        // Counts only dialogs still showing whose message is the no-internet text. Two showing at
        // once give 2.
        fun errors() = ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == error }
        // Waits for the first error so that the counting below starts after it.
        TestServer.await { errors() > 0 }
        // About one more second of looper draining, so any second error dialog has time to appear
        // before the count is taken.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        // The count is kept now. The cleanup below shows more dialogs and must not change it.
        val said = errors()
        // The library answers again and the patron deletes it (a patron keeps one challenge of their own, so before asserting).
        koin<SessionPreferences>().run { setClientLibrary(getClientLibrary().apply { url = TestServer.url }) }
        active.onItemClick!!(active.items.single { it.name == "Cinco títulos" })
        shownMessage(R.string.REUSABLE_KEY_CONFIRM_DELETE)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The cleanup is done once the adapter no longer holds the challenge. The block then
        // returns the count taken earlier.
        TestServer.await { active.items.none { it.name == "Cinco títulos" } }
        said
    }

    @Test
    fun theHistoryFilterChosenOnAPhoneAfterATitleOpenedOverTheHistoryIsApplied() {
        val screen = section(R.id.nav_challenges) as MainActivity
        (views(screen.window.decorView).filterIsInstance<TabLayout>().single().getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // The History tab is opened first, so the title below is opened over the history.
        TestServer.await { "Reto de verano" in texts(screen) }
        // A title opened over the history, and Back; then the patron asks for their own challenges only.
        titleOpenedAndLeft(screen, "Reto de verano")
        TestServer.await { screen.findViewById<View>(R.id.action_filter) != null }
        screen.findViewById<View>(R.id.action_filter).performClick()
        // This time the manager's check box is the one waited for and ticked.
        TestServer.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.check_manager) != null }
        val filter = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        filter.findViewById<View>(R.id.check_manager)!!.performClick()
        filter.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // With only the manager's challenges asked for, the patron's ended challenge must leave
        // the list.
        TestServer.await { "Reto de verano" !in texts(screen) }
        assertFalse(texts(screen).toString(), "Reto de verano" in texts(screen))
    }

    @Test @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun badgeGroupsListedAgainKeepTheirSpacingAndLoseTheGroupsGone() {
        // A bare activity hosts the adapter, so no app screen or server data is involved.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // Builds a category whose badges are named Insignia followed by each id. group(CATEGORY_2,
        // 1, 2) gives Insignia 1 and Insignia 2.
        fun group(type: ProfileSection.Type, vararg ids: Int) = BadgeCategoryUi(type, ids.map { BadgeUi(it, "Insignia $it", "", "", 0, 0, 1, Badge.BadgeType.UNIQUE) })
        val groups = ItemBadgeGroupAdapter()
        // A LinearLayoutManager is needed, as a RecyclerView without one lays out no children.
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); adapter = groups }
        screen.setContentView(list)
        groups.updateItems(listOf(group(ProfileSection.Type.CATEGORY_2, 1, 2), group(ProfileSection.Type.CATEGORY_3, 3)))
        // Half a second of the main looper lets the update and layout finish, so rows exist below.
        shadowOf(screen.mainLooper).idleFor(Duration.ofMillis(500))
        // A group's row shown again (as when scrolled back) keeps one grid spacing.
        val row = list.getChildViewHolder(list.getChildAt(0)) as ItemBadgeGroupAdapter.ItemBadgeGroupViewHolder
        // Rebinds the first row's holder with position 1, as recycling does. Its inner grid must
        // still have one decoration and not gain one on each bind.
        groups.bindViewHolder(row, 1)
        assertEquals(1, views(row.itemView).filterIsInstance<RecyclerView>().single().itemDecorationCount)
        // Given one group in place of two, the list shows that one.
        groups.updateItems(listOf(group(ProfileSection.Type.CATEGORY_2, 1)))
        shadowOf(screen.mainLooper).idleFor(Duration.ofMillis(500))
        // After the replacement only one row may stay attached, so the dropped group's row must
        // go.
        assertEquals(1, list.childCount)
    }

    @Test
    fun badgesRankingAndScoreDetailsShowWhatThePatronDid() = runBlocking {
        // Gives the patron one loan of record 101, which the points below count.
        koin<PostCheckoutLoan>()("101", null, "1001", "").first()
        // The library's configuration, as the login keeps it (it names the tabs gamification shows).
        repository.LibraryRepository().sync().toBlocking().value()
        // The patron's place among 2 readers (luis has 20 points from the seed's two loans) and points (10 a loan, more for what was used), this month and in all; then the badges tab.
        val gamification = section(R.id.nav_gamification)
        // The / 2 text means the ranking has loaded, with two readers in all.
        TestServer.await { "/ 2" in texts(gamification) }
        // The patron's points are the text right after the Learning score label.
        val points = texts(gamification).let { it[it.indexOf("Learning score") + 1] }
        // Expected rank: 1 when the points are 20 or more, else 2. With 15 points the screen must
        // show 2 and / 2, and at least 10 points for the loan.
        assertTrue(texts(gamification).toString(), texts(gamification).containsAll(listOf(if (points.toInt() >= 20) "1" else "2", "/ 2")) && points.toInt() >= 10)
        // The month's Rankings link opens the monthly ranking, which lists both readers.
        gamification.findViewById<View>(R.id.buttonRankingMonth).performClick()
        // The intent started by the ranking button is taken off the queue and used to build
        // RankingsActivity. This checks the link's intent as well as the screen.
        val rankings = Robolectric.buildActivity(RankingsActivity::class.java, org.robolectric.Shadows.shadowOf(gamification).nextStartedActivity).setup().get()
        TestServer.await { "Luis Pérez" in texts(rankings) }
        assertTrue(texts(rankings).toString(), texts(rankings).containsAll(listOf("Luis Pérez", "Ana García")))
        // Tab 1 is the badges tab in this configuration.
        views(gamification.window.decorView).filterIsInstance<TabLayout>().single().getTabAt(1)!!.select()
        TestServer.await { "Primer préstamo" in texts(gamification) }
        assertTrue(texts(gamification).toString(), "Primer préstamo" in texts(gamification))
        // The score details are opened with their own intent builder, and the flag is passed as
        // true.
        val score = Robolectric.buildActivity(ScoreDetailsActivity::class.java, ScoreDetailsActivity.createIntent(App.getAppContext(), true)).setup().get()
        TestServer.await { "Loans" in texts(score) }
        // The score details must show the same points as the main screen.
        assertTrue(texts(score).toString(), texts(score).containsAll(listOf("Loans", points)))
    }

    @Test
    fun withPointsAndNoRankingsTheScoreTabComesBeforeTheBadges() {
        // Fetches and keeps the library configuration, which the next line reads. The !! fails if
        // the sync stored none.
        repository.LibraryRepository().sync().toBlocking().value()
        val session = koin<SessionPreferences>()
        val config = session.getConfigurationResponse()!!
        // Only showRanking is turned off. copy keeps every other configuration value as the server
        // sent it.
        session.setConfigurationResponse(config.copy(gmfConfig = config.gmfConfig!!.copy(showRanking = false)))
        val gamification = section(R.id.nav_gamification)
        TestServer.await { "Learning score" in texts(gamification) }
        val tabs = views(gamification.window.decorView).filterIsInstance<TabLayout>().single()
        // With no ranking, the tab titles must be exactly Score and then Badges, in that order.
        assertEquals(listOf("Score", "Badges"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(texts(gamification).toString(), "Learning score" in texts(gamification))
    }

    @Test
    fun aChallengeBannerPastAHundredFillsItsBarToTheProgress() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // Gson fills the challenge from JSON with progress 150 of target 200 as strings, and an
        // end date one day ahead.
        val challenge = com.google.gson.Gson().fromJson("""{"name":"Reto","progress":"150","target":"200","endDate":${System.currentTimeMillis() + 86_400_000}}""", Challenge::class.java)
        val banner = ChallengeBannerFragment().apply { arguments = android.os.Bundle().apply { putParcelable("key_challenge_data", challenge) } }
        // commitNow attaches the fragment synchronously, so its view exists for the assertion
        // below.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, banner).commitNow()
        // The bar must hold the raw progress of 150, not 75 (150 of 200 as a percent) and not a
        // value cut to 100.
        assertEquals(150, banner.requireView().findViewById<ProgressBar>(R.id.progressBar).progress)
    }

    @Test
    fun aListIsEditedFilledAndFollowedAndAFavouriteAddedAndRemoved() {
        // Saves with the given name and Lecturas as the other text, then waits for Content and
        // returns the list it carries.
        fun saved(edit: EditUserListViewModel, name: String): UserList {
            edit.onClickSaveList(name, "Lecturas", true)
            TestServer.await { edit.viewState.value is EditUserListViewModel.ViewState.Content }
            return (edit.viewState.value as EditUserListViewModel.ViewState.Content).data!!
        }
        // A null list passed to loadData creates a new list. The result is kept to edit and open
        // later.
        val created = saved(koin<EditUserListViewModel>().apply { loadData(null, "", null) }, "Para el verano")
        // Passing the created list opens it for editing, so saving under Verano renames that same
        // list.
        assertEquals("Verano", saved(koin<EditUserListViewModel>().apply { loadData(null, "", created) }, "Verano").name)
        // "Add to list" on a title opened from the main screen's home: the sheet of lists, the list's row; then the list's detail.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java).setAction("action_user_logged")).setup().get()
        TestServer.await { "Novedades" in texts(main) }
        // The home is the panel in view_container, and it opens the title inside itself.
        val home = main.supportFragmentManager.findFragmentById(R.id.view_container) as SecondaryPanelFragment
        home.showRecordById("101", ScreenType.CATALOG)
        // The record screen is nested. The info fragment is the single RecordInfoFragment in the
        // last RecordFragment's child manager.
        val info = home.childFragmentManager.fragments.filterIsInstance<RecordFragment>().last().childFragmentManager.fragments.filterIsInstance<RecordInfoFragment>().single()
        // Once carousel images are laid out, the record has loaded, so its menu action has data to
        // act on.
        TestServer.await { info.requireView().findViewById<RecyclerView>(R.id.carrousel_images).childCount > 0 }
        // The menu item is passed straight to the fragment, with no toolbar menu involved.
        info.onOptionsItemSelected(RoboMenuItem(R.id.action_add_list))
        TestServer.await { info.childFragmentManager.fragments.any { it is CustomBottomListsDialog } }
        val sheet = info.childFragmentManager.fragments.filterIsInstance<CustomBottomListsDialog>().single()
        // The patron's one list, its row as the sheet's recycler binds it.
        val rows = views(sheet.requireView()).filterIsInstance<RecyclerView>().single()
        // The patron has just one list, the renamed one, so exactly one row is expected.
        TestServer.await { rows.adapter!!.itemCount == 1 }
        @Suppress("UNCHECKED_CAST") val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds the row's holder by hand, so the row's views exist even if the sheet's
        // list has not laid out.
        val row = adapter.createViewHolder(rows, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertTrue(views(row).any { it is TextView && it.text.toString() == "Verano" })
        // Clicking the row adds the title to that list and closes the sheet.
        row.performClick()
        TestServer.await { !sheet.isAdded }
        // The detail is loaded by the id of the created list, which must now show the new name and
        // the one title added.
        val detail = koin<UserListDetailViewModel>().apply { loadData(created.id) }
        TestServer.await { detail.records.value != null }
        assertEquals(listOf("Verano", "El jardín de los senderos"), listOf(detail.title.value, detail.records.value!!.single().title))

        // Another reader's public list, followed: it is then among the followed lists.
        val other = koin<UserListDetailViewModel>().apply { loadData(1) }
        TestServer.await { other.title.value != null }
        other.followOrUnFollow()
        // The FollowList state is taken as the sign that following has gone through.
        TestServer.await { other.viewState.value is UserListDetailViewModel.ViewState.FollowList }
        val followed = koin<FollowedListsViewModel>().apply { loadData() }
        TestServer.await { followed.adapter.itemCount > 0 }
        // Exactly one followed list is expected: the one just followed.
        assertEquals(1, followed.adapter.itemCount)

        // The heart on a title adds it to the favourites; the favourites screen removes it.
        val record = RecordDetailPresenter(screen<PhysicalSelectionListener>(), screen(), App.getAppContext())
        // The presenter loads record 102 on its own, with no real screen.
        record.loadRecordWithReferrer("102", "")
        // The record and its favourite check answer apart, each telling setFavorite once.
        TestServer.await { "showLoanButton" in told && told.count { it == "setFavorite" } >= 2 }
        // The record's own load tells setFavorite too; a new toast comes only once the server took the heart.
        val toasts = ShadowToast.shownToastCount()
        // The toast count is read first, so only a toast that comes after the heart is added ends
        // the wait.
        record.addFavorite()
        TestServer.await { ShadowToast.shownToastCount() > toasts }
        assertEquals(App.getAppContext().getString(R.string.LISTS_TOAST_ADD_TO_LIST), ShadowToast.getTextOfLatestToast())
        val favourites = koin<FavoritesViewModel>().apply { loadData() }
        TestServer.await { !favourites.records.value.isNullOrEmpty() }
        assertEquals(listOf("Cocina de temporada"), favourites.records.value!!.map { it.title })
        // Removing record 102 must give Content with success and an empty error message.
        favourites.notifyUnfollowSelectedItems(listOf("102"))
        TestServer.await { favourites.viewState.value == FavoritesViewModel.ViewState.Content(success = true, errorMessage = "") }
        // A fresh view model reloads from the server, so the empty list shows that the removal
        // reached the server.
        val after = koin<FavoritesViewModel>().apply { loadData() }
        TestServer.await { after.records.value != null }
        assertEquals(listOf<Any>(), after.records.value)
    }

    @Test
    fun theFollowedAuthorsListIsToldOfEachAuthorAddedOrGone() {
        // What the list is told it holds, after a first load of two authors and a reload of one.
        val authors = FollowedAuthorsAdapter()
        // Counts what the adapter has announced. onChanged resets it to the item count, and range
        // inserts and removals adjust it.
        var told = 0
        // Callbacks not overridden, such as range changed or moved, leave the count as it is. So
        // announcing only those would make the assertions fail.
        authors.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = authors.itemCount }
            override fun onItemRangeInserted(start: Int, count: Int) { told += count }
            override fun onItemRangeRemoved(start: Int, count: Int) { told -= count }
        })
        // From an empty list, two authors must be announced, either as a range insert of 2 or as a
        // full change.
        authors.setAuthors(listOf(FollowedAuthorUi("Marta Llorente", "#FF0000"), FollowedAuthorUi("Ana García", "#00FF00")))
        assertEquals(2, told)
        // Going from two authors to one, a removal of 1 gives 2 - 1 = 1, and a full change gives
        // itemCount = 1.
        authors.setAuthors(listOf(FollowedAuthorUi("Marta Llorente", "#FF0000")))
        assertEquals(1, told)
    }

    @Test
    fun anItemDeletedFromAListGoneMeanwhileIsNotToldAsRemoved() = runBlocking {
        val edit = koin<EditUserListViewModel>().apply { loadData(null, "", null) }
        // Creates a new list with an empty description and keeps its id below.
        edit.onClickSaveList("Para el verano", "", true)
        TestServer.await { edit.viewState.value is EditUserListViewModel.ViewState.Content }
        val list = (edit.viewState.value as EditUserListViewModel.ViewState.Content).data!!.id
        // The patron's local user id, used for the list calls below.
        val me = koin<GetLocalUserId>().execute()
        // The record page use case is run with the patron, the list and record 101. The detail
        // below must then hold one record.
        koin<UserRecordPageUseCase>().getRecordPage(me, list, "101").first()
        val detail = koin<UserListDetailViewModel>().apply { loadData(list) }
        // The detail must show the one record before the list is deleted behind it.
        TestServer.await { detail.records.value?.size == 1 }
        // The list is deleted on another device while it is open here; deleting its title then fails.
        koin<DeleteUserList>()(me, list).first()
        // Deleting record 101 from the list that is gone must fail on the server.
        detail.notifyDeleteItems(listOf(101), list)
        // The wait ends on either the error or the success toast, so a wrong success fails the
        // assertion below and does not time out.
        TestServer.await { detail.viewState.value.let { it == UserListDetailViewModel.ViewState.Error || it is UserListDetailViewModel.ViewState.ShowToastDeleteItemsFromList } }
        assertEquals(UserListDetailViewModel.ViewState.Error, detail.viewState.value)
    }

    /**
     * The app context wrapped in AppTheme lets the bound layouts resolve their theme attributes
     * when inflated outside an activity.
     */
    private fun inflater() = android.view.LayoutInflater.from(android.view.ContextThemeWrapper(App.getAppContext(), R.style.AppTheme))

    @Test
    fun theFavouritesScreenBindsBeforeItsViewModelIsSet() {
        // The layout is inflated with no lifecycle owner and no view model set.
        val binding = app.databinding2.FavoritesBinding.inflate(inflater(), null, false)
        // Running the bindings with every variable still null must not throw, and must leave
        // nothing pending.
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }

    /**
     * The large qualifier selects the layout that includes footerHeader, whose own binding is
     * checked below.
     */
    @Test @Config(qualifiers = "large")
    fun theTabletStatisticsScreenBindsItsTypeListWithIt() {
        val binding = app.databinding2.FragmentStatisticsBinding.inflate(inflater(), null, false)
        binding.executePendingBindings()
        // The included footer binding must have run together with its parent, not be left pending.
        assertFalse(binding.footerHeader.hasPendingBindings())
    }

    /**
     * Names of the methods called on the proxies made by screen(), in call order. The list is per
     * instance, so each test starts with it empty.
     */
    private val told = mutableListOf<String>()

    /**
     * Builds a dynamic proxy for interface T; T must be an interface for Proxy to accept it. Each
     * call adds its method name to told.
     */
    private inline fun <reified T> screen(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        told += m.name
        // Methods returning primitive boolean get false, since null could not be unboxed. Every
        // other method gets null, so a method returning any other primitive would fail when
        // called.
        if (m.returnType == java.lang.Boolean.TYPE) false else null } as T
}
