/*
 * Turns incoming player requests into calls on a media player resolved through Koin, acting as an
 * Rx Observer of those requests. A PlayRequest goes through loadAndPlay: it announces a preparing
 * event and state, then loads chapters from the download engine. Unless the whole content is
 * downloaded, it also zips those chapters with the server playlist, preferring downloaded local
 * copies. Misses and HTTP failures are reported as PlaybackEvents on the player's event bus rather
 * than thrown. A subscription made at construction feeds completed chapter downloads into the
 * loaded playlist, and most public methods forward straight to the player.
 */
package io.audioengine.mobile

import java.net.HttpURLConnection
import rx.Observable
import rx.Observer

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class PlaybackRequestManager(private val audioEngineConfig: AudioEngineConfig) : AEKoinComponent(), Observer<Any> {
    /**
     * Each dependency is resolved lazily from the component's scope, or else the root scope, on
     * first access; this one and the player receive audioEngineConfig as a Koin parameter.
     */
    private val audioEngineService: AudioEngineService by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                .get(AudioEngineService::class, null, { org.koin.core.parameter.parametersOf(this@PlaybackRequestManager.audioEngineConfig) }) as AudioEngineService
    }
    private val persistenceEngine: PersistenceEngine by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                .get(PersistenceEngine::class, null, null) as PersistenceEngine
    }
    private val downloadEngine: DownloadEngine by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                .get(DownloadEngine::class, null, null) as DownloadEngine
    }
    /**
     * Internal rather than private, so code in the same module can reach the player directly; it
     * is first resolved when an event or request touches it.
     */
    internal val quanerelMediaPlayer: QuanerelMediaPlayer by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                .get(QuanerelMediaPlayer::class, null, { org.koin.core.parameter.parametersOf(this@PlaybackRequestManager.audioEngineConfig) }) as QuanerelMediaPlayer
    }

    /**
     * Reading downloadEngine here forces it to resolve during construction. Only
     * CHAPTER_DOWNLOAD_COMPLETED events pass the filter, and completion or errors on that stream
     * are ignored.
     */
    init {
        downloadEngine.allEvents()
                .filter { (_, _, status) -> status == DownloadEvent.CHAPTER_DOWNLOAD_COMPLETED }
                .subscribe(object : Observer<DownloadEvent> {
                    override fun onNext(downloadEvent: DownloadEvent) {
                        // Only downloads for the content currently loaded in the player update its
                        // playlist. An event before any content is loaded is ignored.
                        if (quanerelMediaPlayer.content?.let { it.id == downloadEvent.content?.id } == true) {
                            quanerelMediaPlayer.updatePlaylist(downloadEvent.chapter)
                        }
                    }

                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * Blocks on the first chapter list emitted by persistence. It returns true only for a
     * non-null, non-empty list whose chapters are all DOWNLOADED. For example, three chapters with
     * one still downloading gives false, and an empty list also gives false.
     */
    private fun downloadedAndPlayable(contentId: String): Boolean {
        val persistent = persistenceEngine.getChapters(contentId).toBlocking().first()
        if(persistent!= null && persistent.size > 0){
            for (chapter in persistent){
                if(chapter.downloadStatus != DownloadStatus.DOWNLOADED){
                    return false;
                }
            }
        }else{
            return false;
        }
        return true
    }

    private fun loadAndPlay(request: PlayRequest) {
        // These placeholders carry only the requested ids; they describe the request in events and
        // locate the start chapter by equality.
        val waitingContent = Content(request.contentId)
        val waitingChapter = Chapter(request.contentId, request.part, request.chapter)
        val event = PlaybackEvent(
                null,
                false,
                PlaybackEvent.PLAYBACK_PREPARING,
                "playback preparing",
                null,
                waitingContent,
                waitingChapter,
                request.position,
                0,
                0,
                0,
                request.speed,
                waitingChapter.downloadStatus != DownloadStatus.DOWNLOADED
        )
        // Preparing is published before any chapter lookup, so observers see it even when the
        // lookup later fails.
        quanerelMediaPlayer.eventBus.send(event)
        quanerelMediaPlayer.stateBus.send(PlayerState.PREPARING)

        // Shared by both loading branches. A chapter list either starts playback at the requested
        // chapter or yields CHAPTER_NOT_FOUND, and a stream error reports the same event.
        val loader = object : Observer<List<Chapter>>{
            override fun onNext(chapters: List<Chapter>) {
                // Finding the start chapter depends on Chapter equality between the placeholder
                // built from the request and the loaded entries.
                val startChapter = chapters.indexOf(waitingChapter)
                // indexOf returns -1 when the requested chapter is not in the list, and a miss
                // sends the not-found event.
                if (startChapter >= 0) {
                    (chapters[startChapter])
                    // The player receives the whole list plus the start chapter and the original
                    // request, whose position and speed stay with it.
                    quanerelMediaPlayer.loadAndPlay(waitingContent, chapters, chapters[startChapter], request)
                } else {
                    sendEvent(PlaybackEvent(
                            null,
                            true,
                            AudioEngineEvent.CHAPTER_NOT_FOUND,
                            "Requested chapter not found.",
                            null,
                            waitingContent,
                            waitingChapter,
                            request.position,
                            0,
                            0,
                            0,
                            request.speed,
                            waitingChapter.downloadStatus != DownloadStatus.DOWNLOADED
                    ))
                }
            }

            override fun onError(e: Throwable) {
                // The message is read and discarded; only the event below reaches observers.
                e.message
                sendEvent(PlaybackEvent(
                        null,
                        true,
                        AudioEngineEvent.CHAPTER_NOT_FOUND,
                        "Requested chapter not found.",
                        null,
                        waitingContent,
                        waitingChapter,
                        request.position,
                        0,
                        0,
                        0,
                        request.speed,
                        waitingChapter.downloadStatus != DownloadStatus.DOWNLOADED
                ))
            }

            override fun onCompleted() {}
        }

        // Blocks on the first download status. A fully downloaded book plays from local chapters,
        // delivered on the player's looper. Any other status fetches the server playlist too, and
        // the loader then runs on an io thread.
        if(downloadEngine.getStatus(request.contentId).toBlocking().first() == DownloadStatus.DOWNLOADED) {
            //book is entirely downloaded, dont wait for API playlist.
            downloadEngine.getChapters(request.contentId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.from(quanerelMediaPlayer.looper))
                    .take(1) //don't take more than the first!
                    .subscribe(loader)
        }else{
            downloadEngine.getChapters(request.contentId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .take(1) //don't take more than the first!
                    .zipWith(playlistFromApi(request), { persistent, playlist ->
                        if (playlist.isEmpty()) {
                            // An empty playlist means the API call failed or returned nothing,
                            // since playlistFromApi maps both to an empty list. Local chapters are
                            // then played as they are.
                            return@zipWith persistent
                        } else {
                            // Each server entry is replaced by its local copy only when that copy
                            // is DOWNLOADED. Given playlist [A, B, C] with local B downloaded and
                            // local C not, the result is [A, local B, C].
                            for (current in playlist.indices){
                                val location = persistent.indexOf(playlist[current])
                                // The contains check is evaluated first, so a location of -1 from
                                // a missing chapter is never used as an index.
                                if (persistent.contains(playlist[current]) && persistent[location].downloadStatus == DownloadStatus.DOWNLOADED) {
                                    playlist[current] = persistent[location] //persistent copy of file
                                }
                            }
                        }
                        return@zipWith playlist
                    })
                    .subscribe(loader)
        }
    }

    /**
     * Fetches the playlist for the request's license and turns it into a mutable chapter list. It
     * never emits an error, because any failure resumes with an empty list, so the zip in
     * loadAndPlay always gets a value.
     */
    private fun playlistFromApi(request: PlayRequest): Observable<MutableList<Chapter>>{
        return audioEngineService.getPlaylist(
                request.contentId,
                PlaylistRequest (
                    request.license,
                        null
                )).toObservable().map { t ->
                    if (t.code() == HttpURLConnection.HTTP_OK) {
                        // A 200 response with an empty body passes on null, and the next map
                        // treats it as no chapters.
                        return@map t.body()
                    } else {
                        t.message()
                        // Maps the status to an engine event code: 403 gives FORBIDDEN, 404 gives
                        // AUDIO_NOT_FOUND, 401 gives UNAUTHORIZED, and for example 500 gives
                        // HTTP_ERROR.
                        val code: Int = when {
                            t.code() == HttpURLConnection.HTTP_FORBIDDEN -> AudioEngineEvent.FORBIDDEN
                            t.code() == HttpURLConnection.HTTP_NOT_FOUND -> AudioEngineEvent.AUDIO_NOT_FOUND
                            t.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> AudioEngineEvent.UNAUTHORIZED
                            else -> AudioEngineEvent.HTTP_ERROR
                        }
                        // The error is published immediately with position 0 and speed 1f,
                        // independent of whether anyone consumes the resulting empty playlist.
                        sendEvent(PlaybackEvent(
                                null,
                                true,
                                code,
                                t.message(),
                                null,
                                Content(request.contentId),
                                Chapter(
                                        request.contentId,
                                        request.part,
                                        request.chapter
                                ),
                                0,
                                0,
                                0,
                                0,
                                1f
                        ))
                        // An empty playlist lets loading fall back to persisted chapters instead
                        // of failing.
                        return@map Playlist(ArrayList(),null,null)
                    }
                }.map<MutableList<Chapter>> { playlist ->
                    (playlist?.chapters ?: ArrayList()).mapTo(ArrayList()) {
                        // Every server chapter is stamped with the request's content id and the
                        // playlist token, so later lookups and playback can relate it to this
                        // content.
                        it.toBuilder()
                                .contentId(request.contentId)
                                .playlistToken(playlist?.token)
                                .build()
                    }
                }.onErrorResumeNext(Observable.just(ArrayList()));
    }

    /**
     * Completion and errors of the request stream itself are ignored, so this manager keeps no
     * terminal state.
     */
    override fun onCompleted() {

    }

    override fun onError(e: Throwable) {
        e.message
    }

    fun getPosition(): Long {
        return quanerelMediaPlayer.position
    }

    fun getSpeed(): Float{
        // The player's speed is converted to Float for callers.
        return quanerelMediaPlayer.speed.toFloat()
    }

    fun sendEvent(event: PlaybackEvent) {
        quanerelMediaPlayer.eventBus.send(event)
    }

    fun getEventBus(): PlayerEventBus{
        return quanerelMediaPlayer.eventBus
    }

    fun getState(): Observable<PlayerState>{
        return quanerelMediaPlayer.playerState
    }

    fun events(): Observable<PlaybackEvent>{
        return quanerelMediaPlayer.events()
    }

    fun getContent(): Content?{
        return quanerelMediaPlayer.content
    }

    fun getChapter(): Chapter? {
        return quanerelMediaPlayer.chapter
    }

    fun setSpeed(speed: Float) {
        quanerelMediaPlayer.setSpeed(speed)
    }

    /**
     * Dispatches by request type. PlayRequest runs the full loading path, the other listed types
     * forward to a single player call, and any other value is ignored.
     */
    override fun onNext(action: Any?) {
        when(action){
            is PlayRequest -> {
                loadAndPlay(action)
            }
            is PausePlaybackRequest -> quanerelMediaPlayer.pause()
            is StopRequest -> quanerelMediaPlayer.stop()
            is ResumeRequest -> quanerelMediaPlayer.resume()
            is SeekRequest -> quanerelMediaPlayer.seekTo(action.position)
            is PlayNextRequest -> quanerelMediaPlayer.next()
            is PlayPreviousRequest -> quanerelMediaPlayer.previous()
        }
    }


}
