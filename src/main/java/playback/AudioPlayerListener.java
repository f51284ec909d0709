/*
 * Drives one audiobook through the shared audio engine for the player screen. playContent finds
 * the loan's licence, makes sure the engine runs under its session, subscribes to engine events
 * and, when nothing is playing, sends a PlayRequest. onEvent then copies position, duration and
 * chapter into fields and passes each state change to the view. The chapter and bookmark adapters
 * are built lazily over the chapters list that showContent fills. The static request outlives the
 * instance, and chapter jumps, bookmark jumps and restarts after a stop all send a copy of it
 * again.
 */
package playback;

import java.util.ArrayList;
import java.util.List;

import app.audio.quanerel.QuanerelPlaybackView;
import app.bookmark.Bookmark;
import app.data.SystemDataSource;
import app.di.ServiceLocator;
import app.loan.AudiobookItem;
import app.loan.NetworkStatus;
import app.loan.QuaneRelMedia;
import data.mediainfo.Book;
import download.DownloadManager;
import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.AudioEngineException;
import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.PlayRequest;
import io.audioengine.mobile.PlaybackEngine;
import io.audioengine.mobile.PlaybackEvent;
import media.MediaControls;
import mediaadapter.BookmarkAdapter;
import mediaadapter.ChapterAdapter;
import player.PlaybackControls;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import storage.DownloadEntry;
import velvitro.reader.base.view.App;
import velvitro.reader.bookmarks.BookmarkListener;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;

/**
 * The audiobook player of QuanerelActivity: plays a loan's title through the audio engine under the
 * licence kept for the loan (table QuanerelLoan), passes the engine's events to the screen, and is the
 * player, presenter, content bar and TOC listener of the screen's controls. Positions are in ms,
 * bookmark cue times in seconds.
 */
