/*
 * Binding class for RatingDialogFragment: its constructor requires a TextView with the title id in
 * the source view, and unbind has nothing to clear.
 */
package velvitro.reader.record.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class RatingDialogFragment_ViewBinding implements Unbinder {

  public RatingDialogFragment_ViewBinding(RatingDialogFragment target, View source) {
    TextView titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
