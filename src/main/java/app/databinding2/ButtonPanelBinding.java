/*
 * Holds the views of a panel with a title, a subtitle and an action button inside a content layout
 * and a footer layout. It has no view model and no inflate method, so instances come only through
 * a subclass constructor, for example as the footer binding nested in FavoritesBinding.
 */
package app.databinding2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public abstract class ButtonPanelBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * subtitleView comes before titleView, and both are AppCompatTextView. A swapped pair still
   * compiles, so callers must keep this order.
   */
  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout contentLayout, LinearLayout footerLayout,
      AppCompatTextView subtitleView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
