/*
 * Attaches a SelectableCircle to its container and its two circle images found under source,
 * checking each one's id and type. unbind releases all three references, and a second call to
 * unbind throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SelectableCircle_ViewBinding implements Unbinder {
  private SelectableCircle target;

  public SelectableCircle_ViewBinding(SelectableCircle target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes construction fail, so the layout must define
    // clMain, circle_selectable and circle_pre_selectable.
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.imCircleSelectable = Utils.findRequiredViewAsType(source, R.id.circle_selectable, "field 'imCircleSelectable'", AppCompatImageView.class);
    target.imCirclePreSelectable = Utils.findRequiredViewAsType(source, R.id.circle_pre_selectable, "field 'imCirclePreSelectable'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SelectableCircle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.clMain = null;
    target.imCircleSelectable = null;
    target.imCirclePreSelectable = null;
  }
}
