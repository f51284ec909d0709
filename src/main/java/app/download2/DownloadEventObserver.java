/*
 * Relays audio-engine download events to a DownloadCallback for one audiobook item. An error event
 * first clears the session cookie stored in AppPreferences under the item's quanerel id, then
 * reports a readable message. A completion event reports the finished item, and other event codes
 * produce no callback. A failure of the stream itself passes the throwable's localized message to
 * the same onError callback.
 */
package app.download2;

import app.loan.AudiobookItem;

import app.util2.AppPreferences;

import data.mediainfo.BookRepository;

import callback.DownloadCallback;

import io.audioengine.mobile.AudioEngineEvent;
import io.audioengine.mobile.DownloadEvent;

import java.util.Objects;

import rx.Observer;

public class DownloadEventObserver implements Observer<DownloadEvent> {

    private final AudiobookItem request;
    private final DownloadCallback callback;

    public DownloadEventObserver(AudiobookItem request, DownloadCallback callback) {
        this.request = request;
        this.callback= callback;
        new BookRepository();
    }

    /**
     * Maps an error code to a user-facing message by checking codes in order; a code matching none
     * of them yields an empty string. The network message is shared by the engine's general
     * network error and a failed file download.
     */
    private String errorMessageFor(DownloadEvent event) {
        if (Objects.equals(event.getCode(), AudioEngineEvent.UNAUTHORIZED)) {
            return "Permission denied. Please check username and password.";
        }
        if (event.getCode().equals(AudioEngineEvent.FORBIDDEN)) {
            return "You do not have access to this book.";
        }
        if (event.getCode().equals(AudioEngineEvent.CONTENT_NOT_FOUND)) {
            return "Unable to find requested book.";
        }
        if (event.getCode().equals(AudioEngineEvent.CHAPTER_NOT_FOUND)) {
            return "Invalid chapter requested.";
        }
        if (event.getCode().equals(AudioEngineEvent.NETWORK_ERROR) || event.getCode().equals(DownloadEvent.ERROR_DOWNLOADING_FILE)) {
            return "A network error has occurred. Please check you connection and try again.";
        }
        return "";
    }

    @Override
    public void onNext(DownloadEvent event) {
        if (event.isError()) {
            // The cookie is cleared before the callback runs, so any retry started from onError
            // finds no stored session for this quanerel id.
            AppPreferences.getInstance().setQuanerelSessionCookie(request.getQuanerel().getId(), "");
            callback.onError(errorMessageFor(event));
        } else if (Objects.equals(event.getCode(), DownloadEvent.CONTENT_DOWNLOAD_COMPLETED)) {
            callback.onDownloadFinished(request);
        } else {
            event.getCode().intValue();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Stream-level failures and error events both end in callback.onError, so the callback
        // cannot tell them apart.
        callback.onError( e.getLocalizedMessage());
    }
}
