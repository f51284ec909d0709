/*
 * Turns the result of an RxJava single that yields register options into a ClientInfoCallback
 * call: a non-empty list hands on its first option, while an error, a null list or an empty list
 * reports an error.
 */
package app.network.callback;

import velvitro.reader.main.model.network.response.AppConfig;
import app.register.ClientInfoCallback;
import rx.SingleSubscriber;

import java.util.List;

public class BookListSubscriber extends SingleSubscriber<List<AppConfig.RegisterOption>> {
    private final ClientInfoCallback callback;

    public BookListSubscriber(ClientInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        // Without a callback, both results are dropped.
        if (callback != null)
            callback.onError(e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(List<AppConfig.RegisterOption> bookList) {
        if (callback != null) {
            if (bookList != null && bookList.size() > 0) {
                callback.onSuccess(bookList.get(0));
            } else {
                callback.onError("");
            }
        }
    }
}
