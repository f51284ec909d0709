/*
 * Binds RecommendedTutorialView: it looks up the pager, the tab dots and three clickable views in
 * the inflated source and assigns them to the target. It sends each click to the target's onClick,
 * which branches on the view id. Each clickable view is also kept here so unbind can remove its
 * listener after nulling the target's fields. unbind may run only once.
 */
package velvitro.reader.recommended.view.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.recommended.view.tutorial.widget.PresentationViewPager;

public class RecommendedTutorialView_ViewBinding implements Unbinder {
  private RecommendedTutorialView target;

  private View icCloseView;

  private View icNextView;

  private View txExitView;

  public RecommendedTutorialView_ViewBinding(final RecommendedTutorialView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a PresentationViewPager, so
    // the layout must use that class for tutorial_pager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.tutorial_pager, "field 'pager'", PresentationViewPager.class);
    // ic_close is found once, so the same view serves as the icClose field and as the click source
    // kept in icCloseView.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClick'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", AppCompatImageView.class);
    icCloseView = view;
    // Rapid repeat taps are filtered by DebouncingOnClickListener before onClick can call
    // onTutorialStop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    // ic_next follows the same pattern: one lookup gives both the icNext field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.ic_next, "field 'icNext' and method 'onClick'");
    target.icNext = Utils.castView(view, R.id.ic_next, "field 'icNext'", AppCompatImageView.class);
    icNextView = view;
    // Debounced like close, so repeated fast taps on next are filtered before onClick advances the
    // pager.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_exit, "field 'txExit' and method 'onClick'");
    target.txExit = Utils.castView(view, R.id.text_exit, "field 'txExit'", TextView.class);
    txExitView = view;
    // The exit text gets the same debounced routing; onClick tells it apart by the text_exit id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendedTutorialView target = this.target;
    // Clearing target first makes a repeated unbind throw before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.icClose = null;
    target.tabDots = null;
    target.icNext = null;
    target.txExit = null;

    // Each listener holds the target, so it is removed from the view kept here before that
    // reference is dropped.
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    icNextView.setOnClickListener(null);
    icNextView = null;
    txExitView.setOnClickListener(null);
    txExitView = null;
  }
}
