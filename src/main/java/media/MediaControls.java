/*
 * Actions a media player screen calls on its presenter: progress, chapter navigation, bookmark
 * deletion, seeking and playback start.
 */
package media;

import app.bookmark.Bookmark;

public interface MediaControls {

    void updateProgress(int position);

    void deleteBookmark(Bookmark item);

    void playNext();

    void playPrevious();

    boolean isAudio();

    void saveChapterProgress(int position);

    void onPlaybackStart(long playbackCount);

    void seekTo(long timeMicro);
}
