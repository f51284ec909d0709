/*
 * Connects ReviewFullRowViewHolder to its layout. The constructor looks up each bound id under
 * source, casts it to the field's type and assigns it to the holder. It also attaches click
 * listeners to the like, dislike and remove icons, and each of them calls the holder's onClick.
 * unbind reverses all of this and can succeed only once per binding.
 */
package velvitro.reader.review.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class ReviewFullRowViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the holder's fields. It becomes null after unbinding, which is how a
   * second call is detected.
   */
  private ReviewFullRowViewHolder target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * holder's fields have been nulled.
   */
  private View ivLikesView;

  private View ivDislikesView;

  private View ivRemoveView;

  public ReviewFullRowViewHolder_ViewBinding(ReviewFullRowViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so the layout and these fields must stay in step.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", AppCompatTextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.tv_count_like, "field 'likes'", AppCompatTextView.class);
    target.dislikes = Utils.findRequiredViewAsType(source, R.id.tv_count_dislike, "field 'dislikes'", AppCompatTextView.class);
    View view;
    // A clickable view is fetched once as a plain View, so the same reference serves the typed
    // field, the stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLikes' and method 'onClick'");
    target.ivLikes = Utils.castView(view, R.id.iv_like, "field 'ivLikes'", AppCompatImageView.class);
    ivLikesView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dislike, "field 'ivDislikes' and method 'onClick'");
    target.ivDislikes = Utils.castView(view, R.id.iv_dislike, "field 'ivDislikes'", AppCompatImageView.class);
    ivDislikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
    target.txtInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onClick'");
    target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", AppCompatImageView.class);
    ivRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewFullRowViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.date = null;
    target.hour = null;
    target.comment = null;
    target.likes = null;
    target.dislikes = null;
    target.ivLikes = null;
    target.ivDislikes = null;
    target.imgUser = null;
    target.txtInitial = null;
    target.dividerLine = null;
    target.ivRemove = null;

    // Removing the listeners stops a later tap from calling onClick on a holder whose fields are
    // now null.
    ivLikesView.setOnClickListener(null);
    ivDislikesView.setOnClickListener(null);
    ivRemoveView.setOnClickListener(null);
    ivLikesView = null;
    ivDislikesView = null;
    ivRemoveView = null;
  }
}
