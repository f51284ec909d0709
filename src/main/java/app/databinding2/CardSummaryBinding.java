/*
 * Exposes ten views of a summary card layout as public final fields, so callers reach them
 * directly. As an abstract ViewDataBinding, it leaves the binding logic to a subclass that
 * supplies these views.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CardSummaryBinding extends ViewDataBinding {
  public final AppCompatImageView mIcon;

  public final AppCompatTextView coverTitle;

  public final AppCompatImageView mBadge;

  public final AppCompatImageView mArrow;

  public final AppCompatTextView mSubtitle;

  public final AppCompatTextView mCount;

  public final AppCompatTextView mLabel;

  public final AppCompatTextView mStatus;

  public final View mSeparator;

  public final Guideline mGuideline;

  protected CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView title, AppCompatImageView badge,
      AppCompatImageView arrow, AppCompatTextView subtitle, AppCompatTextView count,
      AppCompatTextView label, AppCompatTextView status, View separator, Guideline guideline) {
    // Passes the component, the root and the observable field count to the base class, then stores
    // each view argument in the field at the same position; title is stored in coverTitle.
    super(_bindingComponent, _root, _localFieldCount);
    this.mIcon = icon;
    this.coverTitle = title;
    this.mBadge = badge;
    this.mArrow = arrow;
    this.mSubtitle = subtitle;
    this.mCount = count;
    this.mLabel = label;
    this.mStatus = status;
    this.mSeparator = separator;
    this.mGuideline = guideline;
  }
}
