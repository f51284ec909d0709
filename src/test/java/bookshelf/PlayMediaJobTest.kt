package bookshelf

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBookshelfBinding
import app.download4.DownloadRecordState
import app.model2.Product
import app.cache.CacheDataSourceFactory
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import app.statistics.api.RecordRepository
import app.util2.AppDirectories
import app.lastmedia.network.LastMediaServiceProvider
import app.data.SessionStore
import app.util2.AppPreferences
import es.velvitro.cra.R
import events.EventBus
import io.audioengine.mobile.AudioEngine
import loan.ui.LoanUi
import openmanager.NubePlayerOpener
import ui.bookshelf.adapter.BookshelfAdapter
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
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import velvitro.reader.logIn.Patron
import velvitro.reader.base.view.App
import velvitro.reader.logIn.TestServer
import velvitro.reader.main.view.MainActivity
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.media.view.service.MediaPlayerService
import velvitro.reader.media.view.widgets.BookmarkDialogFragment
import velvitro.reader.media.view.widgets.PlayerController
import velvitro.reader.quanerel.view.QuanerelActivity
import velvitro.reader_kotlin.utils.openmanager.view.nubeplayer.NubePlayerActivity
import java.io.File
import java.util.concurrent.TimeUnit

/** J12: a title borrowed by the signed-in patron opens from the bookshelf in the media player, which plays, pauses, seeks, sends its position and keeps its bookmarks (cue points) on the server; downloaded from its row, it plays the stored copy. */
@RunWith(RobolectricTestRunner::class)
class PlayMediaJobTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = TestServer.start()
        @AfterClass @JvmStatic fun stopServer() = TestServer.process.destroy()
    }

    @Before fun signIn() = Patron.signInAfresh()
    @After fun tearDown() = stopKoin()

    /** The media the player screens handed their service to play. */
    private val played = mutableListOf<String?>()

    /** Opens the player screen the intent names as Android does (bound to its media service, which gets what the screen starts). */
    private fun <T : Activity> open(intent: Intent, screen: Class<T>): ActivityController<T> {
        assertEquals(screen.name, intent.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaPlayerService::class.java), service.onBind(null))
        val player = Robolectric.buildActivity(screen, intent).setup()
        generateSequence { shadowOf(app).nextStartedService }.forEach { played += it.getStringExtra("media_player_service_uri"); service.onStartCommand(it, 0, 1) }
        // ButterKnife re-enables clicks from a posted task, which a test that ended right after a click leaves undone.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        return player
    }

    /** Opens the media player and lets it play. */
    private fun play(intent: Intent) = open(intent, ExoPlayerActivity::class.java).also { player -> TestServer.await { player.get().position > 0 } }

    /** Pauses with the player's play button and drags its progress bar to the middle (1 s of the 2 s title). */
    private fun pauseAndSeekToHalf(screen: ExoPlayerActivity) {
        val controls = screen.findViewById<View>(R.id.player_controller)
        controls.findViewById<View>(R.id.exo_play).performClick()
        val bar = controls.findViewById<SeekBar>(R.id.player_progress).apply { progress = 50 }
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
    }

    /** The position (in seconds) the server keeps for the title and the signed-in patron is [seconds], once the player's call has come (its start sent one of its own before). */
    private fun assertSentPosition(seconds: Long, recordId: String) {
        val service = LastMediaServiceProvider().createLastMediaService()
        val sent = { service.getLastMedia(recordId, AppPreferences.getInstance().userId).toBlocking().value().position }
        TestServer.await { sent() == seconds }
        assertEquals(seconds, sent())
    }

    @Test @Config(qualifiers = "w411dp-h731dp")
    fun borrowedVideoPlaysPausesSeeksAndReopensWhereItWasLeft() {
        val open = Patron.borrowAndOpen("109")
        val player = play(open)
        val screen = player.get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.player_view).visibility)
        assertTrue(screen.findViewById<View>(R.id.player_view).height > 0) // on a phone's screen the picture has room above the controls
        pauseAndSeekToHalf(screen)
        // Paused, the player stays where the seek put it.
        assertEquals(1000L, screen.position)
        player.pause().stop().destroy()
        assertSentPosition(1L, "109")
        // Opened again, the video goes on from the kept position.
        assertTrue(play(open).get().position >= 1000)
    }

    @Test
    fun borrowedAudiobookPlaysPausesSeeksAndSendsItsPosition() {
        val player = play(Patron.borrowAndOpen("107"))
        val screen = player.get()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.player_view).visibility)
        pauseAndSeekToHalf(screen)
        assertEquals(1000L, screen.position)
        player.pause().stop().destroy()
        assertSentPosition(1L, "107")
    }

    @Test
    fun twoSourcesOfTheMediaCacheOpenAtOnceEachReadTheirOwnFile() {
        val app = RuntimeEnvironment.getApplication()
        val files = listOf("first", "second").map { File(app.filesDir, "$it.txt").apply { writeText(it) } }
        val factory = CacheDataSourceFactory(app, FileDataSource.Factory(), FileDataSource.Factory(), 1_000_000, 1_000_000)
        val sources = files.map { f -> factory.createDataSource().apply { open(DataSpec(Uri.fromFile(f))) } }
        assertEquals(listOf("first", "second"), sources.map { s -> ByteArray(16).let { String(it, 0, s.read(it, 0, 16)) } })
    }

    @Test
    fun anAudiobookAndAVideoDownloadFromTheirRowsDownloadImageAndPlayTheStoredCopy() {
        listOf("107", "109").forEach { RecordRepository().loadDeposit(Product(it), null, null) }
        TestServer.await { listOf("107", "109").all { App.getDatabase().loanDao().findByResourceId(it) != null } }
        // My bookshelf on Wi-Fi: each row's Download image fetches the title's parts (3 chapters of 107, 109's one) into the app's storage.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(App.getAppContext(), MainActivity::class.java).setAction("action_user_logged")).setup().get()
        shadowOf(main).clickMenuItem(R.id.nav_library)
        // The rows are tall: the list is laid out long enough to hold both (as the patron scrolls to each).
        fun shelf(v: View): RecyclerView? = (v as? RecyclerView)?.takeIf { it.adapter is BookshelfAdapter } ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { shelf(it) }
        fun row(id: String) = shelf(main.window.decorView)?.run { measure(0, 0); layout(0, 0, 480, 4000); children.firstOrNull { (it.tag as LoanUi).recordId == id } }
        fun parts(dir: File) = dir.listFiles().orEmpty().filter { it.length() > 0 }.map { it.name }.sorted()
        TestServer.await { row("107") != null && row("109") != null }
        for (id in listOf("107", "109")) {
            DataBindingUtil.findBinding<ItemBookshelfBinding>(row(id)!!)!!.coverImage.performClick()
            TestServer.await { (row(id)!!.tag as LoanUi).downloadStateUi is DownloadRecordState.Done }
        }
        val audio = File(AppDirectories.audioDir(), "107")
        TestServer.await { parts(audio).size == 3 }
        assertEquals(listOf("107-Capitulo-1", "107-Capitulo-2", "107-Capitulo-3"), parts(audio))
        assertEquals(listOf("109-Capitulo-1"), parts(File(AppDirectories.videoDir(), "109")))
        assertTrue(listOf("107", "109").all { (row(it)!!.tag as LoanUi).downloadStateUi is DownloadRecordState.Done })
        // A tap on the row plays the stored copy, not the server's (the onboarding the home started first passed by).
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        DataBindingUtil.findBinding<ItemBookshelfBinding>(row("107")!!)!!.layoutCover.performClick()
        val player = play(Patron.next(main)!!)
        assertEquals(File(audio, "107-Capitulo-1").path, played.last())
        assertTrue(player.get().position > 0)
    }

    @Test
    fun aBookmarkMadeInThePlayerIsKeptOnTheServerListedAndDeleted() {
        val screen = play(Patron.borrowAndOpen("108")).get()
        screen.findViewById<View>(R.id.player_content_controller).findViewById<View>(R.id.bookmark).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.findFragmentByTag(BookmarkDialogFragment::class.java.name)!!.requireView()
        dialog.findViewById<EditText>(R.id.edt_name).setText("Final")
        dialog.findViewById<View>(R.id.save_bookmark_button).performClick()
        val service = LastMediaServiceProvider().createLastMediaService()
        val cues = { service.getBookmarkMedia("108", AppPreferences.getInstance().userId).toBlocking().value() }
        TestServer.await { cues().isNotEmpty() }
        assertEquals(listOf("Final"), cues().map { it.title })
        // The player's bookmark list shows it; its delete button takes it off the server.
        ShadowLooper.idleMainLooper()
        screen.findViewById<View>(R.id.show_bookmark).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.content_recycler_view)
        TestServer.await { list.adapter!!.itemCount > 0 }
        ShadowLooper.idleMainLooper()
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bookmark_delete).performClick()
        TestServer.await { cues().isEmpty() }
        assertEquals(emptyList<Any>(), cues())
    }

    @Test
    fun aBookmarkNoLongerOnTheServerLeavesTheDeviceWhenThePlayerOpens() {
        val bookmarks = App.getDatabase().bookmarkDao()
        bookmarks.insert(app.bookmark.Bookmark().apply { id = "gone"; mediaId = "108"; title = "Deleted elsewhere" })
        play(Patron.borrowAndOpen("108"))
        TestServer.await { bookmarks.findById("gone") == null }
        assertEquals(null, bookmarks.findById("gone"))
    }

    @Test
    fun theHeadsetsPlayPauseKeyPausesAnEngineAudiobookPlaying() {
        val screen = open(Patron.borrowAndOpen("115"), QuanerelActivity::class.java).get()
        val engine = AudioEngine.instance!!.playbackEngine
        val shown = { screen.findViewById<PlayerController>(R.id.player_controller).isPlaying }
        // The clock runs as for a listener, in short steps, until the screen shows the title playing.
        TestServer.await { ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS); shown() }
        assertTrue(shown())
        EventBus.getInstance().post(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        // The test's audio output takes the sound as fast as it loads, so this short title may play out before the pause reaches the
        // player: taken back to the start of its chapter, a paused player stays paused. The clock still runs, so a player caught buffering gets ready and shows the pause.
        engine.seekTo(0)
        TestServer.await { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); engine.isPaused }
        assertTrue(engine.isPaused)
    }

    @Test
    fun borrowedEngineAudiobookPlaysUnderTheSessionOpenedForItAndListsItsChapters() {
        val screen = open(Patron.borrowAndOpen("115"), QuanerelActivity::class.java).get()
        // The engine plays the first chapter of the loan's licence, under the session the server opened for the title.
        val chapter = screen.findViewById<TextView>(R.id.chapter_name)
        TestServer.await { chapter.text.isNotEmpty() }
        val session = GlobalContext.get().get<SessionStore>().getQuanerelSessionId("115")!!
        assertTrue(session.isNotEmpty())
        assertEquals(session, AudioEngine.instance!!.sessionId())
        screen.findViewById<View>(R.id.player_content_controller).findViewById<View>(R.id.content).performClick()
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.content_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun theWebPlayerLeftWithBackNoLongerListensForHeadphonesUnplugged() {
        // A course on the bookshelf opens in the web player, as the shelf's opener starts it.
        val shelf = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NubePlayerOpener(shelf, null, "https://player.example/course/1", "Curso").start()
        val player = Robolectric.buildActivity(NubePlayerActivity::class.java, shadowOf(shelf).nextStartedActivity).setup()
        val unplugged = { shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)).size }
        assertEquals(1, unplugged())
        // Back pauses the page; once it answers, the screen closes.
        player.get().onBackPressed()
        ShadowLooper.idleMainLooper()
        shadowOf(player.get().findViewById<WebView>(R.id.nube_webview)).lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertTrue(player.get().isFinishing)
        player.pause().stop().destroy()
        assertEquals(0, unplugged())
    }
}
