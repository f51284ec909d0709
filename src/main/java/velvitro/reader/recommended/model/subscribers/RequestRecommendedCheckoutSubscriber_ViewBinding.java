/*
 * Resolves the subscriber's three error strings from a Context's resources and writes them into
 * its fields. It releases nothing on unbind, because it holds no view references.
 */
package velvitro.reader.recommended.model.subscribers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class RequestRecommendedCheckoutSubscriber_ViewBinding implements Unbinder {
    @Deprecated
    public RequestRecommendedCheckoutSubscriber_ViewBinding(RequestRecommendedCheckoutSubscriber target, View source) {
        // Binding through an Activity supplies its decor view, so this constructor is the one
        // reached. It forwards to the Context constructor using that view's context.
        this(target, source.getContext());
    }

    public RequestRecommendedCheckoutSubscriber_ViewBinding(RequestRecommendedCheckoutSubscriber target, Context context) {
        Resources r = context.getResources();
        target.strTooManyLoans = r.getString(R.string.LOAN_ERROR_MAX_TITLES);
        target.strNoCopies = r.getString(R.string.STRING_FAVORITES_ERROR_NO_COPIES_AVAILABLE);
        target.strUnexpectedError = r.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    @Override
    public void unbind() {
    }
}
