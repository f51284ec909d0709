/*
 * Fills in TextInputLayoutWithSpinner's bound views for ButterKnife. The constructor finds the
 * input layout, the text box and the spinner in the inflated source, and sends the text box's
 * focus changes to the target's onEditTextFocusChange. The text box is kept in focusView so unbind
 * can remove that listener after clearing the fields. A second unbind throws.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class TextInputLayoutWithSpinner_ViewBinding implements Unbinder {

    private TextInputLayoutWithSpinner target;

    private View focusView;

    @UiThread
    public TextInputLayoutWithSpinner_ViewBinding(final TextInputLayoutWithSpinner target, View source) {
        this.target = target;

        target.textInputAuto = Utils.findRequiredViewAsType(source, R.id.text_input_auto, "field 'textInputAuto'", TextInputLayout.class);
        // The view is looked up first and cast afterwards because it backs both the editInput
        // field and the focus method; the error message names both uses.
        View view = Utils.findRequiredView(source, R.id.text_input_edit_text, "field 'editInput' and method 'onEditTextFocusChange'");
        target.editInput = Utils.castView(view, R.id.text_input_edit_text, "field 'editInput'", AppCompatEditText.class);
        this.focusView = view;
        // This replaces any focus listener already on the text box, and the inner class holds the
        // target until unbind runs.
        this.focusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onEditTextFocusChange(p0, p1);
            }
        });
        // The layout must supply an AppCompatSpinner for this id, or this lookup throws.
        target.textSpinner = Utils.findRequiredViewAsType(source, R.id.text_input_edit_spinner, "field 'textSpinner'", AppCompatSpinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextInputLayoutWithSpinner target = this.target;
        // The target reference is cleared on the first unbind, so this check makes any later call
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textInputAuto = null;
        target.editInput = null;
        target.textSpinner = null;

        // Removing the listener drops the inner class, and with it the text box's reference to the
        // target.
        this.focusView.setOnFocusChangeListener(null);
        this.focusView = null;
    }
}
