/*
 * Holds fifteen view handles for a time-statistics item layout: a spacer view, four icons, a
 * LinearLayout, eight text views and a TimeTextView. It has no variable, no inflate method and no
 * binding logic of its own. A subclass supplies the views through the constructor, which stores
 * each one as given. All the fields are final, so they cannot change after construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.TimeTextView;

public abstract class TimeStatsItemBinding extends ViewDataBinding {
  @NonNull
  public final View rootSpacer;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconCenter;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconAction;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The three value texts pair with the three *PromptText labels below by name only; nothing in
   * this class links them.
   */
  @NonNull
  public final AppCompatTextView firstUseText;

  @NonNull
  public final AppCompatTextView lastDateText;

  @NonNull
  public final AppCompatTextView pagesPerHourText;

  @NonNull
  public final AppCompatTextView promptText;

  @NonNull
  public final AppCompatTextView firstUsePromptText;

  @NonNull
  public final AppCompatTextView lastDatePromptText;

  @NonNull
  public final AppCompatTextView usageHoursPromptText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TimeTextView timeText;

  /**
   * Arguments follow the field order exactly. Swapping two of the same type, such as two text
   * views, still compiles but points the fields at the wrong views. _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected TimeStatsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootSpacer, AppCompatImageView iconStart, AppCompatImageView iconCenter,
      AppCompatImageView iconEnd, AppCompatImageView iconAction, LinearLayout contentLayout,
      AppCompatTextView firstUseText, AppCompatTextView lastDateText, AppCompatTextView pagesPerHourText,
      AppCompatTextView promptText, AppCompatTextView firstUsePromptText, AppCompatTextView lastDatePromptText,
      AppCompatTextView usageHoursPromptText, AppCompatTextView titleText, TimeTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootSpacer = rootSpacer;
    this.iconStart = iconStart;
    this.iconCenter = iconCenter;
    this.iconEnd = iconEnd;
    this.iconAction = iconAction;
    this.contentLayout = contentLayout;
    this.firstUseText = firstUseText;
    this.lastDateText = lastDateText;
    this.pagesPerHourText = pagesPerHourText;
    this.promptText = promptText;
    this.firstUsePromptText = firstUsePromptText;
    this.lastDatePromptText = lastDatePromptText;
    this.usageHoursPromptText = usageHoursPromptText;
    this.titleText = titleText;
    this.timeText = timeText;
  }
}
