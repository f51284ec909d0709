/*
 * Binds RecommendedPagesView: it finds the pager and both buttons in the inflated source and
 * routes each button's click to the single onClick, which tells them apart by id. The buttons are
 * kept only here, not in the target, so unbind can remove their listeners after nulling the pager
 * field. unbind throws if it runs a second time.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class RecommendedPagesView_ViewBinding implements Unbinder {
  private RecommendedPagesView target;

  private View rejectButton;

  private View acceptButton;

  public RecommendedPagesView_ViewBinding(RecommendedPagesView target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.recommended_pager, "field 'pager'", ViewPager.class);
    // No field exists for the reject button in the target; this reference is the only handle
    // unbind has for removing its listener.
    view = Utils.findRequiredView(source, R.id.reject_recommended, "method 'onClick'");
    rejectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_recommended, "method 'onClick'");
    acceptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendedPagesView target = this.target;
    // target is cleared first so a repeated unbind throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;

    rejectButton.setOnClickListener(null);
    rejectButton = null;
    acceptButton.setOnClickListener(null);
    acceptButton = null;
  }
}