public class AudioPlayerListener implements PlaybackControls, MediaControls,
        PlayerContentController.PlayerControlListener, ExoPlayerMotionView.OnTocVisibilityListener {

    /** The title the engine was last asked to play, kept across screens until clear(). */
    private static PlayRequest current;

    private final QuanerelPlaybackView view;
    /**
     * Sends bookmark adds and deletes for the title; whether its answer succeeds decides if a row
     * is stored plain or flagged as pending.
     */
    private final DownloadManager bookmarkManager = new DownloadManager();
    /**
     * The engine's chapters in the engine's order; an index into this list is the chapter index
     * used by the table of contents, the bookmarks and playChapter.
     */
    private final List<Chapter> engineChapters = new ArrayList<>();
    /**
     * Holds one NetworkStatus per engine chapter, at the same index, and is handed to both
     * adapters.
     */
    private final List<NetworkStatus> chapters = new ArrayList<>();
    private Subscription events;
    private BookmarkAdapter bookmarks;
    private ChapterAdapter toc;
    /**
     * Stays empty until playContent finds a licence; bookmark lookups and both adapters use it.
     */
    private String recordId = "";
    private Chapter chapter;
    /**
     * The position of chapter in engineChapters, or 0 when the chapter is not in that list.
     */
    private int chapterIndex;
    private long position;
    private long bufferedPosition;
    /**
     * The current chapter's duration when the chapter reports one, otherwise the content's; it
     * stays 0 until an event brings a positive value.
     */
    private long duration;
    /**
     * Kept so that every later PlayRequest starts at the rate the patron chose.
     */
    private float speed = 1f;
    private boolean playing;
    /**
     * Starts true so that the first playContent sends a request; play sets it false, and stop or
     * end events set it true again.
     */
    private boolean stopped = true;
    private boolean loading;

    public AudioPlayerListener(QuanerelPlaybackView view) {
        this.view = view;
    }

    public static void clear() {
        current = null;
    }

    /** Plays the audiobook of a loan (its record id); asked again while it plays, the screen only re-attaches to it. */
    public void playContent(String recordId) {
        // The licence is kept under the loan's checkout id: the loan row of the record finds it.
        Book loan = App.getDatabase().loanDao().findByResourceId(recordId);
        DownloadEntry entry = loan != null ? loan.getDownloadInfo() : null;
        AudiobookItem item = entry != null ? entry.getAudiobookItem() : null;
        QuaneRelMedia media = item != null ? item.getQuanerel() : null;
        // With no loan row, download info, audiobook item or Quanerel media, nothing plays and
        // recordId keeps its earlier value.
        if (media == null) {
            return;
        }
        this.recordId = recordId;
        // Shows the title and chapters from the licence before the engine sends any event.
        showContent(item.getContent());
        // The last request was for another title, so the screen clears the old player before this
        // one starts.
        if (current != null && !current.getContentId().equals(media.getContentId())) {
            view.resetPlayer();
        }
        // Starts the engine under the licence's session, as the loan's download did.
        SystemDataSource storage = ServiceLocator.get(SystemDataSource.class);
        String session = media.getSessionId();
        // && binds before ||, so the engine is set up when it is not initialized at all, or when a
        // non-empty session is not yet known to storage; an empty session alone never triggers
        // setup.
        if (!AudioEngine.Companion.initialized() || !session.isEmpty() && !storage.hasAudioSession(session)) {
            storage.initAudioEngine(session);
        }
        // Subscribing first lets onEvent see the events of any request sent below.
        attach();
        if (current == null || stopped) {
            // Starts at part 0, chapter 1 and position 0, at the current speed.
            current = new PlayRequest(media.getLicenseId(), media.getContentId(), 0, 1, 0L, speed, false);
            play(current);
        }
    }

    private void play(PlayRequest request) {
        PlaybackEngine engine = engine();
        if (engine != null) {
            // loading and stopped change only when an engine exists; without one, the request
            // stays in current but is not sent.
            loading = true;
            stopped = false;
            engine.play(request);
        }
    }

    private void attach() {
        PlaybackEngine engine = engine();
        // A non-null events means a subscription already exists, so calling playContent again adds
        // no second one; detach resets the field.
        if (engine != null && events == null) {
            // observeOn moves event handling to the main thread, where the view is updated; errors
            // from the stream are only printed.
            events = engine.events().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onEvent, Throwable::printStackTrace);
        }
    }

    /**
     * Returns null when the engine is not initialized or when getInstance throws; every caller
     * skips its engine call on null.
     */
    private static PlaybackEngine engine() {
        try {
            return AudioEngine.Companion.initialized() ? AudioEngine.Companion.getInstance().getPlaybackEngine() : null;
        } catch (AudioEngineException e) {
            return null;
        }
    }

    private void onEvent(PlaybackEvent event) {
        // An error event updates no position or chapter and never reaches the per-code handling
        // below.
        if (event.isError()) {
            loading = false;
            view.setBuffering(false);
            view.showTitle(event.getMessage());
            view.onPlaybackError(event);
            return;
        }
        showContent(event.getContent());
        showChapter(event.getChapter());
        // Null fields keep their last known value, and a duration of 0 or less is ignored, so the
        // marker division in refreshBookmarkMarkers keeps a positive divisor.
        if (event.getPosition() != null) position = event.getPosition();
        if (event.getDuration() != null && event.getDuration() > 0) duration = event.getDuration();
        if (event.getBufferedPosition() != null) bufferedPosition = event.getBufferedPosition();
        int code = event.getCode() != null ? event.getCode() : 0;
        if (code == PlaybackEvent.PLAYBACK_PREPARING || code == PlaybackEvent.PLAYBACK_BUFFERING_STARTED) {
            loading = true;
            view.setBuffering(false);
        } else if (code == PlaybackEvent.PLAYBACK_BUFFERING_ENDED) {
            loading = false;
            view.attachPlayerView();
        } else if (code == PlaybackEvent.PLAYBACK_STARTED) {
            loading = false;
            playing = true;
            view.setBuffering(true);
            view.onPlayIconRefresh();
            view.onPlaybackStarted();
        } else if (code == PlaybackEvent.PLAYBACK_PAUSED) {
            playing = false;
            view.setBuffering(false);
        } else if (code == PlaybackEvent.PLAYBACK_STOPPED || code == PlaybackEvent.PLAYBACK_ENDED) {
            playing = false;
            stopped = true;
            view.setBuffering(false);
            view.onPlaybackStopped();
        } else if (code == PlaybackEvent.PLAYBACK_PROGRESS_UPDATE) {
            view.onUiRefresh();
        }
        // Every non-error event reaches the view last, whatever its code, after the fields are
        // updated.
        view.onPlaybackEvent(event);
    }

    /** Title, cover and chapter list of the title, once the engine or the licence names them. */
    private void showContent(Content content) {
        // equals compares the lists element by element, so repeated events with the same chapters
        // rebuild nothing and do not refresh the view.
        if (content == null || content.getChapters().isEmpty() || content.getChapters().equals(engineChapters)) {
            return;
        }
        engineChapters.clear();
        engineChapters.addAll(content.getChapters());
        chapters.clear();
        for (Chapter engineChapter : engineChapters) {
            // chapters.size() taken before each add gives 0, 1, 2 and so on, matching the index in
            // engineChapters that playChapter(NetworkStatus) relies on.
            chapters.add(new NetworkStatus(chapters.size(), engineChapter.getDuration(), engineChapter.getChapter()));
        }
        if (content.getTitle() != null) view.showMessage(content.getTitle());
        if (content.getCoverUrl() != null) view.showCover(content.getCoverUrl());
        view.onPlaybackComplete();
    }

    private void showChapter(Chapter now) {
        // Only a change of chapter goes on, so progress events within one chapter do no work here.
        if (now == null || now.equals(chapter)) {
            return;
        }
        chapter = now;
        // indexOf returns -1 for a chapter not in the list, for example before any content has
        // arrived, and max turns that into 0.
        chapterIndex = Math.max(0, engineChapters.indexOf(now));
        // A positive chapter duration replaces the content's duration, so the bookmark markers
        // measure within the chapter.
        if (now.getDuration() > 0) duration = now.getDuration();
        view.showError(String.valueOf(now.getChapter()));
        if (toc != null) toc.setCurrentIndex(chapterIndex);
        // The markers depend on both chapterIndex and duration, so they are rebuilt only after
        // both are set.
        refreshBookmarkMarkers();
    }

    private void playChapter(NetworkStatus status) {
        playChapter(status.getIndex(), 0L);
    }

    private void playChapter(int index, long startMs) {
        // With no request there is no licence to reuse, so a jump before playContent does nothing;
        // an index outside engineChapters is also ignored.
        if (current == null || index < 0 || index >= engineChapters.size()) {
            return;
        }
        Chapter target = engineChapters.get(index);
        // Keeps the licence and content of the last request and changes only the part, the chapter
        // and the start; the current speed goes in as well.
        current = new PlayRequest(current.getLicense(), current.getContentId(), target.getPart(), target.getChapter(), startMs, speed, false);
        play(current);
    }

    private void goToBookmark(Bookmark bookmark) {
        // The cue is in seconds, so a cue of 95 starts 95000 ms into the chapter at index
        // bookmark.getChapter().
        playChapter((int) bookmark.getChapter(), bookmark.getCueTime() * 1000);
    }

    private void refreshBookmarkMarkers() {
        List<Integer> markers = new ArrayList<>();
        // With duration 0 the list stays empty, which also keeps the division below from dividing
        // by zero.
        if (duration > 0) {
            for (Bookmark bookmark : App.getDatabase().bookmarkDao().findByMediaId(recordId)) {
                // Only bookmarks at the current chapter index count, and bookmarks flagged for
                // deletion are left out.
                if ((int) bookmark.getChapter() == chapterIndex && !bookmark.isPendingDel()) {
                    // Gives the percent of the chapter: a cue at 30 s in a 120000 ms chapter gives
                    // 30 * 100 * 1000 / 120000 = 25.
                    markers.add((int) (bookmark.getCueTime() * 100 * 1000 / duration));
                }
            }
        }
        view.onBookmarksLoaded(markers);
    }

    private void reloadBookmarks() {
        // The adapter exists only after getBookmarks has been called, but the markers are rebuilt
        // in either case.
        if (bookmarks != null) bookmarks.refreshBookmarks(recordId);
        refreshBookmarkMarkers();
    }

    public BookmarkAdapter getBookmarks() {
        if (bookmarks == null) {
            // Built once, with the recordId and chapters as they are at the first call; tapping a
            // bookmark jumps there through goToBookmark.
            bookmarks = new BookmarkAdapter(this, recordId, chapters);
            bookmarks.setListener(this::goToBookmark);
        }
        return bookmarks;
    }

    public ChapterAdapter getChapters() {
        if (toc == null) {
            // Built once at the chapter index of that moment; later chapter changes reach it
            // through setCurrentIndex in showChapter.
            toc = new ChapterAdapter(chapters, chapterIndex);
            toc.setListener(this::playChapter);
        }
        return toc;
    }

    /** Adds a bookmark with this title at the current position (the bookmark dialog's save). */
    public void setAudioPath(String title) {
        // position / 1000 turns ms into whole seconds, so 61900 ms stores a cue of 61.
        bookmarkManager.registerDownload(position / 1000, chapterIndex, recordId, title, new BookmarkListener() {
            @Override
            public void onBookmarkLoaded(PlaybackRecord item) {
                App.getDatabase().bookmarkDao().insert(new Bookmark(item));
                reloadBookmarks();
            }

            @Override
            public void onBookmarkError(String message, Bookmark item) {
                // A failed request still keeps the bookmark locally, flagged pendingAdd.
                item.setPendingAdd(true);
                App.getDatabase().bookmarkDao().insert(item);
                reloadBookmarks();
            }
        });
    }

    @Override
    public void deleteBookmark(Bookmark bookmark) {
        bookmarkManager.enqueue(bookmark, new BookmarkListener() {
            @Override
            public void onBookmarkLoaded(PlaybackRecord item) {
                // A null answer removes nothing.
                if (item != null) {
                    App.getDatabase().bookmarkDao().delete(new Bookmark(item));
                    reloadBookmarks();
                }
            }

            @Override
            public void onBookmarkError(String message, Bookmark item) {
                if (item != null) {
                    // On failure the row stays in place, flagged pendingDel, and
                    // refreshBookmarkMarkers leaves it out of the markers.
                    item.setPendingDel(true);
                    App.getDatabase().bookmarkDao().insert(item);
                    reloadBookmarks();
                }
            }
        });
    }

    public void play() {
        PlaybackEngine engine = engine();
        // After a stop or an end, the engine gets the whole last request again, from that
        // request's own start position; otherwise a paused title resumes.
        if (stopped && current != null) {
            play(current);
        } else if (engine != null) {
            engine.resume();
        }
    }

    public void pause() {
        PlaybackEngine engine = engine();
        if (engine != null) engine.pause();
    }

    public void stop() {
        PlaybackEngine engine = engine();
        if (engine != null) engine.stop();
    }

    /**
     * Goes to the previous chapter rather than seeking backwards.
     */
    public void rewind() {
        playPrevious();
    }

    /** The screen is gone: its views get no more engine events. */
    public void detach() {
        // Only the subscription ends here; the engine is not stopped and current stays set.
        if (events != null) {
            events.unsubscribe();
            events = null;
        }
    }

    /**
     * clear() empties the static request, so the next playContent builds a new one.
     */
    public void release() {
        stop();
        clear();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady) {
            play();
        } else {
            pause();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        // Starting playback takes the view out of seeking mode, and pausing puts it into seeking
        // mode.
        view.setSeeking(!isPlaying);
        setPlayWhenReady(isPlaying);
    }

    @Override
    public boolean isPaused() {
        // Also true while loading or stopped, because playing becomes true only on a started
        // event.
        return !playing;
    }

    @Override
    public int getPositionSeconds() {
        return (int) bufferedPosition;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public void seekTo(long position) {
        PlaybackEngine engine = engine();
        if (engine != null) engine.seekTo(position);
    }

    @Override
    public void updateProgress(int position) {
    }

    @Override
    public void saveChapterProgress(int position) {
    }

    @Override
    public void playNext() {
        PlaybackEngine engine = engine();
        if (engine != null) engine.nextChapter();
    }

    @Override
    public void playPrevious() {
        PlaybackEngine engine = engine();
        if (engine != null) engine.previousChapter();
    }

    @Override
    public boolean isAudio() {
        return true;
    }

    @Override
    public void onPlaybackStart(long playbackCount) {
        view.onUiRefresh();
    }

    @Override
    public void onBookmarkClicked() {
        view.onBookmarkRequested();
    }

    @Override
    public void onVolumeClicked() {
    }

    @Override
    public void onSleepTimerClicked() {
        view.onSleepTimerClick();
    }

    @Override
    public void onSpeedChanged(float speed) {
        // Stored first, so that later PlayRequests keep this rate even when no engine is running
        // now.
        this.speed = speed;
        PlaybackEngine engine = engine();
        if (engine != null) engine.setSpeed(speed);
        view.setPlaybackSpeed(speed);
    }

    @Override
    public void onInformationClicked() {
    }

    @Override
    public void onContentClicked() {
        view.onChaptersUpdated();
    }

    @Override
    public void onSubtitlesClicked() {
    }

    @Override
    public void onVisibilityChanged(boolean isShowing) {
        // Controls are hidden from accessibility while the TOC shows.
        view.setAccessibilityVisible(!isShowing);
    }
}
