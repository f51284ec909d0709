/*
 * Wires TutorsFieldRowViewHolder to its layout. The constructor looks up the title layout, the
 * email field and both buttons in the row view, assigns them to the holder's fields, routes both
 * button clicks to the holder's onClick, and loads the tutor email string. unbind reverses this by
 * clearing the holder's fields and detaching the click listeners, and it may run only once.
 */
package velvitro.reader.userData.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class TutorsFieldRowViewHolder_ViewBinding implements Unbinder {
    private TutorsFieldRowViewHolder target;
    private View addTutorView;
    private View removeTutorView;

    /**
     * Utils.findRequiredView throws an IllegalStateException naming the quoted field when the id
     * is missing from the layout, and castView throws when the view has another type, so a layout
     * mismatch fails at bind time.
     */
    public TutorsFieldRowViewHolder_ViewBinding(TutorsFieldRowViewHolder target, View source) {
        this.target = target;
        target.tutorTitle = Utils.findRequiredViewAsType(source, R.id.tutorTitle, "field 'tutorTitle'", TextInputLayout.class);
        target.tutorEmail = Utils.findRequiredViewAsType(source, R.id.tutorEmail, "field 'tutorEmail'", AppCompatEditText.class);
        View addTutorButton = Utils.findRequiredView(source, R.id.addTutor, "field 'addTutor' and method 'onClick'");
        target.addTutor = Utils.castView(addTutorButton, R.id.addTutor, "field 'addTutor'", AppCompatImageView.class);
        // The button view is kept so that unbind can still remove its listener after the holder's
        // field has been nulled.
        addTutorView = addTutorButton;
        // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the
        // main thread, so a fast double tap reaches onClick once.
        addTutorButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View removeTutorButton = Utils.findRequiredView(source, R.id.removeTutor, "field 'removeTutor' and method 'onClick'");
        target.removeTutor = Utils.castView(removeTutorButton, R.id.removeTutor, "field 'removeTutor'", AppCompatImageView.class);
        removeTutorView = removeTutorButton;
        removeTutorButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // The string is resolved once here from the row view's context, and the holder's title
        // field reads this copy.
        target.title = res.getString(R.string.TUTORS_EMAIL);
    }

    @Override
    public void unbind() {
        TutorsFieldRowViewHolder target = this.target;
        // Nulling target first makes a second unbind throw instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tutorTitle = null;
        target.tutorEmail = null;
        target.addTutor = null;
        target.removeTutor = null;

        addTutorView.setOnClickListener(null);
        removeTutorView.setOnClickListener(null);
        addTutorView = null;
        removeTutorView = null;
    }
}
