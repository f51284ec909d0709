/*
 * Robolectric tests that drive the patron's lists and favourites through the app's own screens,
 * against a test server started once for the whole class. Each case signs in afresh, builds
 * MainActivity with start(), and then alternates two steps: TestServer.await until some text is
 * shown, then a tap or menu action. The helpers views, texts and tap walk the live view tree, so
 * every check reads what is on screen. EditUserListActivity is opened for a result, so the request
 * is taken from main's shadow, the activity is built by hand, and its result is handed back with
 * receiveResult.
 */
package velvitro.reader_kotlin.ui.lists

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import app.analytics3.ScreenType
import app.userlists.UserListsUi
import dorrotro.SelectCoverDialogFragment
import dorrotro.UserListDetailFragment
import app.reader.panel.SecondaryPanelFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import es.velvitro.cra.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import velvitro.reader.base.view.App
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.main.view.MainActivity
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.SelectableCircle
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity

/** J15: from the main screen's lists tab the patron makes a list, fills it from two titles' pages, opens and deletes it; hearts a title and follows a reader's list. */
@RunWith(RobolectricTestRunner::class)
class UserListJobTest {

    /**
     * The server is started before the first case and its process destroyed after the last, so all
     * cases share it and the data they leave on it.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    // Each test is a new start of the app.
    @Before fun signIn() = Patron.signInAfresh()
    /**
     * Koin's global context is stopped after each case, so the next case's app start begins with
     * none of this case's definitions.
     */
    @After fun tearDown() = stopKoin()

    /**
     * Flattens the tree depth-first, each parent before its children in child-index order. For
     * example, a group holding two TextViews gives [group, text0, text1]; a plain view gives just
     * itself.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
    /**
     * Only TextViews that are shown count, meaning the view and every ancestor are visible and
     * attached. Buttons and EditTexts are TextViews too, so their labels are included, in tree
     * order.
     */
    private fun texts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    /**
     * Finds the first shown TextView whose text equals the given string exactly, then climbs its
     * parents to the first clickable view and clicks it. It throws if no such text is shown or no
     * ancestor is clickable; the climb ends where the parent is no longer a View.
     */
    private fun tap(root: View, text: String) = generateSequence(views(root).first { it is TextView && it.isShown && it.text == text }) { it.parent as? View }
        .first { it.isClickable }.performClick()
    /**
     * The decor view of the last dialog shown; a dialog must already have been shown, or the
     * window dereference fails.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView
    private fun Activity.menu(): Menu = findViewById<Toolbar>(R.id.toolbar).menu
    /** Taps the toolbar's item once the screen shown has put it there. */
    private fun menuTap(id: Int) {
        // Items arrive on the toolbar only after a screen adds them, so a missing item is waited
        // for rather than treated as a failure; performIdentifierAction with flags 0 then runs the
        // item's action as a selection would.
        TestServer.await { main.menu().findItem(id) != null }
        main.menu().performIdentifierAction(id, 0)
    }

    /**
     * Both are set by start(); any helper that reads them before that call throws.
     */
    private lateinit var main: MainActivity
    private lateinit var home: SecondaryPanelFragment

    private fun start() {
        // setup() takes the activity through create, start, resume and visible, with the signed-in
        // action on its intent.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java).setAction("action_user_logged")).setup().get()
        // "Novedades" being shown is the sign that the home has loaded; only after that is the
        // container's fragment read, and a different fragment type there fails the cast.
        TestServer.await { "Novedades" in texts(main.window.decorView) }
        home = main.supportFragmentManager.findFragmentById(R.id.view_container) as SecondaryPanelFragment
    }

