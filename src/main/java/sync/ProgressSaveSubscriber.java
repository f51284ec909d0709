/*
 * Writes a ReadingProgress into the LastUsed store when a single-value request finishes, replacing
 * the stored row only if the incoming progress has a later view time. On success the delivered
 * progress is saved. On error the progress passed to the constructor is saved instead, so an
 * instance built with the no-argument constructor does nothing on error.
 */
package sync;

import data.mediainfo.LastUsed;
import data.mediainfo.LastUsedDao;

import velvitro.reader.base.view.App;

import playback.ReadingProgress;

import rx.SingleSubscriber;

public class ProgressSaveSubscriber extends SingleSubscriber<ReadingProgress> {

    private ReadingProgress progress;
    private final LastUsedDao cache = App.getDatabase().lastUsedDao();
    private SaveListener listener;


    public interface SaveListener {
        void onProgressSaved(LastUsed progress);
    }

    public ProgressSaveSubscriber() { /*Empty*/ }

    public ProgressSaveSubscriber(ReadingProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onSuccess(ReadingProgress progress) {
        saveProgress(progress);
    }

    @Override
    public void onError(Throwable e) {
        if (progress != null)
            saveProgress(progress);
    }

    private void saveProgress(ReadingProgress progress) {
        // Looks up the row by media id; when none exists, a new LastUsed is used, and its date
        // decides below whether anything is written.
        LastUsed current = cache.findByRecordId(progress.getMediaId());
        if (current == null)
            current = new LastUsed();
        // An empty stored id always takes the content id; a non-empty stored id is replaced only
        // by a non-empty content id.
        if (current.getId().isEmpty())
            current.setId(progress.getContentId());
        else if (!progress.getContentId().isEmpty())
            current.setId(progress.getContentId());

        // The comparison is strict: an equal time keeps the stored row and notifies the listener.
        // Only that branch notifies, so a successful write reports nothing. Example: stored 100
        // and progress 150 overwrite the row; stored 150 and progress 150 leave it.
        if (current.getDateLastUsed() < progress.getLastView()) {
            current.setRecordId(progress.getMediaId());
            current.setId(progress.getContentId());
            current.setDateLastUsed(progress.getLastView());
            current.setProgress(progress.getPercentage());
            current.setChapter(progress.getChapter());
            current.setPosition(String.valueOf(progress.getPosition()));
            cache.insert(current);
        } else {
            if (listener != null) {
                listener.onProgressSaved(current);
            }
        }
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }
}
