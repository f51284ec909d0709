/*
 * Shows the days of the week as a horizontal row of selectable DayView labels. It converts between
 * that row and a selection string of colon-separated day indices such as "1:4". setDayOfWeek
 * rebuilds the row from such a string, getDaySelected reads the selection back, and the static
 * joinDayNames turns a string into short day names.
 */
package velvitro.reader.settings.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.velvitro.cra.R;

import util.AppUtils;

import styles.Styleable;

import java.util.ArrayList;
import java.util.List;

import views.DayView;

public class DayOfWeekWidget extends LinearLayout {

  private String[] dayNames;

  private String[] dayDescriptions;

  private Context context;

  private final List<DayView> dayViews;

  /**
   * Text size of each day label, taken from the styled attribute at index 1, or 16 when it is
   * unset.
   */
  private int textSize;

  public DayOfWeekWidget(Context context, AttributeSet attrs) {
    super(context, attrs);

    dayViews = new ArrayList<>();

    TypedArray a = context.obtainStyledAttributes(attrs, Styleable.dayOfWeekWidget);
    try {
      textSize = a.getInt(1, 16);
      a.getBoolean(0, true);
    } finally {
      a.recycle();
    }

    initialize(context);
  }

  private void initialize(Context context) {
    this.context = context;
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    // dayNames is still null during construction, so the short names and the full names used as
    // content descriptions are loaded here.
    if (dayNames == null || dayNames.length <= 0) {
      dayNames = AppUtils.getShortWeekDayNames();
      dayDescriptions = AppUtils.getWeekDayNames();
    }
  }

  /**
   * @param daysSelected string "X:X:X", where X is a selected day index and index 0 is the first
   *                     day of the week
   * @return StringBuilder string "R R R", where R is a short day name
   */
  public static StringBuilder joinDayNames(final String daysSelected) {
    String[] days = daysSelected.split(":");
    String[] daysList = AppUtils.getShortWeekDayNames();
    StringBuilder result = new StringBuilder();

    // An empty input splits into one empty string, which this check turns into an empty result
    // instead of a parse failure. For "0:2" the result is the first and third short names, each
    // followed by a space.
    if (!days[0].isEmpty()) for (String aux : days) {
      Integer index = Integer.valueOf(aux);
      result.append(daysList[index]);
      result.append(" ");
    }

    return result;
  }

  public void buildDayViews(final String daySelection) {

    dayViews.clear();

    setWeightSum(7);

    // One 36dp square LayoutParams with 4dp side margins is shared by every day view.
    final LayoutParams lp =
        new LayoutParams(AppUtils.dpToPxSystem(36), AppUtils.dpToPxSystem(36));
    lp.setMargins(AppUtils.dpToPxSystem(4), 0, AppUtils.dpToPxSystem(4), 0);

    int index = 0;
    for (String dayName : dayNames) {
      TextView dayView = new DayView(context);
      dayView.setContentDescription(dayDescriptions[index]);
      dayView.setTextColor(getResources().getColorStateList(R.color.text_color_widget_day));

      Drawable drawable = getResources().getDrawable(R.drawable.background_color_widget_day);
      dayView.setBackground(drawable);
      dayView.setText(dayName);
      dayView.setTextSize(textSize);
      dayView.setClickable(true);
      dayView.setGravity(Gravity.CENTER);
      dayView.setLayoutParams(lp);
      // A day is selected when the string contains its index as text, so "0:3" selects the first
      // and fourth views.
      if (daySelection != null && daySelection.contains(String.valueOf(index))) {
        dayView.setSelected(true);
      }
      dayViews.add((DayView) dayView);
      addView(dayView);
      dayView.setContentDescription(dayDescriptions[index]);
      index++;
    }
  }

  public String getDaySelected() {
    StringBuilder value = new StringBuilder();
    int index = 0;
    for (final DayView dayView : dayViews) {
      if (dayView.isSelected()) {
        // A colon goes only between indices, so selected positions 1 and 4 give "1:4", and no
        // selection gives an empty string.
        if (value.length() > 0) {
          value.append(":");
        }
        value.append(index);
      }
      index++;
    }
    return value.toString();
  }

  public void setDayOfWeek(String daySelected) {
    // buildDayViews adds views without removing any, so the old row must be cleared first or the
    // days would appear twice.
    removeAllViews();
    buildDayViews(daySelected);
  }
}
