/*
 * Attaches the subject text view by id and routes its clicks to the holder's onClick. unbind
 * clears the field and removes the listener.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SubjectRecordRowViewHolder_ViewBinding implements Unbinder {
    private SubjectRecordRowViewHolder target;
    private View subjectView;

    public SubjectRecordRowViewHolder_ViewBinding(final SubjectRecordRowViewHolder target, View source) {
        this.target = target;
        // One lookup serves both the field and the click handler, so the view found here is the
        // one whose listener is later removed.
        View view = Utils.findRequiredView(source, R.id.txtSubject, "field 'txtSubject' and method 'onClick'");
        target.txtSubject = Utils.castView(view, R.id.txtSubject, "field 'txtSubject'", TextView.class);
        this.subjectView = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the first has been
        // handled, so onClick does not run twice for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        SubjectRecordRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSubject = null;

        // Removing the listener stops taps from reaching a holder whose fields have been cleared.
        subjectView.setOnClickListener(null);
        subjectView = null;
    }
}
