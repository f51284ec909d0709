/*
 * Binds ReviewListFragment's recycler, add-review button, loading view and empty view, and routes
 * debounced taps on the button to goToAddReview. unbind nulls those fields and detaches the
 * listener, and it throws if called twice.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ReviewListFragment_ViewBinding implements Unbinder {
  private ReviewListFragment target;

  private View viewAddReview;

  public ReviewListFragment_ViewBinding(final ReviewListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'recyclerView'", RecyclerView.class);
    // A required lookup throws when the id is missing or of the wrong type; the same view instance
    // fills the field and receives the listener.
    View view = Utils.findRequiredView(source, R.id.bt_add_review, "field 'btAddReview' and method 'goToAddReview'");
    target.btAddReview = Utils.castView(view, R.id.bt_add_review, "field 'btAddReview'", AppCompatButton.class);
    viewAddReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAddReview(v);
      }
    });
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mViewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'mViewEmpty'");
  }

  @Override
  public void unbind() {
    ReviewListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btAddReview = null;
    target.mLoadingView = null;
    target.mViewEmpty = null;

    // The listener captures target, so detaching it drops the button's reference to the fragment.
    viewAddReview.setOnClickListener(null);
    viewAddReview = null;
  }
}
