/*
 * Binds SelectorWithTitle's title and spinner fields, sends spinner selections to
 * spinnerItemSelected and loads defaultItem from string resources, all in the constructor. unbind
 * nulls the two view fields and may run only once.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SelectorWithTitle_ViewBinding implements Unbinder {
    private SelectorWithTitle target;

    private View selectorView;

    public SelectorWithTitle_ViewBinding(final SelectorWithTitle target, View source) {
        this.target = target;

        target.selectorTitle = Utils.findRequiredViewAsType(source, R.id.selector_title, "field 'selectorTitle'", TextView.class);

        View view;
        // The same view backs both the field and the selection callback, so one lookup serves
        // both, and castView checks that it is an AppCompatSpinner.
        view = Utils.findRequiredView(source, R.id.selector, "field 'selector' and method 'spinnerItemSelected'");
        target.selector = Utils.castView(view, R.id.selector, "field 'selector'", AppCompatSpinner.class);
        selectorView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // castParam checks that the AdapterView is a Spinner before passing it on. Only
                // the position goes with it; the row view and id are dropped.
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {}
        });

        // defaultItem is read from the source view's context resources here, once, so
        // setSelectorItems called after binding finds it set.
        Context context = source.getContext();
        target.defaultItem = context.getResources().getString(R.string.REUSABLE_KEY_SELECT);
    }

    @Override
    public void unbind() {
        SelectorWithTitle target = this.target;
        // A repeated unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectorTitle = null;
        target.selector = null;
    }
}
