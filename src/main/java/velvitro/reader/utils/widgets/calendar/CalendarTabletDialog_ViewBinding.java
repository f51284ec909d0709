/*
 * Binds a CalendarTabletDialog's cancel and select buttons and its calendar view from the inflated
 * layout, and nulls them again on unbind. The dialog's ButterKnife.bind(this, currentView) call
 * reaches this constructor. A second unbind throws, because the first call clears the target.
 */
package velvitro.reader.utils.widgets.calendar;

import android.view.View;

import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;

import butterknife.internal.Utils;

public class CalendarTabletDialog_ViewBinding implements Unbinder {
  private CalendarTabletDialog target;

  public CalendarTabletDialog_ViewBinding(CalendarTabletDialog target, View source) {
    this.target = target;

    target.btCancel = Utils.findRequiredViewAsType(source,
        R.id.btnCancel, "field 'btCancel'", ButtonView.class);
    target.btSelect = Utils.findRequiredViewAsType(source,
        R.id.btnSelect, "field 'btSelect'", ButtonView.class);
    // All three lookups are required, so a layout missing any of these ids fails at bind time
    // rather than later in setupCalendar.
    target.calendarView = Utils.findRequiredViewAsType(source,
        R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
  }

  @Override public void unbind() {
    CalendarTabletDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCancel = null;
    target.btSelect = null;
    target.calendarView = null;
  }
}
