package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import d2.c_2;

import es.velvitro.cra.R;

/**
 * Copies the main layout and both circle images of an inflated layout into a SelectableCircle.
 */
public class SelectableCircle_ViewBinding implements Unbinder {
  private SelectableCircle target;

  public SelectableCircle_ViewBinding(SelectableCircle target, View source) {
    this.target = target;

    // All three ids must exist in the circle layout with these classes.
    target.clMain = c_2.e(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.imCircleSelectable = c_2.e(source, R.id.circle_selectable, "field 'imCircleSelectable'", AppCompatImageView.class);
    target.imCirclePreSelectable = c_2.e(source, R.id.circle_pre_selectable, "field 'imCirclePreSelectable'", AppCompatImageView.class);
  }
}
