/*
 * Gives typed access to the twenty-four views of a bookshelf item layout. It carries one variable,
 * a BookshelfItemViewModel item, whose setter a concrete subclass implements. The constructor
 * fills every field once from positional arguments, and the static inflate overloads create an
 * instance from the item layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

import es.velvitro.cra.R;

public abstract class ItemBookshelfBinding extends ViewDataBinding {
  /**
   * Filled from the constructor's progressCircle argument.
   */
  public final CircleFillProgress circleProgress;

  public final ConstraintLayout layoutTop;

  public final ConstraintLayout layoutDetails;

  public final LinearLayoutCompat layoutActions;

  public final ConstraintLayout layoutCover;

  public final AppCompatTextView titleText;

  public final AppCompatTextView authorText;

  public final AppCompatImageView coverImage;

  /**
   * divider and separator are plain Views, so callers reach only the base View API on them.
   */
  public final View divider;

  public final AppCompatTextView statusText;

  public final AppCompatTextView percentText;

  public final ImageButton menuButton;

  public final ConstraintLayout layoutLeft;

  public final ConstraintLayout layoutRight;

  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconSecond;

  public final AppCompatTextView labelFirst;

  public final AppCompatTextView labelSecond;

  public final View separator;

  public final AppCompatImageView iconThird;

  /**
   * A standard ProgressBar, separate from circleProgress above.
   */
  public final ProgressBar progressBar;

  public final ButtonView buttonView;

  public final AppCompatTextView labelThird;

  public final AppCompatTextView labelFourth;

  /**
   * Null until a subclass's setItem assigns it; getItem returns it unchanged.
   */
  protected BookshelfItemViewModel mItem;

  /**
   * Twenty-four views in a fixed order. Many neighbouring parameters share a type, so swapping two
   * in a call would still compile yet bind each field to the wrong view.
   */
  protected ItemBookshelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleFillProgress progressCircle, ConstraintLayout layoutTop, ConstraintLayout layoutDetails,
      LinearLayoutCompat layoutActions, ConstraintLayout layoutCover,
      AppCompatTextView titleText, AppCompatTextView authorText, AppCompatImageView coverImage,
      View divider, AppCompatTextView statusText, AppCompatTextView percentText,
      ImageButton menuButton, ConstraintLayout layoutLeft, ConstraintLayout layoutRight,
      AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatTextView labelFirst,
      AppCompatTextView labelSecond, View separator, AppCompatImageView iconThird,
      ProgressBar progressBar, ButtonView buttonView, AppCompatTextView labelThird,
      AppCompatTextView labelFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = progressCircle;
    this.layoutTop = layoutTop;
    this.layoutDetails = layoutDetails;
    this.layoutActions = layoutActions;
    this.layoutCover = layoutCover;
    this.titleText = titleText;
    this.authorText = authorText;
    this.coverImage = coverImage;
    this.divider = divider;
    this.statusText = statusText;
    this.percentText = percentText;
    this.menuButton = menuButton;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.separator = separator;
    this.iconThird = iconThird;
    this.progressBar = progressBar;
    this.buttonView = buttonView;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
  }

  /**
   * Declared here so callers can set the item through this type without knowing the concrete
   * binding class.
   */
  public abstract void setItem(BookshelfItemViewModel item);

  public BookshelfItemViewModel getItem() {
      return mItem;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the row comes back unattached and
   * root only supplies layout parameters.
   */
  public static ItemBookshelfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object; the other overload passes
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static ItemBookshelfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Inflates the bookshelf item layout and casts the result; the cast fails if that layout maps
    // to another binding class.
    return (ItemBookshelfBinding)inflateInternal(inflater, R.layout.item_bookshelf, root, attachToRoot, bindingComponent);
  }

}
