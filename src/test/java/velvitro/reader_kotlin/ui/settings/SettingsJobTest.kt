package velvitro.reader_kotlin.ui.settings

import app.util2.AppPreferences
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

    @Before fun signIn() = Patron.signIn()
    @After fun tearDown() = stopKoin()

    @Test
    fun settingsChangedAreTheOnesReadBack() {
        val downloads = GlobalContext.get().get<SettingsBookshelvesViewModel>()
        downloads.notifyWifiSwitchChanged(false)
        downloads.selectSizeDownload(3)
        TestServer.await { downloads.position.value != null }
        downloads.notifyOnResume()
        assertEquals(false to 3, downloads.onlyWifi.value to downloads.spinnerValue.value)

        // The theme switch restarts the app from the screen on show.
        val shown = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = GlobalContext.get().get<SettingsScreenViewModel>()
        screen.notifyScreenPowerOn(false)
        screen.notifyThemeChanged(true)
        TestServer.await { shown.isFinishing && AppPreferences.getInstance().isSettingsModeEnabled } // a signed-in splash also leaves for main
        val prefs = AppPreferences.getInstance()
        assertEquals(listOf(false, false, true), listOf(prefs.isDownloadOnlyWifi, prefs.isScreenPowerOn, prefs.isSettingsModeEnabled))
    }
}
