/*
 * Reports the outcome of an RxJava single that yields a UserStatus to a RegisterCallback: success
 * hands on only the status value, and failure hands on a message string. Nothing is reported when
 * no callback was given.
 */
package app.network.callback;

import app.register.RegisterCallback;
import retrofit2.HttpException;
import rx.SingleSubscriber;
import app.model5.UserStatus;

import java.io.IOException;

public class BookSubscriber extends SingleSubscriber<UserStatus> {
    private final RegisterCallback callback;

    public BookSubscriber(RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            if (e instanceof HttpException) {
                // Pass the server's error body on to the caller
                try {
                    String bodyString = ((HttpException) e).response().errorBody().string();
                    callback.onError(bodyString);
                } catch (IOException e1) {
                    // If reading the error body fails, the message of that read failure is
                    // reported instead, so the callback still learns of the error.
                    e1.printStackTrace();
                    callback.onError(e1.getLocalizedMessage());
                }

            } else {
                callback.onError(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onSuccess(UserStatus bookList) {
        if (callback != null) {
            callback.onSuccess(bookList.getStatus());
        }
    }
}
