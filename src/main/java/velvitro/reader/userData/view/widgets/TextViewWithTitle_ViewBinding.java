/*
 * Binds the title and value TextViews of TextViewWithTitle by id from a source view in the
 * constructor, and nulls both on unbind. Each lookup requires a view with that id and type. unbind
 * can run once, since a second call finds target null and throws IllegalStateException.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class TextViewWithTitle_ViewBinding implements Unbinder {
    private TextViewWithTitle target;

    public TextViewWithTitle_ViewBinding(TextViewWithTitle target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewValue = Utils.findRequiredViewAsType(source, R.id.textViewValue, "field 'textViewValue'", TextView.class);
    }

    @Override
    public void unbind() {
        TextViewWithTitle target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.textViewValue = null;
    }
}
