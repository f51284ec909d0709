/*
 * Looks up the title and value text views in a source view and stores them in a
 * TextViewWithTitle's fields, then clears them again on unbind. A second unbind call throws,
 * because the first one nulls the target reference.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.cra.R;

import butterknife.internal.Utils;

public class TextViewWithTitle_ViewBinding implements Unbinder {
  private TextViewWithTitle target;

  public TextViewWithTitle_ViewBinding(TextViewWithTitle target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name labels that error.
    target.mTitle = Utils.findRequiredViewAsType(source,
        R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mValue = Utils.findRequiredViewAsType(source,
        R.id.text_value, "field 'mValue'", AppCompatTextView.class);
  }

  @Override public void unbind() {
    TextViewWithTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mValue = null;
  }
}
