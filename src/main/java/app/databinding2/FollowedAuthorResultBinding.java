/*
 * Holds the views of the item_followed_author_result layout: a card, an image, a name, the root
 * layout and a SelectableCircle. Unlike the other holders, its inflate methods wrap a view that
 * already exists through ViewDataBinding.bind instead of creating new views. A subclass implements
 * setViewModel with an ItemFollowedAuthorViewModel.
 */
package app.databinding2;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

@SuppressLint("RestrictedApi")
public abstract class FollowedAuthorResultBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SelectableCircle selectionCircle;

  /**
   * Holds the last view model passed to setViewModel and starts as null; it is protected for the
   * implementing subclass.
   */
  protected ItemFollowedAuthorViewModel viewModel;

  /**
   * Subclasses must pass views in this order (root layout, card, image, circle, name), which
   * differs from the field order.
   */
  protected FollowedAuthorResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView cardView, AppCompatImageView imageView,
      SelectableCircle selectionCircle, AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.nameView = nameView;
    this.rootLayout = rootLayout;
    this.selectionCircle = selectionCircle;
  }

  public abstract void setViewModel(@Nullable ItemFollowedAuthorViewModel viewModel);

  /**
   * Creates no views: root is bound against item_followed_author_result, so it should be a view
   * inflated from that layout.
   */
  public static FollowedAuthorResultBinding inflate(@NonNull View root) {
    return inflate(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowedAuthorResultBinding inflate(@NonNull View root,
      @Nullable Object bindingComponent) {
    // Binds the given view with the given component and casts the result to this type.
    return (FollowedAuthorResultBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.item_followed_author_result);
  }
}
