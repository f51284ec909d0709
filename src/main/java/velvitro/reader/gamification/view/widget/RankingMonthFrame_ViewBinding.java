/*
 * Assigns RankingMonthFrame's eight bound fields from the source view. In the frame, that source
 * is the inflated rootView given to ButterKnife.bind. On unbind it clears its reference to the
 * frame.
 */
package velvitro.reader.gamification.view.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class RankingMonthFrame_ViewBinding implements Unbinder {
  private RankingMonthFrame target;

  public RankingMonthFrame_ViewBinding(RankingMonthFrame target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both the id and the view class. Fields typed as plain View go
    // through findRequiredView, which only needs the id.
    target.txtDescriptionMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtDescriptionMonth, "field 'txtDescriptionMonth'", AppCompatTextView.class);
    target.physicalConstraint = butterknife.internal.Utils.findRequiredView(source, R.id.physicalConstraint, "field 'physicalConstraint'");
    target.scoreMonthView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scoreMonthView, "field 'scoreMonthView'", ConstraintLayout.class);
    target.viewSeparateMonth = butterknife.internal.Utils.findRequiredView(source, R.id.viewSeparateMonth, "field 'viewSeparateMonth'");
    // currentMonth must be bound here because the frame writes the month into it during
    // construction, right after binding.
    target.currentMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.currentMonth, "field 'currentMonth'", AppCompatTextView.class);
    target.txtMoreInformationMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtMoreInformationMonth, "field 'txtMoreInformationMonth'", AppCompatTextView.class);
    target.buttonRankingMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonRankingMonth, "field 'buttonRankingMonth'", AppCompatTextView.class);
    target.buttonPointMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonPointMonth, "field 'buttonPointMonth'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RankingMonthFrame target = this.target;
    // A second unbind throws IllegalStateException. The frame's view fields are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