    /** A title's page opened from the home, once its detail came. */
    private fun openTitle(id: String, title: String) {
        home.showRecordById(id, ScreenType.CATALOG)
        TestServer.await { title in texts(main.window.decorView) }
    }
    /** Each title's page: its menu's "add to a list", the list picked in the sheet, and Back. */
    private fun addToList(list: String, vararg titles: Pair<String, String>) {
        // Pairs are (record id, title shown on its page); each title goes through the full open,
        // add, pick and Back cycle before the next one starts.
        for ((id, title) in titles) {
            openTitle(id, title)
            menuTap(R.id.action_add_list)
            // The wait needs both a showing dialog and the list's name inside it, because the
            // sheet can appear before its lists are loaded.
            TestServer.await { ShadowDialog.getLatestDialog()?.isShowing == true && list in texts(dialog()) }
            tap(dialog(), list)
            TestServer.await { ShadowToast.getTextOfLatestToast() == "Added to the list" }
            // The toast is cleared so the next title's wait cannot pass on this title's "Added to
            // the list".
            ShadowToast.reset()
            main.onBackPressed()
        }
    }

    @Test
    fun aListIsMadeFilledFromTwoTitlesOpenedAndDeleted() {
        start()
        // The switch is turned on here, which is why "Public" is expected on the list's page
        // further on.
        newList("Para el verano", switchedOn = true)
        addToList("Para el verano", "101" to "El jardín de los senderos", "102" to "Cocina de temporada")

        menuTap(R.id.nav_lists)
        // "2 items" follows from the two titles added above.
        TestServer.await { "2 items" in texts(main.window.decorView) }
        tap(main.window.decorView, "Para el verano")
        TestServer.await { "Cocina de temporada" in texts(main.window.decorView) && "Public" in texts(main.window.decorView) }
        menuTap(R.id.ic_menu_options)
        TestServer.await { "Delete list" in texts(dialog()) }
        tap(dialog(), "Delete list")
        // The delete confirmation's own button is looked up by its label among the dialog's views
        // and clicked directly.
        views(dialog()).first { it is Button && it.text == "Delete" }.performClick()
        // Waiting for both the toast and the name disappearing keeps the asserts below from racing
        // the list's reload.
        TestServer.await { ShadowToast.getTextOfLatestToast() == "List deleted" && "Para el verano" !in texts(main.window.decorView) }
        assertEquals("List deleted", ShadowToast.getTextOfLatestToast())
        assertTrue(texts(main.window.decorView).toString(), "Para el verano" !in texts(main.window.decorView))
    }

