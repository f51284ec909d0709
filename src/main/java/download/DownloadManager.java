/*
 * Resolves where a record's media can be played from and relays bookmark and progress calls. Paths
 * come from BookRepository data: getFilePath prefers a file under the audio or video directory,
 * then a file named after the recordId, and otherwise builds a download URL from the book's link
 * and format, while getLocalPath picks the chapter from the last-used entry. Bookmark creation,
 * deletion and loading and last-media saving go through BookmarkManager; pause, resume and
 * progress tracking go through AudioPlayer. updateProgress recreates the repository if it is null.
 */
package download;

import app.bookmark.Bookmark;

import velvitro.reader.bookmarks.BookmarkListener;
import velvitro.reader.bookmarks.BookmarkManager;
import velvitro.reader.bookmarks.BookmarkView;

import data.mediainfo.Book;
import data.mediainfo.BookFormat;
import data.mediainfo.BookRepository;
import data.mediainfo.LastUsed;
import data.mediainfo.MediaInfo;

import player.AudioPlayer;

import app.util2.AppDirectories;
import app.util2.AppPreferences;
import util.AppUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class DownloadManager {
    private final BookmarkManager downloader;
    private final AudioPlayer audioPlayer;
    private BookRepository store;

    public DownloadManager() {
        this.store = new BookRepository();
        this.downloader = new BookmarkManager();
        this.audioPlayer = new AudioPlayer();
    }

    /**
     * Needs at least one resource for recordId. The chapter index is clamped to the last resource:
     * with three resources and a parsed index of 7, resources.get(2) is used. The URL gets the
     * resource id and a format tag built from two flags, such as VIDEO_FREE or AUDIO_ENCRYPTED; a
     * missing resource id or any missing piece of book metadata gives an empty string.
     */
    private String buildResourceUrl(final String recordId, final String chapter) {
        final List<MediaInfo> resources = this.store.getResources(recordId);
        final Book book = this.store.findBookByKey(recordId);
        final int idx = AppUtils.parseDigits(chapter);
        // A null book leaves the URL null; the null checks below then return an empty string.
        final String url = book != null ? book.getDownloadLink() : null;
        final MediaInfo resource = resources.get(idx >= resources.size() ? resources.size() - 1 : idx);
        if (resource.getOcsResourceId() != null &&
                book != null &&
                book.getBookInfo() != null &&
                book.getBookInfo().getFormat() != null &&
                book.getBookInfo().getFormat().getProperties() != null) {
            return url
                    .concat("&ocsResourceId=").concat(resource.getOcsResourceId())
                    .concat("&format=").concat(book.getBookInfo().getFormat().getProperties().isVideo() ? "VIDEO" : "AUDIO")
                    .concat(book.getBookInfo().getFormat().getProperties().isFree() ? "_FREE" : "_ENCRYPTED");
        } else {
            return "";
        }
    }

    /**
     * Looks for the resource's folder in the audio directory first, then the video directory, and
     * returns a File named by the resource id inside it. Only the folder's existence is checked,
     * so callers test the returned file with exists().
     */
    private File findFileForResource(MediaInfo resource) {
        final File audioFile = new File(AppDirectories.audioDir(), resource.getFolderName());
        final File videoFile = new File(AppDirectories.videoDir(), resource.getFolderName());
        if (audioFile.exists()) return new File(audioFile, resource.getOcsResourceId());
        else if (videoFile.exists()) return new File(videoFile, resource.getOcsResourceId());
        else return null;
    }

    /**
     * Same audio-then-video order as findFileForResource, but here the name itself is the file
     * that is checked.
     */
    private File findFileByName(String fileName) {
        final File audioFile = new File(AppDirectories.audioDir(), fileName);
        final File videoFile = new File(AppDirectories.videoDir(), fileName);
        if (audioFile.exists()) return audioFile;
        else if (videoFile.exists()) return videoFile;
        else return null;
    }

    public void enqueue(final Bookmark bookmark,
                        final BookmarkListener bookmarkListener) {
        // Only a non-null bookmark with a non-empty media id reaches BookmarkManager, which
        // deletes it by media id and bookmark id; otherwise the listener is not called.
        if (bookmark != null &&
                !bookmark.getMediaId().isEmpty()) {
            downloader.deleteBookmark(bookmark.getMediaId(),
                    bookmark.getId(),
                    bookmarkListener);
        }
    }

    /**
     * With resources, the chapter comes from the last-used entry keyed by the first resource's
     * recordId, or 0 when there is none, and getFilePath resolves the path. Without resources the
     * book's local file path is used, and an empty string when neither exists.
     */
    public String getLocalPath(String recordId) {
        List<MediaInfo> items = store.getResources(recordId);
        if (items.size() > 0) {
            final LastUsed lastUsed = store.getLastUsed(items.get(0).getRecordId());
            return getFilePath(recordId, String.valueOf(lastUsed != null ? AppUtils.parseDigits(lastUsed.getChapter()) : 0));
        }
        if (store.findBookByKey(recordId) != null && store.findBookByKey(recordId).getLocalFile() != null) {
            return store.findBookByKey(recordId).getLocalFile().getAbsolutePath();
        }
        return "";
    }

    /**
     * Returns the parsed position string of the last-used entry, the field saveProgress fills from
     * its fileSize argument; 0 when there are no resources or no entry.
     */
    public long getFileSize(String recordId) {
        final List<MediaInfo> resources = store.getResources(recordId);
        if (resources.size() > 0) {
            final LastUsed lastUsed = store.getLastUsed(resources.get(0).getRecordId());
            return lastUsed != null ? AppUtils.parseDigits(lastUsed.getPosition()) : 0;
        }
        return 0;
    }

    /**
     * Intenta encontrar archivo local para un recordId/chapter,
     * y si no existe, construye URL remota.
     */
    public String getFilePath(final String recordId, final String chapter) {
        // Three steps in order: the resource's own file, a file named after recordId, then the URL
        // from buildResourceUrl, which may be empty. The same index clamp applies, so the resource
        // list must not be empty.
        final List<MediaInfo> resources = this.store.getResources(recordId);
        final int idx = AppUtils.parseDigits(chapter);
        File file = findFileForResource(resources.get(resources.size() <= idx ? resources.size() - 1 : idx));
        if (file != null && file.exists()) return file.getAbsolutePath();
        file = findFileByName(recordId);
        if (file != null && file.exists()) return file.getAbsolutePath();
        else return buildResourceUrl(recordId, chapter);
    }

    public void registerDownload(final long progress,
                                 final long chapterIndex,
                                 final String recordId,
                                 final String resourceId,
                                 final BookmarkListener listener) {
        final Bookmark bookmark = new Bookmark();
        // A random UUID id makes each call post a new bookmark rather than update an earlier one;
        // the resource id is stored as the title.
        bookmark.setId(UUID.randomUUID().toString());
        bookmark.setChapter(chapterIndex);
        bookmark.setCueTime(progress);
        bookmark.setMediaId(recordId);
        bookmark.setTitle(resourceId);
        bookmark.setUserId(AppPreferences.getInstance().getUserId());
        downloader.postBookmark(bookmark, listener);
    }

    public void updateProgress(final String recordId,
                               final String userId,
                               final String token,
                               final double percent) {
        // The repository is recreated here when null; a null recordId or an unknown book skips
        // tracking.
        if (store == null) store = new BookRepository();
        if (recordId != null) {
            final Book book = store.findBookByKey(recordId);
            if (book != null) {
                // Sends the book's own id and format type, not the recordId.
                audioPlayer.trackProgress(book.getBookId(),
                        userId,
                        token,
                        percent,
                        book.getFormatInfo().getType());
            }
        }
    }

    /**
     * Pausa o reanuda la reproducción.
     */
    public void setPaused(final boolean pause) {
        if (pause) audioPlayer.pause();
        else audioPlayer.resume(false);
    }

    public void saveProgress(final String recordId,
                             final String chapterId,
                             final int fileSize,
                             final double position) {
        // Fills a last-used entry, creating one if none exists, then saves remotely only for a
        // non-empty recordId; pushProgress makes the same remote call without the entry or the
        // check.
        LastUsed lastUsed = store.getLastUsed(recordId);
        if (lastUsed == null) lastUsed = new LastUsed();
        lastUsed.setRecordId(recordId);
        lastUsed.setDateLastUsed(System.currentTimeMillis());
        lastUsed.setProgress(position);
        lastUsed.setChapter(chapterId);
        lastUsed.setPosition(String.valueOf(fileSize));
        if (!lastUsed.getRecordId().isEmpty()) {
            downloader.saveLastMedia(recordId, chapterId, fileSize, position);
        }
    }

    public BookFormat getDownload(String recordId) {
        return store.getDownload(recordId);
    }

    public void requestResource(String recordId,
                                BookmarkView view) {
        downloader.loadBookmark(recordId, view);
    }

    public Book getRecord(String recordId) {
        return store.findBookByKey(recordId);
    }

    public List<MediaInfo> getResourceList(String recordId) {
        return store.getResources(recordId);
    }

    public void pushProgress(String recordId,
                             String chapterId,
                             int fileSize,
                             double position) {
        downloader.saveLastMedia(recordId, chapterId, fileSize, position);
    }
}
