/*
 * Adapts an RxJava Single of per-user colour pairs to ColorCallback, so callers never handle Rx
 * types.
 */
package colorsubscriber;

import android.util.Pair;

import java.util.List;

import app.model.banner.BannerItem;

import rx.SingleSubscriber;

import usercolor.ColorCallback;

/**
 * Hands the loaded (user id, colour) pairs to the callback, or the error message on failure.
 */
public class ColorsSubscriber extends SingleSubscriber<List<Pair<String, BannerItem>>> {

    private final ColorCallback callback;

    public ColorsSubscriber(ColorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Pair<String, BannerItem>> colors) {
        callback.onColorsLoaded(colors);
    }

    @Override
    public void onError(Throwable error) {
        // Only the throwable's localized message reaches the callback, and it can be null when the
        // throwable carries no message.
        callback.onError(error.getLocalizedMessage());
    }
}
