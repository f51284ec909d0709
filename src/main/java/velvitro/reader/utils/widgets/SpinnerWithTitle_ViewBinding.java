/*
 * Fills in SpinnerWithTitle's bound views for ButterKnife: the constructor finds the title and the
 * spinner in the inflated source, and unbind sets both back to null. The first unbind clears the
 * target reference, so a second call throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SpinnerWithTitle_ViewBinding implements Unbinder {

    private SpinnerWithTitle target;

    @UiThread
    public SpinnerWithTitle_ViewBinding(SpinnerWithTitle target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, naming
        // the field in the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SpinnerWithTitle target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the guard above stops any repeat call.
        this.target = null;
        target.mTitle = null;
        target.mSpinner = null;
    }
}
