/*
 * Fills EditTextWithTitle's two view fields by looking up their ids in a source view during
 * construction, and nulls them on unbind. The description strings label each field in the
 * library's message when a lookup finds no view or a view of the wrong type.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class EditTextWithTitle_ViewBinding implements Unbinder {
    private EditTextWithTitle target;

    public EditTextWithTitle_ViewBinding(EditTextWithTitle target, View source) {
        this.target = target;

        target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editTextTitle, "field 'editTextTitle'", TextView.class);
        target.editTextValue = Utils.findRequiredViewAsType(source, R.id.editTextValue, "field 'editTextValue'", EditText.class);
    }

    @Override
    public void unbind() {
        EditTextWithTitle target = this.target;
        // A second unbind finds target already null and throws, so the bindings are released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextTitle = null;
        target.editTextValue = null;
    }
}
