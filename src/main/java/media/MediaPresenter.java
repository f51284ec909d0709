/*
 * Presents an audio or video book. It reads a record's download, chapter list and paths from a
 * DownloadManager, drives a PlaybackCallbacks player, and pushes progress and bookmarks back
 * through the manager. openMedia sets recordId, mediaItem, chapterList and mediaPath, which many
 * other methods read, so it has to run first. chapters and totalDuration are filled by
 * loadChapters, which runs when the bookmark or chapter adapter is first built or a bookmark is
 * opened. Chapter changes go through playChapter, which swaps the player source and re-resolves
 * currentChapter by matching chapter titles against the media file name.
 */
package media;

import android.content.Intent;
import android.net.Uri;

import app.analytics2.AnalyticsTracker;
import app.bookmark.Bookmark;
import data.mediainfo.Book;
import data.mediainfo.BookFormat;
import data.mediainfo.MediaInfo;
import app.di.ServiceLocator;
import download.DownloadManager;
import org.apache.commons.io.filefilter.RegexFileFilter;
import velvitro.reader.bookmarks.BookmarkListener;
import velvitro.reader.bookmarks.BookmarkView;
import app.loan.NetworkStatus;
import mediaadapter.BookmarkAdapter;
import mediaadapter.ChapterAdapter;
import velvitro.reader.base.view.App;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import playback.PlaybackRecord;
import app.media.PlaybackCallbacks;
import app.util2.AppDirectories;
import util.AppUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class MediaPresenter implements MediaControls, ExoPlayerMotionView.OnTocVisibilityListener,
    PlayerContentController.PlayerControlListener, BookmarkView {

  private final PlaybackCallbacks player;
  private final DownloadManager bookmarkManager;
  private BookmarkAdapter bookmarkController;
  private ChapterAdapter tocController;
  /**
   * Index into chapterList used by playNext, playPrevious, isLastChapter and getChapterDuration.
   * openMedia and restorePlayback set it; playChapter does not.
   */
  private int chapterIndex;
  private MediaInfo currentChapter;
  private BookFormat mediaItem;

  /**
   * Starts empty so the isEmpty checks in handleIntentRecord and getMediaPath work before
   * openMedia runs.
   */
  private String recordId = "";
  private String mediaPath;
  private Book mediaInfo;
  private List<MediaInfo> chapterList;
  /**
   * Built by loadChapters. Each entry's index is its position in the manager's resource list.
   */
  private ArrayList<NetworkStatus> chapters;
  private float speed = 1f;
  private boolean isStreaming;
  /**
   * Set by playChapter and updateCurrentChapter. After updateCurrentChapter it equals
   * chapterList.size() when no title matched.
   */
  private int trackIndex = 0;
  private int position;
  private AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
  /**
   * Sum of getLongitudSegundosMp3 over all chapters, recomputed by loadChapters. It stays zero
   * until then, which makes computeProgress count chapters instead.
   */
  private double totalDuration = 0D;

  public MediaPresenter(PlaybackCallbacks player) {
    this.player = player;
    this.bookmarkManager = new DownloadManager();
    // Resets the player's titles to empty and its pending seek to 0. This dereferences player, so
    // a null player makes construction fail.
    setMediaInfo("", "", 0);
  }

  public String getMediaId() {
    if (mediaItem != null) {
      return mediaItem.getId();
    }
    return "";
  }

  // Overall progress in percent, from the played time of the chapters before the current one
  private double computeProgress(long currentPosition, int currentTrack) {
    // A single-chapter item uses the player's own percentage instead of summing durations.
    if (chapterList.size() == 1 && player != null) {
      return player.getProgressPercent();
    }

    // Until loadChapters has set totalDuration, progress is estimated by chapter position:
    // trackIndex 2 of 8 chapters gives 2 / 8 * 100 = 25.
    if (totalDuration == 0D && trackIndex >= 0) {
      return (double) trackIndex / (double) chapterList.size() * 100D;
    }
    // Sums the durations of the chapters before the one whose getNumOrder equals currentTrack,
    // then adds the position within it. Earlier chapters of 300 and 200, a position of 50 and a
    // total of 1000 give 550 / 1000 * 100 = 55. If no chapter matches, every duration is summed.
    double toAdd = 0;
    for (MediaInfo chapter : chapterList) {
      if (chapter.getNumOrder() == currentTrack) {
        toAdd += currentPosition;
        break;
      } else {
        toAdd += chapter.getLongitudSegundosMp3();
      }
    }
    return toAdd / totalDuration * 100D;
  }

  /**
   * Loads chapters first when needed, because the bookmark's chapter number is used directly as an
   * index into that list. It then plays that chapter and seeks to the bookmark's cue time.
   */
  private void goToBookmark(Bookmark bookmark) {
    if (chapters == null || chapters.isEmpty()) {
      loadChapters();
    }
    analytics.trackEvent(isAudio() ? "EVENT_GO_TO_AUDIO_FROM_BOOKMARK" : "EVENT_GO_TO_VIDEO_FROM_BOOKMARK");
    playChapter(chapters.get((int) bookmark.getChapter()));
    player.onSeekPosition(bookmark.getCueTime());
  }

  /**
   * Whatever the parameter names say, the second argument is shown as the chapter title and the
   * third goes to setPendingSeek. restorePlayback passes a chapter subtitle and its
   * getLongitudSegundosMp3.
   */
  private void setMediaInfo(String bookTitle, String bookAuthor, long duration) {
    player.setMediaTitle2(bookTitle);
    player.setChapterTitle(bookAuthor);
    player.setPendingSeek(duration);
  }

  private void saveProgress(MediaInfo currentChapter) {
    // The player position divided by 1000 is truncated, so 12345 becomes 12. Without a player, the
    // position last stored by updateProgress or saveChapterProgress is used.
    long playerPosition = player != null ? player.getPosition() / 1000 : position;
    double progress = computeProgress(playerPosition, currentChapter.getNumOrder());
    this.bookmarkManager.pushProgress(currentChapter.getRecordId(),
        String.valueOf(trackIndex), (int) playerPosition, progress);
  }

  /**
   * Requires chapters to be loaded, since it reads chapters by the chapter's index.
   */
  private void playChapter(NetworkStatus chapter) {
    trackIndex = chapter.getIndex();
    updateProgress(0);
    mediaPath =
        bookmarkManager.getFilePath(recordId, String.valueOf(chapters.get(chapter.getIndex()).getIndex()));
    // Builds the chapter adapter on first use, then highlights the chapter's position in chapters.
    getTocController().setCurrentIndex(chapters.indexOf(chapter));
    // Media is reloaded at the chapter's stored start position.
    long currentPosition = chapterList.get(trackIndex).getSize();
    player.onSourceChanged(mediaPath, currentPosition);
    player.setChapterTitle(chapter.getSubtitle());
    // Recomputes trackIndex from the new mediaPath's file name, replacing the value set above.
    updateCurrentChapter();
  }

  public void savePendingProgress() {
    // Saves only after a current chapter with a record id has been resolved.
    if (currentChapter != null && currentChapter.getRecordId() != null) {
      saveProgress(currentChapter);
    }
  }

  /**
   * Makes currentChapter the first chapter whose title occurs in the media file name, or equals it
   * ignoring case, and sets trackIndex to that chapter's position. With no match, currentChapter
   * keeps its old value.
   */
  private void updateCurrentChapter() {
    String fileName = mediaPath != null ? new File(mediaPath).getName() : "";
    trackIndex = 0;
    for (MediaInfo current : chapterList) {
      if (fileName.contains(current.getTitulo()) || current.getTitulo().equalsIgnoreCase(fileName)) {
        currentChapter = current;
        break;
      }
      ++trackIndex;
    }
  }

  /**
   * Replaces chapters with new objects and recomputes totalDuration in one pass. Each entry gets
   * the chapter's list position, its getLongitudSegundosMp3 times 1000, a 0, and the chapter's
   * subtitle and title.
   */
  private List<NetworkStatus> loadChapters() {
    chapters = new ArrayList<>();
    totalDuration = 0;
    List<MediaInfo> list = bookmarkManager.getResourceList(recordId);
    for (MediaInfo current : list) {
      totalDuration += current.getLongitudSegundosMp3();
      NetworkStatus networkStatus =
          new NetworkStatus(list.indexOf(current), current.getLongitudSegundosMp3() * 1000L, 0);
      networkStatus.setSubtitle(current.getSubtitle());
      networkStatus.setTitle(current.getTitulo());
      chapters.add(networkStatus);
    }
    return this.chapters;
  }

  /**
   * Returns the position of the first chapter whose title equals currentChapter's. It returns 0
   * when there is no current chapter, and chapterList.size() when no title matches.
   */
  private int findChapterIndex() {
    int index = 0;
    if (currentChapter != null) {
      for (MediaInfo current : chapterList) {
        if (current.getTitulo().equals(currentChapter.getTitulo())) {
          break;
        }
        ++index;
      }
    }
    return index;
  }

  public String getMediaPath() {
    // recordId is placed into a regular expression unescaped, so its special characters act as
    // regex syntax. listFiles returns files in no guaranteed order, so "first" is any match.
    // Without a match, the preview URL is used, or "" when there is no record.
    if (!recordId.isEmpty()) {
      RegexFileFilter filter = new RegexFileFilter("^" + recordId + ".*");
      File[] coversDir = AppDirectories.coversDir().listFiles((FileFilter) filter);
      if (coversDir != null && coversDir.length > 0) {
        return coversDir[0].getAbsolutePath();
      }
    }
    return mediaInfo == null ? "" : mediaInfo.getPreviewUrl();
  }

  public boolean isDifferentRecord(Intent intent) {
    String recordId = intent.getStringExtra("record_id");
    // A missing extra counts as a different record, because equalsIgnoreCase(null) is false.
    return this.recordId != null && !this.recordId.equalsIgnoreCase(recordId);
  }

  /**
   * Reapplies the stored speed, then either seeks to the saved position or, when playback is not
   * allowed, may save progress.
   */
  public void restorePlayback(boolean isFirstTime, boolean canPlay) {
    player.setPlaybackSpeed(speed);
    if (canPlay) {
      player.onSeekRequested(getSavedPosition());
    } else {
      // Saves only when isFirstTime is false.
      maybeSaveProgress(isFirstTime);
    }
    // For a non-empty list this reads currentChapter, which openMedia's updateCurrentChapter must
    // have set.
    if (chapterList.size() > 0) {
      chapterIndex = findChapterIndex();
      setMediaInfo(mediaItem != null ? mediaItem.getTitle() : "",
          currentChapter.getSubtitle(), currentChapter.getLongitudSegundosMp3());
    } else {
      setTitle(mediaItem != null ? mediaItem.getTitle() : "");
    }
  }

  public void handleIntentRecord(Intent intent) {
    String recordId = intent.getStringExtra("record_id");
    // Playback is toggled when no record is open yet or the intent names the same record, ignoring
    // case. A different record only pauses the manager.
    if (!this.recordId.isEmpty()) {
      if (this.recordId.equalsIgnoreCase(recordId)) {
        player.onTogglePlayback();
      } else {
        bookmarkManager.setPaused(true);
      }
    } else {
      player.onTogglePlayback();
    }
  }

  public void onPause() {
    bookmarkManager.setPaused(true);
    savePendingProgress();
  }

  public BookmarkAdapter getBookmarkController() {
    // Built once. Construction calls loadChapters, so this also fills chapters and totalDuration,
    // and clicks go to goToBookmark.
    if (bookmarkController == null) {
      bookmarkController = new BookmarkAdapter(this, getMediaId(), loadChapters());
      bookmarkController.setListener(this::goToBookmark);
    }
    return bookmarkController;
  }

  public ChapterAdapter getTocController() {
    // Built once until resetToc clears it. It starts highlighted at chapterIndex, and a click
    // plays the chosen chapter. The TOC event is logged when the adapter is built, not on each
    // chapter choice.
    if (tocController == null) {
      tocController = new ChapterAdapter(loadChapters(), chapterIndex);
      tocController.setListener(this::playChapter);
      analytics.trackEvent(isAudio() ? "EVENT_GO_TO_AUDIO_FROM_TOC" : "EVENT_GO_TO_VIDEO_FROM_TOC");
    }
    return tocController;
  }

  /**
   * Returns the media Uri, or null when there is no path.
   */
  public Uri openMedia(Intent intent) {
    recordId = intent.getStringExtra("record_id");
    mediaItem = bookmarkManager.getDownload(recordId);
    mediaInfo = bookmarkManager.getRecord(recordId);
    mediaPath = bookmarkManager.getLocalPath(recordId);
    chapterList = bookmarkManager.getResourceList(recordId);
    String fileName = mediaPath != null ? new File(mediaPath).getName() : "";
    isStreaming = AppUtils.isNetworkUrl(mediaPath);
    if (isAudio()) {
      analytics.trackEvent(isStreaming ? "EVENT_OPEN_AUDIO_STREAMING" : "EVENT_OPEN_AUDIO");
    } else {
      analytics.trackEvent(isStreaming ? "EVENT_OPEN_VIDEO_STREAMING" : "EVENT_OPEN_VIDEO");
    }
    // chapterIndex becomes the first chapter whose title occurs in the file name. With no match,
    // it keeps its earlier value.
    for (MediaInfo current : chapterList) {
      if (fileName.contains(current.getTitulo())) {
        chapterIndex = chapterList.indexOf(current);
        break;
      }
    }

    if (mediaItem != null) {
      // Requests this media's bookmarks, passing this presenter as the receiver. showBookmarks and
      // showMessage then reload the list and markers.
      bookmarkManager.requestResource(getMediaId(), this);
    }

    updateCurrentChapter();

    return mediaPath != null && !mediaPath.isEmpty() ? Uri.parse(mediaPath) : null;
  }

  /**
   * The bookmark is registered at the player position divided by 1000, in the current trackIndex.
   * On success the returned record is stored locally. On error the bookmark is stored flagged
   * pending-add. In both cases the list and markers are refreshed.
   */
  public void addBookmark(String currentTitle) {
    analytics.trackEvent(isAudio() ? "EVENT_ADD_BOOKMARK_MEDIA_AUDIO" : "EVENT_ADD_BOOKMARK_MEDIA_VIDEO");
    if (bookmarkManager != null && player != null && mediaItem != null) {
      bookmarkManager.registerDownload(player.getPosition() / 1000, trackIndex, getMediaId(), currentTitle,
          new BookmarkListener() {
            @Override public void onBookmarkLoaded(PlaybackRecord item) {
              App.getDatabase().bookmarkDao().insert(new Bookmark(item));
              getBookmarkController().loadBookmarks(getMediaId());
              refreshBookmarkMarkers();
            }

            @Override public void onBookmarkError(String message, Bookmark item) {
              item.setPendingAdd(true);
              App.getDatabase().bookmarkDao().insert(item);
              getBookmarkController().loadBookmarks(getMediaId());
              refreshBookmarkMarkers();
            }
          });
    }
  }

  public void refreshBookmarkMarkers() {
    if (mediaItem != null) {
      List<Integer> markers = new ArrayList<>();
      List<Bookmark> bookmarks = App.getDatabase().bookmarkDao().findByMediaId(getMediaId());
      for (Bookmark bookmark : bookmarks) {
        if ((int) bookmark.getChapter() == trackIndex && getMediaDuration() > 0
            && !bookmark.isPendingDel()) {
          // Turns the cue time into a percentage of the player duration. Cue times use the player
          // position divided by 1000 (see addBookmark), hence the factor 1000. Cue 30 with
          // duration 120000 gives 3000000 / 120000 = 25.
          markers.add((int) (bookmark.getCueTime() * 100 * 1000) / (int) getMediaDuration());
        }
      }
      player.onBookmarksLoaded(markers);
    } else {
      new Throwable("AudioBoo is null");
    }
  }

  @Override public void updateProgress(int toPos) {
    position = toPos;
    // Reports overall progress only once a current chapter with a record id exists.
    if (trackIndex >= 0 && currentChapter != null && currentChapter.getRecordId() != null) {
      bookmarkManager.updateProgress(recordId, currentChapter.getRecordId(),
          String.valueOf(trackIndex),
          computeProgress(toPos, currentChapter.getNumOrder()));
    }
  }

  @Override public void deleteBookmark(Bookmark bookmark) {
    analytics.trackEvent(isAudio() ? "EVENT_DELETE_BOOKMARK_MEDIA_AUDIO" : "EVENT_DELETE_BOOKMARK_MEDIA_VIDEO");
    // On success, the returned record is deleted locally and from the list. On error, the bookmark
    // stays in the database flagged pending-delete, which refreshBookmarkMarkers skips, and is
    // removed from the list. bookmarkController must already exist.
    bookmarkManager.enqueue(bookmark, new BookmarkListener() {
      @Override public void onBookmarkLoaded(PlaybackRecord item) {
        if (item != null) {
          App.getDatabase().bookmarkDao().delete(new Bookmark(item));
          bookmarkController.removeBookmark(new Bookmark(item));
          refreshBookmarkMarkers();
        }
      }

      @Override public void onBookmarkError(String message, Bookmark item) {
        if (item != null) {
          item.setPendingDel(true);
          App.getDatabase().bookmarkDao().insert(item);
          bookmarkController.removeBookmark(item);
          refreshBookmarkMarkers();
        }
      }
    });
  }

  @Override public void playNext() {
    // Finds the next chapter by matching the next title in chapterList against chapters' titles,
    // ignoring case. At the end, a single-chapter item restarts its only chapter. chapters must
    // already be loaded.
    if (chapterIndex < chapterList.size() - 1) {
      MediaInfo current = chapterList.get(chapterIndex + 1);
      for (NetworkStatus chapter : chapters) {
        if (current != null && chapter.getTitle().equalsIgnoreCase(current.getTitulo())) {
          playChapter(chapter);
          break;
        }
      }
    } else if (chapters.size() == 1) {
      playChapter(chapters.get(0));
    }
  }

  @Override public void onSpeedChanged(float speed) {
    // Kept so that restorePlayback can reapply it.
    this.speed = speed;
    player.setPlaybackSpeed(speed);
  }

  @Override public void onVolumeClicked() {

  }

  @Override public void onPlaybackStart(long l) {
    player.onUiRefresh();
  }

  @Override public void playPrevious() {
    // Does nothing at the first chapter. Otherwise it matches titles like playNext.
    if (chapterIndex > 0) {
      MediaInfo current = chapterList.get(chapterIndex - 1);
      for (NetworkStatus chapter : chapters) {
        if (chapter.getTitle().equalsIgnoreCase(current.getTitulo())) {
          playChapter(chapter);
          break;
        }
      }
    }
  }

  @Override public void showBookmarks(List<PlaybackRecord> bookmarks) {
    getBookmarkController().loadBookmarks(getMediaId());
    refreshBookmarkMarkers();
  }

  @Override public void saveChapterProgress(int progress) {
    this.position = progress;
    // Unlike updateProgress, this saves through saveProgress and does not require the chapter's
    // record id.
    if (trackIndex >= 0 && bookmarkManager != null && currentChapter != null) {
      bookmarkManager.saveProgress(currentChapter.getRecordId(), String.valueOf(trackIndex),
          progress,
          computeProgress(progress, currentChapter.getNumOrder()));
    }
  }

  @Override public void showMessage(String offlineActionSavedError) {
    getBookmarkController().loadBookmarks(getMediaId());
    refreshBookmarkMarkers();
  }

  @Override public void onBookmarkClicked() {
    player.onBookmarkRequested();
  }

  @Override public void onVisibilityChanged(boolean isVisible) {
    // The player's accessibility flag is set to the opposite of the table of contents' visibility.
    player.setAccessibilityVisible(!isVisible);
  }

  @Override public void onSleepTimerClicked() {
    player.onSleepTimerClick();
  }

  @Override public void onInformationClicked() {

  }

  @Override public void onContentClicked() {
    player.onChaptersUpdated();
  }

  @Override public void onSubtitlesClicked() {

  }

  @Override public boolean isAudio() {
    // False until openMedia finds a download.
    return mediaItem != null && mediaItem.getProperties().isAudio();
  }

  public long getChapterDuration() {
    // Reloads chapterList from the manager before reading it. It returns the getSize of the
    // chapter at chapterIndex, or 0 for an empty list.
    chapterList = bookmarkManager.getResourceList(recordId);
    return chapterList.size() > 0 ? chapterList.get(chapterIndex).getSize() : 0;
  }

  private void maybeSaveProgress(boolean canSaveProgress) {
    // Saves only when the flag is false. restorePlayback passes isFirstTime, so the first restore
    // skips saving.
    if (!canSaveProgress) {
      savePendingProgress();
    }
  }

  private long getSavedPosition() {
    // The resume position comes from the manager's getFileSize for this record.
    return bookmarkManager.getFileSize(recordId);
  }

  private void setTitle(String title) {
    player.setMediaTitle2(title);
  }

  public boolean isLastChapter() {
    // Based on chapterIndex, not on trackIndex.
    return chapterIndex == chapterList.size() - 1;
  }

  public boolean isStreaming() {
    return isStreaming;
  }

  public void resetToc() {
    // The next getTocController call rebuilds the adapter, reloads chapters and logs the TOC event
    // again.
    tocController = null;
  }

  @Override public void seekTo(long timeMicro) {
    player.onSeekRequested(timeMicro);
  }

  public long getMediaDuration() {
    return player.getDuration();
  }

}
