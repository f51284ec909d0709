/*
 * Bottom sheet that lets the user pick a day on a calendar and reports it as epoch milliseconds.
 * Once the view is inflated and bound, setupCalendar installs three decorators and marks the
 * starting day, which is either the one from the constructor or today. The sheet opens fully
 * expanded. Each tap updates selectedMillis and moves the highlight, and only Select passes that
 * value to the listener. selectedDay, selectedMillis and the decorators are shared state that
 * setupCalendar and onDateSelected keep in step.
 */
package velvitro.reader.utils.widgets.calendar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;

import app.calendar.AllDaysDecorator;
import decorators.DateSelectionDecorator;
import app.calendar.SelectedDayDecorator;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;

public class CalendarBottomSheetDialog extends BottomSheetDialogFragment implements OnDateSelectedListener {

    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;

    @BindView(R.id.btnCancel)
    ButtonView btCancel;

    @BindView(R.id.btnSelect)
    ButtonView btSelect;

    /**
     * Created in setupCalendar from the activity, so it exists only once the view has been set up.
     */
    AllDaysDecorator backgroundDecorator;
    /**
     * The highlighted day, which is unselected again when another day is tapped.
     */
    private CalendarDay selectedDay;
    private SelectedDayDecorator selectedDecorator;
    /**
     * A field initializer creates it with the fragment, and the same object is reused if the view
     * is rebuilt.
     */
    private final DateSelectionDecorator dateSelection = new DateSelectionDecorator();
    private final DateSelectionListener listener;
    /**
     * -1 from the no-arg constructor, or any negative value, means no starting date, and today is
     * used instead.
     */
    private final long initialMillis;
    /**
     * Value handed to the listener on Select. It is either initialMillis unchanged or a day at
     * 12:00 local time from toMillis.
     */
    private long selectedMillis;

    public interface DateSelectionListener {
        void onDateSelected(long newDateMillis);
    }

    /**
     * The listener and initial date come through the constructor, not arguments, so a fragment
     * recreated by the system does not have them: it starts on today and Select only closes it.
     */
    public CalendarBottomSheetDialog(DateSelectionListener listener,
                                     long initialMillis) {
        this.initialMillis = initialMillis;
        this.listener = listener;
    }

    public CalendarBottomSheetDialog() {
        this(null, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style here, before the dialog is created, lets the theme apply to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,
                R.style.BottomSheetDialogTheme);
        View currentView = inflater.inflate(R.layout.dialog_calendar_bottom,
                container, false);
        // Binds with this fragment as target and the inflated view as source, which fills the
        // three view fields that setupCalendar and setupButtons need.
        ButterKnife.bind(this, currentView);
        return currentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so calendarView and both buttons are already set.
        setupCalendar();
        setupButtons();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expanding on show, when the sheet view exists, opens the sheet fully instead of at its
        // peek height.
        dialog.setOnShowListener(dialogInterface ->
                expandSheet(dialogInterface));
        return dialog;
    }

    private void setupCalendar() {
        calendarView.setVisibility(View.VISIBLE);

        // Both decorators take the activity, which is attached while onViewCreated runs.
        backgroundDecorator = new AllDaysDecorator(requireActivity());
        selectedDecorator = new SelectedDayDecorator(getActivity());
        // Registering this fragment routes each tap to onDateSelected below.
        calendarView.setOnDateChangedListener(this);
        calendarView.addDecorators(backgroundDecorator,
                dateSelection, selectedDecorator);
        final CalendarDay today = CalendarDay
                .today();
        calendarView.setDateSelected(today, true);
        // Any value of 0 or more counts as a given date, including 0 itself.
        if (initialMillis > -1) {
            selectedMillis = initialMillis;
            dateSelection.setDateMillis(initialMillis);
            selectedDecorator.setSelectedMillis(initialMillis);
            // selectedDay is taken from dateSelection so that onDateSelected can unselect it when
            // another day is tapped.
            selectedDay = dateSelection.getDate();
            calendarView.setDateSelected(dateSelection.getDate(), true);
            // Shows the month that contains the starting day.
            calendarView.setCurrentDate(dateSelection.getDate());
        } else {
            // getDay(), getMonth() and getYear() are passed as day, month and year, matching toMillis.
            selectedMillis = toMillis(
                    today.getDay(), today.getMonth(), today.getYear());
            // This branch sets the same state as the other branch, so onDateSelected finds it set
            // either way.
            dateSelection.setDate(today);
            selectedDecorator.setSelectedDay(today);
            selectedDay = today;
            calendarView.setDateSelected(today, true);
            calendarView.setCurrentDate(today);
        }
        // Redraws the decorations so the state set above becomes visible.
        calendarView.invalidateDecorators();
    }

    private void setupButtons() {
        btCancel.setOnClickListener(this::onCancelClicked);
        btSelect.setOnClickListener(this::onSelectClicked);
    }

    private void onCancelClicked(View view) {
        // Cancel reports nothing, since DateSelectionListener has no cancel callback.
        dismiss();
    }

    private void onSelectClicked(View view) {
        // selectedMillis is the last tapped day, or the starting value if no day was tapped.
        if (listener != null) listener.onDateSelected(selectedMillis);
        dismiss();
    }

    private long toMillis(int day, int month, int year) {
        // Uses the default time zone. set does not touch seconds and milliseconds, so those keep
        // the current time's values from getInstance.
        Calendar calendar = Calendar.getInstance();
        // The month argument counts from 1 and Calendar counts from 0, so month 3 becomes index 2,
        // which is March.
        calendar.set(year,  month - 1, day, 12, 0);
        return calendar.getTime().getTime();
    }

    @Override
    public void onDateSelected(MaterialCalendarView view,
                  final CalendarDay selectedDate,
                  boolean selected) {
        // Recomputed on every callback, even when selected is false, so it follows the last tapped
        // day.
        selectedMillis = toMillis(
                selectedDate.getDay(), selectedDate.getMonth(), selectedDate.getYear());
        if (selectedDay != null) {
            // This is a reference comparison: the previous day is unselected unless the callback
            // passes the very same object.
            if (selectedDay != selectedDate) {
                calendarView.setDateSelected(
                        selectedDay, false);
            }
        }
        // Selecting again keeps a tapped day marked even when the tap would have cleared it.
        calendarView.setDateSelected(selectedDate, true);
        selectedDecorator.setSelectedDay(selectedDate);
        calendarView.invalidateDecorators();
        // selectedDay changes only when the callback reports a selection.
        if (selected)
            selectedDay = selectedDate;
    }

    /**
     * Static, so it holds no fragment reference. It finds the sheet container by the material
     * library's design_bottom_sheet id and sets its behavior to expanded.
     */
    private static void expandSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet =
                dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
