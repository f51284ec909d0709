package bookshelf

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import app.lastmedia.network.LastMediaServiceProvider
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
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import velvitro.reader.logIn.Patron
import velvitro.reader.logIn.TestServer
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.media.view.service.MediaPlayerService

/** J12: a title borrowed by the signed-in patron opens from the bookshelf in the media player, which plays, pauses, seeks and sends its position. */
@RunWith(RobolectricTestRunner::class)
class PlayMediaJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signInAfresh()
    @After fun tearDown() = stopKoin()

    /** Opens the player screen as Android does (bound to its media service, which gets what the screen starts) and lets it play. */
    private fun play(intent: Intent): ActivityController<ExoPlayerActivity> {
        assertEquals(ExoPlayerActivity::class.java.name, intent.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaPlayerService::class.java), service.onBind(null))
        val player = Robolectric.buildActivity(ExoPlayerActivity::class.java, intent).setup()
        generateSequence { shadowOf(app).nextStartedService }.forEach { service.onStartCommand(it, 0, 1) }
        TestServer.await { player.get().position > 0 }
        return player
    }

    @Test
    fun borrowedVideoPlaysInTheMediaPlayer() {
        val screen = play(Patron.borrowAndOpen("109", "VIDEO_OCS")).get()
        assertTrue(screen.position > 0)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.player_view).visibility)
    }

    @Test
    fun borrowedAudiobookPlaysPausesSeeksAndSendsItsPosition() {
        val player = play(Patron.borrowAndOpen("107", "AUDIO_OCS"))
        val screen = player.get()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.player_view).visibility)
        val controls = screen.findViewById<View>(R.id.player_controller)
        controls.findViewById<View>(R.id.exo_play).performClick()
        val bar = controls.findViewById<SeekBar>(R.id.player_progress).apply { progress = 50 }
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        // Paused, the player stays where the seek put it.
        assertEquals(1000L, screen.position)
        player.pause().stop().destroy()
        val sent = LastMediaServiceProvider().createLastMediaService().getLastMedia("107", AppPreferences.getInstance().userId).toBlocking().value()
        assertEquals(1L, sent.position)
    }
}
