/*
 * Builds and keeps the one SDK entry object. The first init call constructs it; its init block
 * installs a private Koin application that the lazily injected engines come from. Startup
 * housekeeping then runs on those engines. Later init calls only replace context, session and log
 * level. The instance also acts as the configuration handed to the engines it injects.
 */
package io.audioengine.mobile

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.inject
import org.koin.core.logger.Level
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import timber.log.Timber

/**
 * The AudioEngine is the gate to this great SDK. Use it to create a connection to our API.
 *
 * @param context The context for the AudioEngine SDK, typically the application context of your app.
 */
class AudioEngine private constructor(private var context: Context,
                                      private var sessionId: String,
                                      private var logLevel: LogLevel) : AEKoinComponent(), AudioEngineConfig {

    companion object {
        private var _instance: AudioEngine? = null
        val instance: AudioEngine?
            @Throws(AudioEngineException::class)
            get() {
                // Throws rather than returning null before init, so a caller only sees null if
                // nothing was ever stored.
                if (!initialized()) {
                    throw AudioEngineException("Audio Engine has not been initialized.")
                }
                return _instance
            }

        @Throws(AudioEngineException::class)
        fun init(context: Context, session: String, logLevel: LogLevel): AudioEngine? {
            try {
                if (_instance == null) {
                    _instance = AudioEngine(context, session, logLevel)
                    // These four steps run only when the instance is first created, and each first
                    // access builds that engine from Koin.
                    _instance!!.persistenceEngine.resetAllDownloadStatus()
                    _instance!!.storageManager.convertOldChapterUrls()
                    _instance!!.storageManager.syncAudioLocations()
                    _instance!!.downloadEngine.verifyDownloads()
                } else {
                    _instance!!.setContext(context)
                    _instance!!.setSessionId(session)
                    _instance!!.setLogLevel(logLevel)
                }
            } catch (e: Exception) {
                throw AudioEngineException(e.message)
            }
            return _instance
        }

        fun initialized() = _instance != null
    }

    init {
        // The SDK keeps its own Koin application instead of starting the global one
        AEKoinContext.koinApp = koinApplication {
            androidLogger(Level.ERROR)
            androidContext(context)
            modules(commonModule, persistenceModule, playbackModule)
        }
        // Runs once per construction, which happens only when no instance exists.
        Timber.plant(QuanerelDebugTree(LoggingConfig("AudioEngineSDK", "8.2.0", this)))
    }

    override fun context(): Context = context

    /**
     * Appends "v4/" directly, so the resource URL must end with a slash to form a path segment.
     */
    override fun endPoint(): String = context.getString(es.velvitro.cra.R.string.FIND_AWAY_URL) + "v4/"

    override fun logLevel(): LogLevel = logLevel

    override fun sessionId(): String = sessionId

    override fun version(): String = "8.2.0"

    fun setContext(context: Context) {
        this.context = context
    }

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    /**
     * Each engine is created on first access and receives this instance as its Koin parameter.
     */
    internal val downloadEngine: DownloadEngine by inject { parametersOf(this) }
    val playbackEngine: PlaybackEngine by inject { parametersOf(this) }
    val persistenceEngine: PersistenceEngine by inject { parametersOf(this) }
    val storageManager: StorageManager by inject()
}
