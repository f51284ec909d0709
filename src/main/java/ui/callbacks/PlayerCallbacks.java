/*
 * Player events delivered to a listener, each taking no arguments.
 */
package ui.callbacks;

public interface PlayerCallbacks {

    void onPlayStarted();

    void onPlayPaused();

    void onPlayStopped();

    void onPageChanged();

    void onChapterChanged();

    void onPlayerReady();

}
