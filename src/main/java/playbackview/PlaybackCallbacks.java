/*
 * Adapts the screen's own short calls to app.media.PlaybackCallbacks through default methods, so
 * an implementing screen writes only the four short methods and gets the parent's title, chapter,
 * chapters and sleep-timer calls. Each default method passes its argument on unchanged and does
 * nothing else.
 */
package playbackview;

/**
 * The player screen as the Quanerel audiobook player names it: the title (showMessage), the
 * chapter line (showError), the chapters panel (hideLoading) and the sleep timer dialog
 * (onAttachView) are the title, chapter, chapters and sleep timer calls of app.media.PlaybackCallbacks.
 */
public interface PlaybackCallbacks extends app.media.PlaybackCallbacks {

    void showMessage(String message);

    void showError(String errorResourceId);

    void hideLoading();

    void onAttachView();

    /** Playback has started: the play/pause icon shows pause. */
    void onPlayIconRefresh();

    @Override
    default void setMediaTitle2(String mediaTitle) {
        showMessage(mediaTitle);
    }

    @Override
    default void setChapterTitle(String title) {
        showError(title);
    }

    @Override
    default void onChaptersUpdated() {
        hideLoading();
    }

    @Override
    default void onSleepTimerClick() {
        onAttachView();
    }
}
