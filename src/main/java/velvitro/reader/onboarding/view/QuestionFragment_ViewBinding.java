/*
 * Binds the question fragment's list and two text views from the inflated view and clears them in
 * unbind. Each lookup is required, so a missing id or a view of the wrong type fails at bind time
 * with a message naming the field.
 */
package velvitro.reader.onboarding.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class QuestionFragment_ViewBinding implements Unbinder {
    private QuestionFragment target;

    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        this.target = target;

        target.rvResponses = Utils.findRequiredViewAsType(source, R.id.rvResponses, "field 'rvResponses'", RecyclerView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        QuestionFragment target = this.target;
        // A second unbind throws because the target reference was already cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvResponses = null;
        target.tvQuestion = null;
        target.tvDescription = null;
    }
}
