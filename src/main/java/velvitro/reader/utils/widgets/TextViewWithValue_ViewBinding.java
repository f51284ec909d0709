/*
 * Looks up the label and value views in a source view, stores them in a TextViewWithValue's
 * fields, and nulls them on unbind. A second unbind throws, because the target is cleared on the
 * first call.
 */
package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.cra.R;

import butterknife.internal.Utils;

public class TextViewWithValue_ViewBinding implements Unbinder {
  private TextViewWithValue target;

  public TextViewWithValue_ViewBinding(TextViewWithValue target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source,
        R.id.label, "field 'label'", AppCompatTextView.class);
    // The value is fetched as a plain TextView to match its field type, while the label must be an
    // AppCompatTextView.
    target.value = Utils.findRequiredViewAsType(source,
        R.id.value, "field 'value'", TextView.class);
  }

  @Override public void unbind() {
    TextViewWithValue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
  }
}