    @Test
    fun aHeartedTitleIsAFavouriteAndAReadersListIsFollowed() {
        start()
        openTitle("101", "El jardín de los senderos")
        menuTap(R.id.action_favorite)
        TestServer.await { ShadowToast.getTextOfLatestToast() != null }
        main.onBackPressed()

        // A reader's public list, among the home's collections.
        views(main.window.decorView).filterIsInstance<RecyclerView>().first { (it.adapter?.itemCount ?: 0) >= 5 }.run {
            scrollToPosition(adapter!!.itemCount - 1)
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        TestServer.await { "Clásicos de Luis" in texts(main.window.decorView) }
        tap(main.window.decorView, "Clásicos de Luis")
        TestServer.await { main.menu().findItem(R.id.ic_menu_un_followed) != null }
        // The follow item is clicked through its action view rather than through
        // performIdentifierAction.
        main.menu().findItem(R.id.ic_menu_un_followed).actionView!!.performClick()
        TestServer.await { ShadowToast.getTextOfLatestToast() == "You follow this list" }
        main.onBackPressed()

        menuTap(R.id.nav_lists)
        // "1 item" is the favourites count after the single heart given above.
        TestServer.await { "1 item" in texts(main.window.decorView) }
        assertTrue(texts(main.window.decorView).toString(), "El jardín de los senderos" in texts(main.window.decorView))
        tap(main.window.decorView, "Following")
        TestServer.await { "Clásicos de Luis" in texts(main.window.decorView) }
        assertTrue("Clásicos de Luis" in texts(main.window.decorView))
    }

    @Test
    fun oneOfTwoFavouritesIsDeletedThenAllAre() {
        start()
        // Each title is hearted and its toast cleared before the next one, so the second wait
        // cannot pass on the first toast.
        for ((id, title) in listOf("103" to "Historia del mar", "104" to "Poemas del alba")) {
            openTitle(id, title)
            menuTap(R.id.action_favorite)
            TestServer.await { ShadowToast.getTextOfLatestToast() != null }
            ShadowToast.reset()
            main.onBackPressed()
        }
        menuTap(R.id.nav_lists)
        TestServer.await { "Favourites" in texts(main.window.decorView) }
        tap(main.window.decorView, "Favourites")
        TestServer.await { main.menu().findItem(R.id.ic_menu_options) != null && "Poemas del alba" in texts(main.window.decorView) }

        // Options, Select, the newer title picked and deleted: the older one stays.
        menuTap(R.id.ic_menu_options)
        TestServer.await { "Select" in texts(dialog()) }
        tap(dialog(), "Select")
        // "0 titles selected" marks selection mode as entered, before any title is picked.
        TestServer.await { "0 titles selected" in texts(main.window.decorView) && "Poemas del alba" in texts(main.window.decorView) }
        tap(main.window.decorView, "Poemas del alba")
        // The delete action is found by id among the views that are shown, then confirmed with
        // Accept in the dialog.
        views(main.window.decorView).first { it.id == R.id.action_delete && it.isShown }.performClick()
        views(dialog()).first { it is Button && it.text == "Accept" }.performClick()
        // The wait ends as soon as either title has gone; the assert then requires that exactly
        // the newer one went. For example, ["Historia del mar"] passes, while an empty list fails.
        TestServer.await { "Poemas del alba" !in texts(main.window.decorView) || "Historia del mar" !in texts(main.window.decorView) }
        assertEquals(listOf("Historia del mar"), texts(main.window.decorView).filter { it == "Historia del mar" || it == "Poemas del alba" })

        // Options, Delete all: the favourites are empty, with no error; the count, the empty message
        // and the button with its word stand one below the other.
        menuTap(R.id.ic_menu_options)
        TestServer.await { "Delete all" in texts(dialog()) }
        tap(dialog(), "Delete all")
        views(dialog()).first { it is Button && it.text == "Accept" }.performClick()
        // The wait also ends on the error dialog, so a failed delete shows up in the assert below
        // instead of as a timeout.
        TestServer.await { "You have no favourites yet." in texts(main.window.decorView) || "Something went wrong. Please try again." in texts(dialog()) }
        assertTrue(texts(dialog()).toString(), "Something went wrong. Please try again." !in texts(dialog()))
        // Each entry is the on-screen y of the first shown TextView with that text, taken from
        // index 1 of getLocationOnScreen.
        val tops = listOf("0 items", "You have no favourites yet.", "Add to favourites").map { t -> IntArray(2).also { views(main.window.decorView).first { v -> v is TextView && v.isShown && v.text == t }.getLocationOnScreen(it) }[1] }
        // This holds only when the tops rise strictly. For example, [120, 300, 410] passes; [120,
        // 120, 410] fails through distinct(); [300, 120, 410] fails through sorted().
        assertEquals(tops.sorted().distinct(), tops)
    }

    @Test
    fun aCoverPickedAfterTheScreenTurnedIsKept() {
        start()
        newList("Cubiertas")
        addToList("Cubiertas", "102" to "Cocina de temporada", "105" to "Guía de astronomía")

        // The list's Options, Edit list, its cover button: the picker shows, and the screen turns.
        menuTap(R.id.nav_lists)
        TestServer.await { "2 items" in texts(main.window.decorView) }
        tap(main.window.decorView, "Cubiertas")
        // The list's options offer Edit list once its detail came.
        TestServer.await { "Guía de astronomía" in texts(main.window.decorView) }
        menuTap(R.id.ic_menu_options)
        TestServer.await { "Edit list" in texts(dialog()) }
        tap(dialog(), "Edit list")
        // The shadow's queue of activities started for a result is drained until the edit screen's
        // request appears; the sequence ends at the first null, so first() throws if the request
        // never came.
        val request = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.component!!.className == EditUserListActivity::class.java.name }
        // The controller is kept, not just its activity, because recreate() is called on it below.
        val screen = Robolectric.buildActivity(EditUserListActivity::class.java, request.intent).setup()
        views(screen.get().window.decorView).first { it is ImageButton && it.contentDescription == "Edit list" }.performClick()
        // The picker is looked up again on every call, because recreate() replaces the activity
        // and its fragment manager.
        val picker = { screen.get().supportFragmentManager.findFragmentByTag(SelectCoverDialogFragment::class.java.name) as DialogFragment? }
        TestServer.await { picker()?.dialog?.isShowing == true }
        // recreate() stands for the screen turning: the activity is destroyed and built again with
        // its saved state.
        screen.recreate()
        TestServer.await { picker()?.dialog?.isShowing == true && "Guía de astronomía" in texts(picker()!!.dialog!!.window!!.decorView) }

        // The second cover picked and saved (the picker's lower button): the picker closes and the list keeps that cover.
        tap(picker()!!.dialog!!.window!!.decorView, "Guía de astronomía")
        // The picker's ButtonViews are taken in tree order, so index 1 is the second one found.
        views(picker()!!.dialog!!.window!!.decorView).filterIsInstance<ButtonView>()[1].performClick()
        // After the picker is dismissed, its tag no longer finds a fragment, so null marks it as
        // closed.
        TestServer.await { picker() == null }
        assertEquals(null, picker())
        tap(screen.get().window.decorView, "SAVE")
        TestServer.await { screen.get().isFinishing }
        // The titles were added in the order Cocina (index 0), Guía (index 1), so picking Guía is
        // expected to come back as index 1 in the screen's result.
        assertEquals(1, shadowOf(screen.get()).resultIntent.getParcelableExtra<UserListsUi>("key_arg_refresh_list")!!.selectedCoverIdx)
    }

