/*
 * Fills in TextInputLayoutWithSearchSpinner's bound views for ButterKnife. The constructor finds
 * the input layout, the text box and both spinners in the inflated source, and sends the text
 * box's focus changes to the target's onEditTextFocusChange. The text box is kept in focusView so
 * unbind can remove that listener after clearing the fields. A second unbind throws.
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

public class TextInputLayoutWithSearchSpinner_ViewBinding implements Unbinder {

    private TextInputLayoutWithSearchSpinner target;

    private View focusView;

    @UiThread
    public TextInputLayoutWithSearchSpinner_ViewBinding(final TextInputLayoutWithSearchSpinner target, View source) {
        this.target = target;

        target.textInputAuto = Utils.findRequiredViewAsType(source, R.id.text_input_auto_search, "field 'textInputAuto'", TextInputLayout.class);
        // The view is looked up first and cast afterwards because it serves both a field and the
        // focus method; the error message names both uses.
        View view = Utils.findRequiredView(source, R.id.text_input_edit_text_search, "field 'editInput' and method 'onEditTextFocusChange'");
        target.editInput = Utils.castView(view, R.id.text_input_edit_text_search, "field 'editInput'", AppCompatEditText.class);
        this.focusView = view;
        // This replaces any focus listener already on the text box, and the inner class holds the
        // target until unbind removes it.
        this.focusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onEditTextFocusChange(p0, p1);
            }
        });
        // The layout must supply a CustomSearchableSpinner for this id, or this lookup throws.
        target.textSpinnerSearch = Utils.findRequiredViewAsType(source, R.id.text_input_edit_spinner_search, "field 'textSpinnerSearch'", CustomSearchableSpinner.class);
        target.textSpinner = Utils.findRequiredViewAsType(source, R.id.text_input_edit_spinner, "field 'textSpinner'", AppCompatSpinner.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TextInputLayoutWithSearchSpinner target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textInputAuto = null;
        target.editInput = null;
        target.textSpinnerSearch = null;
        target.textSpinner = null;

        // Removing the listener drops the inner class, and with it the last reference this binding
        // held to the target.
        this.focusView.setOnFocusChangeListener(null);
        this.focusView = null;
    }
}
