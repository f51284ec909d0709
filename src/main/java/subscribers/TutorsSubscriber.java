/*
 * Routes a tutors Single to a ListCallback, and each subscription ends in exactly one of onList or
 * onEmpty. A non-empty list is passed on as received. A null list, an empty list and a failed call
 * all end in onEmpty, so the callback cannot tell them apart.
 */
package subscribers;

import java.util.List;

import app.library.ListCallback;
import app.patrons.PatronsResponseTutors;
import rx.SingleSubscriber;

/**
 * Hands the patron's tutors to the callback; no tutors, or a failed call, is reported as empty.
 */
public class TutorsSubscriber extends SingleSubscriber<List<PatronsResponseTutors>> {

    private final ListCallback callback;

    public TutorsSubscriber(ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<PatronsResponseTutors> tutors) {
        if (tutors == null || tutors.isEmpty()) {
            callback.onEmpty();
        } else {
            callback.onList(tutors);
        }
    }

    @Override
    public void onError(Throwable error) {
        // The error and its message are dropped here.
        callback.onEmpty();
    }
}
