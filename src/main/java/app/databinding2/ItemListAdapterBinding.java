/*
 * Wraps an existing list item view and exposes its cover, three thumbnails, an icon, a title and a
 * container layout as public fields. It declares no variables.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public abstract class ItemListAdapterBinding extends ViewDataBinding {
  /**
   * cover and the three thumbnails share the ThumbnailImageView type, so their constructor
   * arguments must stay in order or the fields get the wrong views.
   */
  public final ThumbnailImageView cover;

  public final ConstraintLayout layoutContainer;

  public final AppCompatImageView iconImage;

  public final ThumbnailImageView thumbnailFirst;

  public final ThumbnailImageView thumbnailSecond;

  public final ThumbnailImageView thumbnailThird;

  public final AppCompatTextView titleText;

  protected ItemListAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThumbnailImageView cover, ConstraintLayout layoutContainer, AppCompatImageView iconImage,
      ThumbnailImageView thumbnailFirst, ThumbnailImageView thumbnailSecond,
      ThumbnailImageView thumbnailThird, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.layoutContainer = layoutContainer;
    this.iconImage = iconImage;
    this.thumbnailFirst = thumbnailFirst;
    this.thumbnailSecond = thumbnailSecond;
    this.thumbnailThird = thumbnailThird;
    this.titleText = titleText;
  }

  /**
   * Binds to a view already inflated from the list item layout, using the default component.
   */
  public static ItemListAdapterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object; the other overload passes
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static ItemListAdapterBinding bind(View view, Object bindingComponent) {
    // The cast fails if the view's layout maps to a binding class other than this one.
    return (ItemListAdapterBinding)bind(bindingComponent, view, R.layout.item_list_adapter);
  }
}
