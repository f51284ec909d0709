/*
 * These Robolectric tests start a stub library server as a separate `java` process, on the port
 * taken from the FIND_AWAY_URL resource, and drive the audio engine's playback and download
 * engines against it. Setup reads the server's output until a "listening" line appears, then a
 * background thread copies every later output line into `served`. Each test polls `served` for the
 * media request it expects, for up to 20 seconds, idling the main looper and sleeping 50 ms per
 * round, then asserts on the recorded requests and engine events.
 */
package io.audioengine.mobile

import org.robolectric.RuntimeEnvironment
import es.velvitro.cra.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** J12: the audio engine asks the server named by the FIND_AWAY_URL setting for a title's playlist and loads its first chapter from there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioEnginePlaybackJobTest {

    private lateinit var server: Process
    /**
     * Synchronized because the reader thread appends lines while the test thread scans them with
     * `none` and `any`.
     */
    private val served = Collections.synchronizedList(ArrayList<String>())

    @Before
    fun startServer() {
        val app = RuntimeEnvironment.getApplication()
        val port = app.getString(R.string.FIND_AWAY_URL).substringAfterLast(':').trimEnd('/')
        server = ProcessBuilder("java", "stubs/server/LibraryServer.java", port).redirectErrorStream(true).start()
        val out = BufferedReader(InputStreamReader(server.inputStream))
        // If the process ends first, `readLine` returns null, the comparison with false fails, and
        // the wait stops instead of spinning forever.
        while (out.readLine()?.contains("listening") == false) { }
        // The thread stops once `readLine` returns null, which happens when the destroyed process
        // closes its output.
        Thread { generateSequence { out.readLine() }.forEach { served.add(it) } }.start()
    }

    @After
    fun stopServer() {
        // Each test starts its own server process in setup, so this stops that process after each
        // test.
        server.destroy()
    }

    @Test
    fun playsAChapterOfATitleFromTheServer() {
        val engine = AudioEngine.init(RuntimeEnvironment.getApplication(), "session-1", LogLevel.VERBOSE)!!
        assertTrue(engine.endPoint().startsWith("http://127.0.0.1:"))
        val events = Collections.synchronizedList(ArrayList<PlaybackEvent>())
        // Subscribing before `play` lets the PLAYBACK_PREPARING event raised during play reach
        // `events`.
        engine.playbackEngine.events().subscribe { events.add(it) }
        engine.playbackEngine.play(PlayRequest("license-1", "107", 0, 1))
        val end = System.currentTimeMillis() + 20_000
        // The loop also ends when the 20 seconds run out, so the assertions below are what fail,
        // and their messages print `served` and `events`.
        while (System.currentTimeMillis() < end && served.none { it.contains("/files/media/107/1.wav") }) {
            // Runs work posted to the main looper, which Robolectric holds until it is idled.
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue("$served $events", served.any { it.contains("POST /v4/audiobooks/107/playlists") })
        assertTrue(served.toString(), served.any { it.contains("GET /files/media/107/1.wav") })
        // `first` throws if no PLAYBACK_PREPARING event arrived at all.
        val preparing = events.first { it.code == PlaybackEvent.PLAYBACK_PREPARING }
        assertEquals("107", preparing.chapter?.contentId)
        assertEquals(1, preparing.chapter?.chapter)
    }

    @Test
    fun aSeekRightAfterPlayDoesNotDropThePlay() {
        val engine = AudioEngine.init(RuntimeEnvironment.getApplication(), "session-1", LogLevel.VERBOSE)!!
        engine.playbackEngine.play(PlayRequest("license-1", "107", 0, 1))
        // The seek comes before the server has answered anything; the test passes only if chapter
        // 1's file is still requested.
        engine.playbackEngine.seekTo(500)
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && served.none { it.contains("/files/media/107/1.wav") }) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(served.toString(), served.any { it.contains("GET /files/media/107/1.wav") })
    }

    @Test
    fun downloadsATitleToItsEndFromItsSecondChapter() {
        val engine = AudioEngine.init(RuntimeEnvironment.getApplication(), "session-1", LogLevel.VERBOSE)!!
        val done = Collections.synchronizedList(ArrayList<Int?>())
        // Records the chapter number of every event whose code is 40002.
        engine.downloadEngine.allEvents().filter { it.code == 40002 }.subscribe { done.add(it.chapter?.chapter) }
        engine.downloadEngine.download(DownloadRequest(id = "to-end-1", contentId = "107", part = 0, chapter = 2, licenseId = "license-1", type = DownloadRequest.Type.TO_END))
        val end = System.currentTimeMillis() + 20_000
        // Stops once chapter 3, the last one expected, has been recorded.
        while (System.currentTimeMillis() < end && 3 !in done) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // Chapters 2 and 3 are stored, each reported complete; chapter 1, before the start, is not fetched.
        assertEquals("$served", listOf(2, 3), done.toList())
        assertTrue(served.toString(), served.none { it.contains("/files/media/107/1.wav") })
    }
}
