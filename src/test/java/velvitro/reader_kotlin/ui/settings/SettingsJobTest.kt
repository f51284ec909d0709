/*
 * Robolectric tests that change settings through their view models or their screens, then check
 * what AppPreferences and a rebuilt screen read back. View models come from Koin's global context,
 * and screens are built as MainActivity with a menu-id action. The restart case clears three
 * singletons' static instance fields by reflection, so they are created again from stored state.
 */
package velvitro.reader_kotlin.ui.settings

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.util2.AppPreferences
import es.velvitro.cra.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.base.view.App
import velvitro.reader.base.view.AppDatabase
import app.core.http.RetrofitClient
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/** J18: the signed-in patron changes settings on the settings screens and the app reads them back. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    // Each test is a new start of the app.
    @Before fun signIn() = Patron.signInAfresh()
    /**
     * Koin is stopped after each case, so GlobalContext lookups in the next case see only that
     * case's start.
     */
    @After fun tearDown() = stopKoin()

    @Test
    fun settingsChangedAreTheOnesReadBack() {
        // The view model is taken from Koin's global context, not from a screen.
        val downloads = GlobalContext.get().get<SettingsBookshelvesViewModel>()
        downloads.notifyWifiSwitchChanged(false)
        downloads.selectSizeDownload(3)
        // A non-null position is the sign that the size change has been handled, before
        // notifyOnResume reloads the values that are compared next.
        TestServer.await { downloads.position.value != null }
        downloads.notifyOnResume()
        // The pair compares the Wi-Fi flag and the selected size together: (false, 3) is expected.
        assertEquals(false to 3, downloads.onlyWifi.value to downloads.spinnerValue.value)

        // The theme switch restarts the app from the screen on show.
        val shown = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = GlobalContext.get().get<SettingsScreenViewModel>()
        screen.notifyScreenPowerOn(false)
        screen.notifyThemeChanged(true)
        TestServer.await { shown.isFinishing && AppPreferences.getInstance().isSettingsModeEnabled } // a signed-in splash also leaves for main
        val prefs = AppPreferences.getInstance()
        // The three stored flags, in order: download over Wi-Fi only, screen kept on, and the
        // theme's settings mode.
        assertEquals(listOf(false, false, true), listOf(prefs.isDownloadOnlyWifi, prefs.isScreenPowerOn, prefs.isSettingsModeEnabled))
    }

    @Test
    fun theThemeSwitchedOverTheHomeScreenMakesItAgain() {
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java).setAction("action_user_logged")).setup()
        // The catalog fragment's view existing marks the home as loaded before More is tapped.
        TestServer.await { home.get().supportFragmentManager.findFragmentByTag("app.catalog.banner.CatalogFragment")?.view != null }
        home.get().findViewById<View>(R.id.nav_more).performClick() // More's settings row opens the settings over it
        // The settings screen is built as its own MainActivity, opened by menu id.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.settings)).setup().get()
        TestServer.await { main.findViewById<View>(R.id.item_row_screen)?.isShown == true }
        main.findViewById<View>(R.id.item_row_screen).performClick()
        TestServer.await { main.findViewById<View>(R.id.accept_screen_theme)?.isShown == true }
        val before = home.get()
        main.findViewById<View>(R.id.accept_screen_theme).performClick()
        // The home controller's activity being a different instance shows that the home was made
        // again.
        TestServer.await { home.get() !== before }
        assertEquals(true, home.get() !== before && AppPreferences.getInstance().isSettingsModeEnabled)
    }

    /** More's settings row, then the settings' Holds row: its switch, once loaded. */
    private fun holdsSwitch(): SwitchCompat {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java)
            .setAction("action_load_view_by_menu_id").putExtra("bundle_menu_item_id", R.id.settings)).setup().get()
        TestServer.await { main.findViewById<View>(R.id.item_row_hold)?.isShown == true }
        main.findViewById<View>(R.id.item_row_hold).performClick()
        // The wait also needs the loading view hidden, so the switch read afterwards has its
        // loaded state.
        TestServer.await { main.findViewById<View>(R.id.accept_hold_switch)?.isShown == true && !main.findViewById<View>(R.id.loading_view).isShown }
        return main.findViewById(R.id.accept_hold_switch)
    }

    @Test
    fun theHoldsSettingChangedOnItsScreenIsStillSetAfterARestart() {
        val switch = holdsSwitch()
        val before = switch.isChecked
        // Whatever the switch started at, one click must flip the stored preference.
        switch.performClick()
        TestServer.await { AppPreferences.getInstance().isAutoAcceptHolds != before }
        // A restart: the process's singletons go, the signed-in patron's preferences stay.
        for (c in listOf(AppPreferences::class.java, RetrofitClient::class.java, AppDatabase::class.java))
            // Each class's static instance field is set to null (the receiver is null because the
            // field is static), so their next use builds new instances.
            c.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        // Opening the screen again must show the flipped value.
        assertEquals(!before, holdsSwitch().isChecked)
    }
}
