/*
 * Exposes the views of the virtual card screen, from icon and title to a LinealDotAnimation, card
 * image and value/label texts. Code outside the class fills them in, since it has no bindable
 * variables. A concrete subclass receives the views through the protected constructor, and inflate
 * builds it from R.layout.fragment_virtual_card.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.virtualcard.view.LinealDotAnimation;

public abstract class VirtualCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinealDotAnimation dotAnimation;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * Views are assigned positionally; a subclass passing them in a different order would bind
   * fields to the wrong widgets.
   */
  protected VirtualCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, Guideline guideline, AppCompatTextView titleText,
      LinealDotAnimation dotAnimation, AppCompatImageView cardImage, AppCompatTextView valueText,
      AppCompatTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.guideline = guideline;
    this.titleText = titleText;
    this.dotAnimation = dotAnimation;
    this.cardImage = cardImage;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the caller adds getRoot() to a
   * parent itself.
   */
  public static VirtualCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VirtualCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The concrete binding class is chosen from the layout id; the type argument only casts the
    // result.
    return ViewDataBinding.<VirtualCardBinding>inflateInternal(inflater, R.layout.fragment_virtual_card, root, attachToRoot, component);
  }
}
