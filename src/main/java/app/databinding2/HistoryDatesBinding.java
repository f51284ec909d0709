/*
 * Base type for a history date-range layout that holds final references to its guideline, the
 * start and end date containers, and the label and value text views of each. A subclass maps the
 * inflated views and passes them to the constructor, and after that the fields never change.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class HistoryDatesBinding extends ViewDataBinding {
  public final Guideline datesGuide;

  public final ConstraintLayout endDateLayout;

  public final AppCompatTextView historyEnd;

  public final AppCompatTextView historyLabelEnd;

  public final AppCompatTextView historyLabelStart;

  public final AppCompatTextView historyStart;

  public final ConstraintLayout startDateLayout;

  /**
   * Arguments are stored exactly as given; the caller decides which mapped view goes into which
   * field.
   */
  protected HistoryDatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline datesGuide, ConstraintLayout endDateLayout, AppCompatTextView historyEnd,
      AppCompatTextView historyLabelEnd, AppCompatTextView historyLabelStart,
      AppCompatTextView historyStart, ConstraintLayout startDateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datesGuide = datesGuide;
    this.endDateLayout = endDateLayout;
    this.historyEnd = historyEnd;
    this.historyLabelEnd = historyLabelEnd;
    this.historyLabelStart = historyLabelStart;
    this.historyStart = historyStart;
    this.startDateLayout = startDateLayout;
  }
}
