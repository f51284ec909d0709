/*
 * Base type for a followed-author list item. It exposes the item's views as final fields and keeps
 * the current view model in mViewModel. The static inflate methods build an instance from the
 * item_followed_author layout, and the shorter one fills in the default binding component before
 * forwarding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

public abstract class ItemFollowedAuthorBinding extends ViewDataBinding {
  public final AppCompatImageView authorImage;

  public final AppCompatTextView authorName;

  public final CardView cardView;

  public final SelectableCircle selectableCircle;

  public final ConstraintLayout root;

  /**
   * Holds whatever getViewModel returns; nothing in this class assigns it, so it stays null until
   * a subclass does.
   */
  protected ItemFollowedAuthorViewModel mViewModel;

  protected ItemFollowedAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CardView cardView, AppCompatImageView authorImage,
      SelectableCircle selectableCircle, AppCompatTextView authorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.cardView = cardView;
    this.authorImage = authorImage;
    this.selectableCircle = selectableCircle;
    this.authorName = authorName;
  }

  /**
   * getViewModel reads mViewModel, so an implementation whose value should be visible through the
   * getter must assign that field.
   */
  public abstract void setViewModel(ItemFollowedAuthorViewModel viewModel);

  public ItemFollowedAuthorViewModel getViewModel() {
      return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated item becomes a child of root; when it is false, root
   * can still supply layout parameters.
   */
  public static ItemFollowedAuthorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowedAuthorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passing this layout id here is what ties this binding type to item_followed_author.
    return inflateInternal(inflater, R.layout.item_followed_author, root, attachToRoot, component);
  }
}
