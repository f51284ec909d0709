/*
 * Exercises the account area of MainActivity, opened straight on its account menu item, against a
 * server the class starts once. Before each test the patron signs in afresh and the library
 * configuration is synced blocking; Koin is stopped after each test. The helpers work on the live
 * view tree: views flattens it depth first, texts keeps what visible TextViews show, and tap
 * clicks the nearest clickable ancestor of a visible text. kept reads the patron back from the
 * server, so assertions check stored data. Two tests need no server and only check the
 * notifications of the guests and account-menu adapters.
 */
package velvitro.reader_kotlin.ui.user

import domain.InvitationAction
import androidx.recyclerview.widget.RecyclerView
import user.adapters.InvitationAdapter
import user.adapters.AccountMenuAdapter
import account.GroupItem
import account.ItemKind
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.settings.network.PatronsConfigProvider
import app.util2.AppDirectories
import app.util2.AppPreferences
import es.velvitro.cra.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uimodel.InvitationUi
import velvitro.reader.base.view.App
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.main.model.network.response.AppConfig
import velvitro.reader.main.view.MainActivity
import velvitro.reader.picture.view.PictureAppCompatActivity
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel

/** J18: from the account screen the patron saves user data, a picture and a language, and lists invitations and groups. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    // The library's configuration in, as the login screen has it before the main screen opens.
    @Before fun signIn() { Patron.signInAfresh(); repository.LibraryRepository().sync().toBlocking().value() }
    /**
     * Koin refuses a second start while one is running, so each test ends with it stopped.
     */
    @After fun tearDown() = stopKoin()

    /**
     * The view itself comes first, and every parent comes before its children. For example, a
     * layout holding two TextViews gives the layout, then the first and then the second TextView.
     * Index lookups such as the third EditText below depend on this order.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
    /**
     * isShown holds only when the view and all its ancestors are visible and attached, so hidden
     * screens add nothing. An EditText is a TextView, so field contents appear in the list too.
     */
    private fun texts(screen: Activity) = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    /**
     * The walk starts at the first visible TextView whose text equals the given one and climbs
     * through parents that are Views. The first of them with a click listener, possibly the
     * TextView itself, gets the click. With no such text, or no listener on the path, first throws
     * NoSuchElementException.
     */
    private fun tap(screen: Activity, text: String) = generateSequence(views(screen.window.decorView).first { it is TextView && it.isShown && it.text == text }) { it.parent as? View }
        .first { it.hasOnClickListeners() }.performClick()
    /** The patron as the server keeps it. */
    private fun kept() = PatronsConfigProvider().createPatronsConfigService().getPatronsInfo(AppPreferences.getInstance().userId).toBlocking().value()

    @Test
    fun accountSavesDataPictureAndLanguageAndListsInvitationsAndGroups() {
        // The action and the bundle_menu_item_id extra open MainActivity directly on the account
        // view. setup runs create, start and resume, so the screen is visible.
        val account = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.account)).setup().get()
        TestServer.await { "Edit profile" in texts(account) }
        // The last access: its date and time, once.
        assertTrue(texts(account).toString(), texts(account).any { it.matches(Regex("Last access: [^-]+ - \\d\\d:\\d\\d")) })
        tap(account, "Edit profile")
        TestServer.await { account.findViewById<View>(R.id.user_data_save)?.isShown == true }
        // The phone is taken to be the third EditText in depth-first order inside
        // user_data_fields, so reordering the form's fields moves it.
        views(account.findViewById(R.id.user_data_fields)).filterIsInstance<EditText>()[2].setText("600000009")
        account.findViewById<View>(R.id.user_data_save).performClick()
        // kept() asks the server on every round, so the wait ends only once the phone has reached
        // the server, not just the screen.
        TestServer.await { kept().phone == "600000009" }
        assertEquals("600000009", kept().phone)

        // Picture: picked on the picture screen (which leaves it in the self-photo file), then uploaded.
        account.onBackPressed()
        TestServer.await { "Change photo" in texts(account) }
        tap(account, "Change photo")
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        options.listView.performItemClick(null, 0, 0)
        // Without a seed, generateSequence keeps taking started-for-result intents until one
        // targets PictureAppCompatActivity, dropping those before it. When the queue empties, the
        // null ends the sequence and first throws.
        val picking = generateSequence { shadowOf(account).nextStartedActivityForResult }.first { it.intent.component!!.className == PictureAppCompatActivity::class.java.name }
        AppDirectories.selfPhotoFile().apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        // RESULT_OK comes back with a null data Intent, so the account screen must find the
        // picture through the file written just above.
        shadowOf(account).receiveResult(picking.intent, Activity.RESULT_OK, null)
        TestServer.await { AppPreferences.getInstance().profileUser.contains("/files/avatar/") }
        val picture = kept().profilePictureUrl!!
        // Pairing lets one assertion report two facts: that the server's picture URL lies under
        // /files/avatar/, and that it equals the URL stored locally.
        assertEquals(true to picture, picture.contains("/files/avatar/") to AppPreferences.getInstance().profileUser)

        // Groups: the account menu offers them once loaded; the group screen lists the patron's group.
        TestServer.await { "Groups" in texts(account) }
        tap(account, "Groups")
        TestServer.await { "Lectores" in texts(account) }
        assertTrue(texts(account).toString(), "Lectores" in texts(account))

        // Invitations: one sent from the guests screen is then listed.
        account.onBackPressed()
        TestServer.await { "Guests" in texts(account) }
        tap(account, "Guests")
        TestServer.await { views(account.window.decorView).any { it is EditText && it.isShown } }
        views(account.window.decorView).first { it is EditText && it.isShown }.let { (it as EditText).setText("eva@example.org") }
        tap(account, "SEND")
        TestServer.await { ShadowToast.getTextOfLatestToast() == "Invitation sent" }
        // The view model comes from Koin's global context and is reloaded. Waiting for Idle makes
        // sure the adapter holds the reloaded list before it is read.
        val guests = GlobalContext.get().get<InvitationsViewModel>()
        guests.loadData()
        TestServer.await { guests.viewState.value == InvitationsViewModel.ViewState.Idle }
        // The cast to List<InvitationUi> only checks List, because generics are erased. A wrong
        // element type would fail later, at it.email.
        @Suppress("UNCHECKED_CAST")
        val listed = guests.adapter.javaClass.getDeclaredField("invitations").run { isAccessible = true; get(guests.adapter) } as List<InvitationUi>
        // Exactly one guest must be listed, so any invitation already on the server for this
        // patron breaks the assertion.
        assertEquals(listOf("eva@example.org"), listed.map { it.email })

        // Language: picked on the language screen, kept as the patron's locale.
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        tap(language, "English")
        TestServer.await { kept().locale == "en" }
        assertEquals("en" to "en", AppPreferences.getInstance().languageCode to kept().locale)
        // Back from it, the main screen opens on the settings, in the language picked.
        language.onBackPressed()
        // Started intents are drained until one names MainActivity, and that Intent, with its
        // extras, builds the new main screen.
        val back = generateSequence { shadowOf(language).nextStartedActivity }.first { it.component?.className == MainActivity::class.java.name }
        val settings = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
        TestServer.await { "Language of the app" in texts(settings) }
        assertTrue("Language of the app" in texts(settings))
    }

    @Test
    fun aTutorMailClearedIsNoLongerKept() {
        val account = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.account)).setup().get()
        TestServer.await { "Edit profile" in texts(account) }
        // A library whose patrons name their tutors.
        val config = AppPreferences.getInstance().configurationResponse
        // The private tutors flag is set on the stored configuration and written back before the
        // profile form opens, so the form shows the tutor email field.
        AppConfig::class.java.getDeclaredField("tutors").run { isAccessible = true; set(config, true) }
        AppPreferences.getInstance().setConfigurationResponse(config)
        tap(account, "Edit profile")
        TestServer.await { account.findViewById<View>(R.id.tutorEmail)?.isShown == true }
        // orEmpty counts a null list as empty, so a cleared list passes whether it is stored as
        // null or as an empty list.
        val tutors = { AppPreferences.getInstance().patronsTutors.orEmpty().map { it.tutorMail } }
        account.findViewById<EditText>(R.id.tutorEmail).setText("tutor@example.org")
        account.findViewById<View>(R.id.user_data_save).performClick()
        TestServer.await { tutors() == listOf("tutor@example.org") }
        // Saving the field empty must drop the tutor rather than keep an entry with an empty mail.
        account.findViewById<EditText>(R.id.tutorEmail).setText("")
        account.findViewById<View>(R.id.user_data_save).performClick()
        TestServer.await { tutors().isEmpty() }
        assertEquals(listOf<String>(), tutors())
    }

    @Test
    fun aSendThatCannotReachTheLibrarySaysTheInvitationWasNotSent() {
        val account = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.account)).setup().get()
        TestServer.await { "Guests" in texts(account) }
        tap(account, "Guests")
        TestServer.await { views(account.window.decorView).any { it is EditText && it.isShown } }
        views(account.window.decorView).first { it is EditText && it.isShown }.let { (it as EditText).setText("eva@example.org") }
        // The library's server is gone when the patron sends.
        TestServer.process.destroy(); TestServer.process.waitFor()
        // The finally block restarts the server even when the wait or the assertion fails, so the
        // remaining tests still have one.
        try {
            tap(account, "SEND")
            // mapNotNull skips dialogs without a message view, unlike a plain toString, which
            // would give "null".
            val said = { ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() } }
            TestServer.await { "The invitation could not be sent." in said() }
            assertTrue(said().toString(), "The invitation could not be sent." in said())
        } finally { TestServer.start() }
    }

    @Test
    fun theGuestsListReplacedByALongerOrShorterOneIsToldOfTheRowsAddedOrGone() {
        // What the list is told it holds, after two invitations, then three, then one.
        val guests = InvitationAdapter()
        // The count is rebuilt from notifications alone. For 2, 3 and then 1 invitations, ranged
        // updates must insert 2, insert 1 and remove 2. A full onChanged also passes, but an
        // item-changed notification or no notification leaves the count stale.
        var told = 0
        guests.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = guests.itemCount }
            override fun onItemRangeInserted(start: Int, count: Int) { told += count }
            override fun onItemRangeRemoved(start: Int, count: Int) { told -= count }
        })
        for (n in listOf(2, 3, 1)) {
            guests.setInvitations(List(n) { InvitationUi(it, "g$it@example.org", 0L, InvitationAction.New) })
            assertEquals(n, told)
        }
    }

    @Test
    fun aGuestWhoseRowWasNeverShownCanBeRemoved() {
        val guests = InvitationAdapter()
        val listed = List(2) { InvitationUi(it, "g$it@example.org", 0L, InvitationAction.New) }
        guests.setInvitations(listed)
        // No RecyclerView is attached and no row has been bound, so the removal must work without
        // a view holder for that row.
        guests.removeInvitation(listed[1])
        assertEquals(1, guests.itemCount)
    }

    @Test
    fun aGuestAddedAfterTheScreenTurnsCanBeSent() {
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.account)).setup()
        TestServer.await { "Guests" in texts(screen.get()) }
        tap(screen.get(), "Guests")
        // The fields are searched anew on each call, because after recreation the old views are
        // gone and screen.get() is the new activity.
        val fields = { views(screen.get().window.decorView).filter { it is EditText && it.isShown }.map { it as EditText } }
        TestServer.await { fields().size == 1 }
        try {
            // Three rows, one filled and sent; the phone turns and the list comes back with the one sent.
            tap(screen.get(), "Invite a guest"); tap(screen.get(), "Invite a guest")
            TestServer.await { fields().size == 3 }
            fields()[0].setText("eva@example.org")
            tap(screen.get(), "SEND")
            TestServer.await { ShadowToast.getTextOfLatestToast() == "Invitation sent" }
            // The controller destroys the activity and builds a new one. The next wait expects
            // only the sent guest's field, still holding its address.
            screen.recreate()
            TestServer.await { fields().map { it.text.toString() } == listOf("eva@example.org") }
            tap(screen.get(), "Invite a guest")
            TestServer.await { fields().size == 2 }
            fields()[1].setText("leo@example.org")
            tap(screen.get(), "SEND")
            // ShadowToast counts every toast of the test, so a count of 2 means the second send
            // also ended in a toast.
            TestServer.await { ShadowToast.shownToastCount() == 2 }
            assertEquals(2 to "Invitation sent", ShadowToast.shownToastCount() to ShadowToast.getTextOfLatestToast())
        } finally { TestServer.process.destroy(); TestServer.process.waitFor(); TestServer.start() } // a server without these guests
    }

    @Test
    fun theAccountMenuWithTheGroupsRowAddedOrGoneIsToldOfIt() {
        // What the menu list is told it holds: without groups, with them, without them again.
        val menu = AccountMenuAdapter()
        // This uses the same counting observer as the guests test. Going from 9 to 10 items and
        // back must be reported as one row inserted and then one removed, or as a full change.
        var told = 0
        menu.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = menu.itemCount }
            override fun onItemRangeInserted(start: Int, count: Int) { told += count }
            override fun onItemRangeRemoved(start: Int, count: Int) { told -= count }
        })
        for (n in listOf(9, 10, 9)) {
            menu.setItems(List(n) { GroupItem(it, 0, 0, ItemKind.Menu) })
            assertEquals(n, told)
        }
    }
}
