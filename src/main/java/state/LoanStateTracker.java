/*
 * Both download starts go through track(), which marks the loan as processing, reports the start
 * and returns a sink. The sink forwards progress and clears the mark on error or success. The
 * processing set is the only shared state, keyed by the loan's file name, so cancel, restoreState
 * and isProcessing see a loan the same way the sink does.
 */
package state;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.download6.DownloadProgress;
import data.mediainfo.Book;
import download.DateParser;
import download.ProgressSink;

/**
 * Keeps which loans are downloading on the loans screen and runs their downloads through the loan
 * store (download.DateParser), reporting each step to the listener. A loan is "processing" from
 * the start of its download until it completes, fails or is cancelled.
 */
public class LoanStateTracker {

    private final LoanActionListener listener;
    private final DateParser store = new DateParser();
    /**
     * A synchronized wrapper, so concurrent adds and removes do not corrupt the set.
     */
    private final Set<String> processing = Collections.synchronizedSet(new HashSet<>());

    public LoanStateTracker(LoanActionListener listener) {
        this.listener = listener;
    }

    public boolean isProcessing(Book loan) {
        // Two loans with the same file name share one entry.
        return processing.contains(loan.getFileName());
    }

    /** The whole file; when it is on the device the loan is opened if openAfter is set. */
    public void startDownload(Book loan, boolean openAfter) {
        store.downloadItem(loan, track(loan, openAfter));
    }

    /** A document fetched in parts, one after the other. */
    public void startDocumentDownload(Book loan, boolean openAfter) {
        store.downloadNextPart(loan, track(loan, openAfter));
    }

    /** Stops a running download; the loan is no longer processing. */
    public void cancel(Book loan) {
        // remove returns false when the loan was not processing, so the store is called only for a
        // running download.
        if (processing.remove(loan.getFileName())) {
            store.selectTask(loan.getFileName());
        }
    }

    /** A loan still downloading when the list is rebuilt shows its downloading state again. */
    public void restoreState(Book loan) {
        if (isProcessing(loan)) {
            listener.onPreparing(loan, false);
        }
    }

    private ProgressSink track(Book loan, boolean openAfter) {
        // The mark and the start report come before the store method is even called, so no
        // progress or result can arrive ahead of them.
        processing.add(loan.getFileName());
        // The chapter id is always empty here.
        listener.onDownloadStarted(loan, "");
        return new ProgressSink() {
            @Override
            public void onProgress(DownloadProgress progress) {
                listener.onDownloadProgress(loan, progress.getPercent());
            }

            @Override
            public void onError(String error) {
                processing.remove(loan.getFileName());
                listener.onDownloadFailed(loan, true);
            }

            @Override
            public void onSuccess(String path) {
                processing.remove(loan.getFileName());
                // The downloaded path goes in as the listener's chapterId argument, and openAfter
                // goes in as isRead.
                listener.onDownloadCompleted(loan, path, openAfter);
            }
        };
    }
}
