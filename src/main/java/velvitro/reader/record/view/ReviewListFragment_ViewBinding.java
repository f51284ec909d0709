package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d2.b_2;
import d2.c_2;

import es.velvitro.cra.R;

/**
 * Binds the list, the add button, the loading view and the empty view of a ReviewListFragment, and
 * wires the add button to goToAddReview.
 */
public class ReviewListFragment_ViewBinding implements Unbinder {
  private ReviewListFragment target;

  private View viewAddReview;

  public ReviewListFragment_ViewBinding(final ReviewListFragment target, View source) {
    this.target = target;

    target.recyclerView = c_2.e(source, R.id.rv_review, "field 'recyclerView'", RecyclerView.class);
    // The add button is found once and then used for both its field and its click handler.
    View view = c_2.d(source, R.id.bt_add_review, "field 'btAddReview' and method 'goToAddReview'");
    target.btAddReview = c_2.b(view, R.id.bt_add_review, "field 'btAddReview'", AppCompatButton.class);
    viewAddReview = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.goToAddReview(v);
      }
    });
    target.mLoadingView = c_2.d(source, R.id.loading_view, "field 'mLoadingView'");
    target.mViewEmpty = c_2.d(source, R.id.viewEmpty, "field 'mViewEmpty'");
  }

}
