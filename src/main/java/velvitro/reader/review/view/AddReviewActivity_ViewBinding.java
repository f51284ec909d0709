/*
 * Connects AddReviewActivity to its layout. Required views are looked up under source and assigned
 * to the activity's fields. The save button is wired to onSaveReview and the close icon to onClose
 * through debouncing click listeners. unbind clears both the fields and the listeners, and can
 * succeed only once.
 */
package velvitro.reader.review.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class AddReviewActivity_ViewBinding implements Unbinder {
  private AddReviewActivity target;

  /**
   * These two views are kept so unbind can detach their click listeners after the activity's
   * fields have been nulled.
   */
  private View btSaveView;

  private View imCloseView;

  public AddReviewActivity_ViewBinding(AddReviewActivity target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'comment'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btSave' and method 'onSaveReview'");
    target.btSave = Utils.castView(view, R.id.btn_save, "field 'btSave'", AppCompatButton.class);
    btSaveView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one. This helps keep a quick double tap from calling onSaveReview
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveReview(v);
      }
    });
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.imageClose, "field 'imClose' and method 'onClose'");
    target.imClose = Utils.castView(view, R.id.imageClose, "field 'imClose'", AppCompatImageView.class);
    imCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    AddReviewActivity target = this.target;
    // A second unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.comment = null;
    target.btSave = null;
    target.mLoadingView = null;
    target.imClose = null;
    target.checkBox = null;

    btSaveView.setOnClickListener(null);
    imCloseView.setOnClickListener(null);
    btSaveView = null;
    imCloseView = null;
  }
}
