/*
 * Fills the widget's bound fields. Both views are looked up by id in the source view, and a
 * missing or mistyped view fails with the field name in the error. The three strings are read from
 * the source's resources. unbind clears the two view fields and the target reference but leaves
 * the strings set. A second unbind finds no target and throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class CheckBoxTermsAndConditions_ViewBinding implements Unbinder {
    private CheckBoxTermsAndConditions target;

    public CheckBoxTermsAndConditions_ViewBinding(CheckBoxTermsAndConditions target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", AppCompatCheckBox.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", AppCompatTextView.class);

        Resources res = source.getContext().getResources();
        target.strCheckBox = res.getString(R.string.ACCEPTANCE_CHECKBOX);
        target.strTermLink = res.getString(R.string.TERMS_LINK);
        target.strPrivacyLink = res.getString(R.string.PRIVACY_LINK);

    }

    @Override
    public void unbind() {
        CheckBoxTermsAndConditions target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.checkBox = null;
        target.textView = null;
    }
}
