/*
 * Forwards the favourites list from one Single to the callback's onLibraries, as received and
 * without a null check. A failure reaches onError as the throwable's localized message, which may
 * be null.
 */
package subscribers;

import java.util.List;

import app.calbeZa.LibraryListCallback;
import rx.SingleSubscriber;
import velvitro.reader.favorites.FavoriteItem;

/**
 * Hands a list of favourites (or the failure's message) to the callback.
 */
public class ResponseSubscriber<T> extends SingleSubscriber<List<FavoriteItem>> {

    private final LibraryListCallback callback;

    public ResponseSubscriber(LibraryListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<FavoriteItem> items) {
        callback.onLibraries(items);
    }

    @Override
    public void onError(Throwable error) {
        // If the throwable carries no message, the callback receives null here.
        callback.onError(error.getLocalizedMessage());
    }
}
