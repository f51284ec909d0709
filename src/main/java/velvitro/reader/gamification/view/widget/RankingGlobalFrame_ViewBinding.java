/*
 * Assigns RankingGlobalFrame's seven bound fields from the source view. In the frame, that source
 * is the inflated rootView passed to ButterKnife.bind. On unbind it drops its reference to the
 * frame.
 */
package velvitro.reader.gamification.view.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class RankingGlobalFrame_ViewBinding implements Unbinder {
  private RankingGlobalFrame target;

  public RankingGlobalFrame_ViewBinding(RankingGlobalFrame target, View source) {
    this.target = target;

    // Fields typed as a subclass use findRequiredViewAsType, which also checks the view's class.
    // Plain View fields only need the id to be present.
    target.txtDescriptionGlobal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtDescriptionGlobal, "field 'txtDescriptionGlobal'", AppCompatTextView.class);
    // The label, position and score text views are not bound here, because the frame finds them by
    // id when it needs them.
    target.viewSeparateGlobal = butterknife.internal.Utils.findRequiredView(source, R.id.viewSeparateGlobal, "field 'viewSeparateGlobal'");
    target.scoreGlobalView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scoreGlobalView, "field 'scoreGlobalView'", ConstraintLayout.class);
    target.physicalConstraint = butterknife.internal.Utils.findRequiredView(source, R.id.physicalConstraint, "field 'physicalConstraint'");
    target.txtMoreInformationGlobal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtMoreInformationGlobal, "field 'txtMoreInformationGlobal'", AppCompatTextView.class);
    target.buttonRankingGlobal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonRankingGlobal, "field 'buttonRankingGlobal'", AppCompatTextView.class);
    target.buttonPointGlobal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonPointGlobal, "field 'buttonPointGlobal'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RankingGlobalFrame target = this.target;
    // Unbinding twice throws IllegalStateException. The frame's fields keep their views after
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
