/*
 * Binds RecommendedPagesItemView's views and its cover click; this is the binding ButterKnife.bind
 * uses for that fragment. The constructor finds each required view in the inflated source, casts
 * it and assigns it to the target's fields. It also routes cover taps to the target's onClick.
 * unbind nulls those fields and removes the listener from the saved cover view, and a second
 * unbind throws IllegalStateException.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class RecommendedPagesItemView_ViewBinding implements Unbinder {
  private RecommendedPagesItemView target;

  private View clickableView;

  public RecommendedPagesItemView_ViewBinding(final RecommendedPagesItemView target, View source) {
    this.target = target;

    View view;
    // The thumbnail is both a bound field and the click source, so it is found once and the same
    // view is cast, stored in the target and kept in clickableView.
    view = Utils.findRequiredView(source, R.id.recommended_thumbnail, "field 'recommendedThumbnail' and method 'onClick'");
    target.recommendedThumbnail = Utils.castView(view, R.id.recommended_thumbnail, "field 'recommendedThumbnail'", AppCompatImageView.class);
    clickableView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onClick, which toggles
    // the expanded state on each call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recommendedTitle = Utils.findRequiredViewAsType(source, R.id.recommended_title, "field 'recommendedTitle'", TextView.class);
    target.recommendedAuthor = Utils.findRequiredViewAsType(source, R.id.recommended_author, "field 'recommendedAuthor'", TextView.class);
    target.recommendedResume = Utils.findRequiredViewAsType(source, R.id.recommended_resume, "field 'recommendedResume'", TextView.class);
    target.recommendedPublisher = Utils.findRequiredViewAsType(source, R.id.recommended_publisher, "field 'recommendedPublisher'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendedPagesItemView target = this.target;
    // Clearing target before the fields makes any later unbind fail fast instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendedThumbnail = null;
    target.recommendedTitle = null;
    target.recommendedAuthor = null;
    target.recommendedResume = null;
    target.recommendedPublisher = null;

    // The listener holds the target, so it is detached from the view kept here to drop that
    // reference.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