    @Test
    fun theListsTabIsNotLeftLoadingAfterAddToFavouritesOpensTheSearch() {
        start()
        menuTap(R.id.nav_lists)
        TestServer.await { "Add to favourites" in texts(main.window.decorView) }
        tap(main.window.decorView, "Add to favourites")
        // The button's text disappearing shows the tap has left the lists tab.
        TestServer.await { "Add to favourites" !in texts(main.window.decorView) }
        main.onBackPressed()
        TestServer.await { "Add to favourites" in texts(main.window.decorView) }
        // No loading view may still be shown once the tab is back.
        assertTrue(views(main.window.decorView).none { it.id == R.id.loading_view && it.isShown })
    }

    /** A list made from the lists tab's add button (its one switch on if asked), saved, and the tab left with Back. */
    private fun newList(name: String, switchedOn: Boolean = false) {
        menuTap(R.id.nav_lists)
        // The wait needs the empty-lists message, so the patron must have no lists when this
        // helper is called.
        TestServer.await { "You have not made any lists yet." in texts(main.window.decorView) }
        views(main.window.decorView).first { it is FloatingActionButton && it.isShown }.performClick()
        val request = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.component!!.className == EditUserListActivity::class.java.name }
        val edit = Robolectric.buildActivity(EditUserListActivity::class.java, request.intent).setup().get()
        // The first EditText in tree order is taken to be the name field.
        views(edit.window.decorView).filterIsInstance<EditText>()[0].setText(name)
        // single() throws unless the screen has exactly one switch.
        views(edit.window.decorView).filterIsInstance<SwitchCompat>().single().isChecked = switchedOn
        tap(edit.window.decorView, "SAVE")
        TestServer.await { edit.isFinishing }
        // main and the edit screen are built separately, so the edit screen's result code and
        // intent are delivered to main by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        TestServer.await { name in texts(main.window.decorView) }
        main.onBackPressed()
    }

    /**
     * Looks for UserListDetailFragment among the child fragments of each top-level fragment; it
     * returns null when none is attached.
     */
    private fun detail() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<UserListDetailFragment>().firstOrNull()?.view
    /** A list "Portadas n" (the class's server keeps each case's lists) made from the lists tab, filled from the first n titles' pages, then opened until its covers show. */
    private fun portadas(n: Int) {
        newList("Portadas $n")
        // Record ids 101 to 100+n are zipped with fifteen titles. zip stops at the shorter side,
        // so n = 10 gives ids 101 to 110 with the first ten titles, and any n above 15 still gives
        // fifteen pairs.
        addToList("Portadas $n", *(101..100 + n).zip(listOf("El jardín de los senderos", "Cocina de temporada", "Historia del mar", "Poemas del alba", "Guía de astronomía",
                "Manual de jardinería", "La voz del bosque", "Aprende inglés escuchando", "Documental: los ríos", "Curso de dibujo", "Hemeroteca digital",
                "Cuentos para dormir", "Don Quijote de la Mancha", "Pódcast de la biblioteca", "El faro del norte")).map { (id, title) -> "$id" to title }.toTypedArray())
        menuTap(R.id.nav_lists)
        // The wait needs the count to match n, for example "15 items" for portadas(15).
        TestServer.await { "$n items" in texts(main.window.decorView) }
        tap(main.window.decorView, "Portadas $n")
        // The wait passes once the detail's grid has at least one child laid out.
        TestServer.await { detail()?.let { d -> views(d).any { it.id == R.id.rvList && (it as RecyclerView).childCount > 0 } } == true }
    }

    @Test
    fun aListJumpedToItsEndShowsTheCircleOfEachCoverWhenSelecting() {
        start()
        portadas(15)
        // Nine covers show; the grid jumps to its last, past covers never laid out.
        val grid = views(detail()!!).first { it.id == R.id.rvList } as RecyclerView
        grid.run {
            // Position 14 is the last of the fifteen titles; the grid is then measured and laid
            // out by hand so the jump takes effect at once.
            scrollToPosition(14)
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        menuTap(R.id.ic_menu_options)
        TestServer.await { "Select" in texts(dialog()) }
        tap(dialog(), "Select")
        // For each child the grid currently holds, this reads the visibility of the first
        // SelectableCircle inside it.
        val circles = { (0 until grid.childCount).map { i -> views(grid.getChildAt(i)).first { it is SelectableCircle }.visibility } }
        TestServer.await { View.VISIBLE in circles() }
        // All children must show their circle, not only the one that ended the wait above.
        assertEquals(List(grid.childCount) { View.VISIBLE }, circles())
    }

    @Test
    fun theLastCoverPickedIsMovedToTheSecondWhenThePickerOpensAgain() {
        start()
        // Ten titles: the picker shows nine covers at first, so the last is not laid out.
        portadas(10)
        menuTap(R.id.ic_menu_options)
        TestServer.await { "Edit list" in texts(dialog()) }
        tap(dialog(), "Edit list")
        val editing = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.component!!.className == EditUserListActivity::class.java.name }
        val edit = Robolectric.buildActivity(EditUserListActivity::class.java, editing.intent).setup().get()
        // A shown AppCompatImageButton whose parent is not the Toolbar, which leaves out the
        // toolbar's own image buttons.
        val changeCover = { v: View -> v is AppCompatImageButton && v.isShown && v.parent !is Toolbar }
        // Each call taps the cover button, waits for a showing dialog whose grid has children, and
        // returns that grid, so every call opens the picker again.
        fun picker(): RecyclerView {
            TestServer.await { views(edit.window.decorView).any(changeCover) }
            views(edit.window.decorView).first(changeCover).performClick()
            TestServer.await { ShadowDialog.getLatestDialog()?.isShowing == true && views(dialog()).any { it.id == R.id.rvList && (it as RecyclerView).childCount > 0 } }
            return views(dialog()).first { it.id == R.id.rvList } as RecyclerView
        }
        // The last cover picked, the grid scrolled to it, and saved (the second of the two buttons);
        // then the picker again, and the second cover picked.
        picker().run {
            scrollToPosition(9)
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
            // Adapter position 9 is the tenth and last cover; its holder exists only because of
            // the layout just above.
            findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        }
        // The second ButtonView in tree order saves the pick and closes the dialog before picker()
        // opens it again.
        views(dialog()).filterIsInstance<ButtonView>()[1].performClick()
        picker().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Exactly one record, at position 1, is expected as selected after the second pick.
        assertEquals(listOf(1), views(dialog()).filterIsInstance<RecyclerRecordsView>().single().getSelectedRecords())
    }
}
