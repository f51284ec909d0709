/*
 * Lets the user pick an issue date of a product and act on it. Issue dates are the product's
 * alternatives as yyyyMMdd strings, sorted newest first. Magazine products list them in a
 * horizontal RecyclerView; other products get a calendar that marks every date and is limited to
 * the months from the oldest issue to the newest. Each pick sends the product and date to
 * RecordDetailPresenter.requestRecord and shows the progress overlay. onAttach, which the fragment
 * lifecycle runs before onCreateView, supplies the navigator and record that the presenter is
 * built with.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.AllDaysDecorator;
import app.calendar.MultipleDaysDecorator;
import app.calendar.SelectedDayDecorator;
import app.calendar.TodayDecorator;
import app.model2.Product;
import app.reader4.BaseFragment;
import util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import es.velvitro.cra.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import layout.BookshelfLayoutManager;

import recorddetail.RecordDetailPresenter;

import recordadapter.StringClickListener;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import recordview.PhysicalView;
import app.reader.contracts.RecordNavigator;

public class IssueDateFragment extends BaseFragment implements OnDateSelectedListener, PhysicalView, StringClickListener {

    @BindView(R.id.btnLoan)
    ButtonView btnLoan;
    @BindView(R.id.btnPreview)
    ButtonView btnPreview;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.copies_recycle_view)
    RecyclerView mAvailabilityRecyclerView;
    @BindView(R.id.dateSelected)
    AppCompatTextView dateSelected;
    @BindView(R.id.recycleMagazine)
    RecyclerView mMagazineRecyclerView;
    @BindView(R.id.progressBar)
    NotTouchableLoadingView progressBar;

    /**
     * yyyyMMdd strings. After bindRecord, index 0 is the newest and the last index the oldest,
     * because descending order of these fixed-width strings is also date order.
     */
    private List<String> issueDates;
    private Product product;
    private RecordNavigator navigationListener;
    private RecordDetailPresenter adapter;
    /**
     * Last picked date in yyyyMMdd form, used by the loan button and the magazine refresh. It
     * stays null until the user picks a date, because the first request in onCreateView does not
     * set it.
     */
    private String selectedDate;
    SelectedDayDecorator selectedDecorator;
    /**
     * Day currently selected in the calendar; it is deselected when a different day is picked.
     */
    CalendarDay selectedDay;
    TodayDecorator rangeDecorator;
    private AppCompatTextView titleView;
    /**
     * True until the first refresh of a visible magazine list. That first refresh redraws and
     * scrolls the list; later ones only update the label and selection.
     */
    private boolean firstLayout = true;

    /**
     * Can run twice: from onAttach with the navigator's record, and again from onCreateView when
     * the arguments hold "bundler_record". The later call replaces product and issueDates.
     */
    private void bindRecord(Product product) {
        this.product = product;
        // A null alternatives list becomes empty, and onCreateView then requests no date.
        this.issueDates = (product.getAlternatives() != null) ? product.getAlternatives() : new ArrayList<>();
        setTitleAndShow(product.getDescription());
        if (AppUtils.isTablet()) {
            if (titleView != null) {
                titleView.setText(product.getDescription());
            }
        }
        Collections.sort(issueDates, Collections.reverseOrder());
    }

    /**
     * Builds yyyyMMdd from the day's fields and pads month and day to two digits, so year Y, month
     * 3 and day 7 give "Y0307". getMonth is used as-is, the same numbering that parseDay passes
     * back into CalendarDay.from.
     */
    private String formatDay(CalendarDay day) {
        String year = String.valueOf(day.getYear());
        String month = String.valueOf(day.getMonth());
        String date = String.valueOf(day.getDay());
        return year.concat(month.length() == 1 ? "0" + month : month).concat((date.length() == 1) ? "0" + date : date);
    }

    /**
     * Reads the first eight characters as year, month and day. The regex strips leading zeros but
     * keeps a lone last digit, so "07" becomes "7" and "00" becomes "0". A string shorter than
     * eight characters throws StringIndexOutOfBoundsException.
     */
    private CalendarDay parseDay(String day) {
        return CalendarDay.from(Integer.valueOf(day.substring(0, 4)),
                Integer.valueOf(day.substring(4, 6).replaceFirst("^0+(?!$)", "")),
                Integer.valueOf(day.substring(6, 8).replaceFirst("^0+(?!$)", "")));
    }

    /**
     * Same year and month as parseDay but fixed to day 1; used as the calendar's lower bound.
     */
    private CalendarDay parseMonthStart(String day) {
        return CalendarDay.from(Integer.valueOf(day.substring(0, 4)),
                Integer.valueOf(day.substring(4, 6).replaceFirst("^0+(?!$)", "")),
                /*day*/1);
    }

    public static IssueDateFragment newInstance() {
        Bundle args = new Bundle();
        IssueDateFragment fragment = new IssueDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses Calendar to find the month's last day, for example 30 for April. Calendar.MONTH counts
     * from zero, hence the + 1. If the string cannot be parsed, the result is today.
     */
    private CalendarDay parseMonthEnd(String day) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMdd");
        try {
            cal.setTime(date_format.parse(day));
            return CalendarDay.from(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    /*daysInMonth*/ cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
            return CalendarDay.today();
        }
    }

    /**
     * Runs only for products that are not magazines. multipleDaysDecorator marks every issue date,
     * and selectedDecorator marks the one currently picked.
     */
    private void setupCalendar() {
        calendarView.setVisibility(View.VISIBLE);
        selectedDecorator = new SelectedDayDecorator(activity);
        rangeDecorator = new TodayDecorator(activity);
        MultipleDaysDecorator multipleDaysDecorator = new MultipleDaysDecorator();
        calendarView.setOnDateChangedListener(this);
        calendarView.addDecorators(
                new AllDaysDecorator(activity),
                rangeDecorator,
                selectedDecorator,
                multipleDaysDecorator);
        // With no dates, the calendar shows only its decorators and gets no date bounds.
        if (issueDates != null && issueDates.size() > 0) {

            for (String date : issueDates) {
                multipleDaysDecorator.addDay(parseDay(date));
            }

            String startDay = issueDates.get(0);
            // If the newest issue is not today, it is selected in the calendar and remembered as
            // selectedDay. If it is today, only the decorator marks it.
            if (!parseDay(startDay).getDate().toString().equals(CalendarDay.today().getDate().toString())) {
                calendarView.setDateSelected(parseDay(startDay), true);
                selectedDecorator.setSelectedDay(parseDay(startDay));
                selectedDay = parseDay(startDay);
            } else {
                selectedDecorator.setSelectedDay(parseDay(startDay));
            }
            // isToday compares year and month only, so today is also selected whenever the newest
            // issue falls in the current month.
            if (isToday(startDay)) {
                calendarView.setDateSelected(CalendarDay.today(), true);
            }
            scrollCalendarTo(startDay);

            String endDay = issueDates.get(issueDates.size() - 1);
            // startDay is the newest issue and endDay the oldest. The maximum is the end of the
            // newest issue's month and the minimum the start of the oldest's, so whole months can
            // be browsed even when issues fall mid-month.
            calendarView.state().edit().setMaximumDate(parseMonthEnd(startDay)).setMinimumDate(parseMonthStart(endDay)).commit();
        }
    }

    /**
     * Returns true when the string's year and month equal today's, whatever the day.
     */
    private boolean isToday(String startDay) {
        CalendarDay today = CalendarDay.today();
        int year = Integer.valueOf(startDay.substring(0, 4));
        int month = Integer.valueOf(startDay.substring(4, 6).replaceFirst("^0+(?!$)", ""));
        if (today.getYear() == year && today.getMonth() == month) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts the month steps from today's month to the target month and pages the calendar that
     * many times. A target two months back gives monthDiff 2 and two goToPrevious calls. This
     * relies on the calendar starting on today's month. If parsing fails, cal stays at now,
     * monthDiff is 0 and the calendar does not move.
     */
    private void scrollCalendarTo(String day) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMdd");
        try {
            cal.setTime(date_format.parse(day));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar todayCal = Calendar.getInstance();
        int monthDiff = (todayCal.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12
                + todayCal.get(Calendar.MONTH) - cal.get(Calendar.MONTH);

        int months = Math.abs(monthDiff);
        for (int i = 0; i < months; i++) {
            if (monthDiff < 0) {
                calendarView.goToNext();
            } else if (monthDiff > 0) {
                calendarView.goToPrevious();
            }
        }
        calendarView.requestLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issue_date, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        if (AppUtils.isTablet()) {
            titleView = view.findViewById(R.id.title);
        }
        if (getArguments() != null) {
            if (getArguments().containsKey("bundler_record")) {
                bindRecord(getArguments().getParcelable("bundler_record"));
            }
        }
        // navigationListener is whatever onAttach set, which is null when the parent fragment is
        // not a RecordNavigator.
        adapter = new RecordDetailPresenter(this, navigationListener, getContext());
        mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAvailabilityRecyclerView.setAdapter(adapter.getCatalogueInfoPresenter());
        mAvailabilityRecyclerView.setNestedScrollingEnabled(false);
        // The magazine path needs both a product and its type info. Without a product,
        // setupCalendar runs with an empty date list.
        if (product != null && product.getTypeInfo() != null && product.getTypeInfo().isMagazine()) {
            mMagazineRecyclerView.setVisibility(View.VISIBLE);
            mMagazineRecyclerView.setLayoutManager(new BookshelfLayoutManager(activity));
            mMagazineRecyclerView.setAdapter(adapter.getMagazineAdapter(this));
            mMagazineRecyclerView.setNestedScrollingEnabled(false);
        } else {
            setupCalendar();
        }
        // When a record with dates is bound, the newest date is requested first.
        if (issueDates != null && !issueDates.isEmpty()) {
            adapter.requestRecord(product, issueDates.get(0));
            postProgressVisible(true);
            dateSelected.setText(AppUtils.formatRelativeDate(issueDates.get(0)));
        }
        return view;
    }

    @Override
    public void dismissView() {
        throw null;
    }

    /**
     * Hides the progress overlay and redraws the availability grid on the next frame. A visible
     * magazine list is refreshed as described for firstLayout.
     */
    @Override
    public void refreshPhysicalView() {
        hideLoading();
        if (mAvailabilityRecyclerView != null) {
            mAvailabilityRecyclerView.post(this::refreshAvailability);
        }
        if (mMagazineRecyclerView != null && mMagazineRecyclerView.getVisibility() == View.VISIBLE) {
            if (firstLayout) {
                mMagazineRecyclerView.post(this::refreshMagazine);
                // The 200 ms delay makes the scroll to the last item run after the posted redraw
                // has laid out the new items.
                mMagazineRecyclerView.postDelayed(this::scrollMagazineToEnd, 200);
                firstLayout = false;
            } else {
                // selectedDate here was set by onClick from a tap in the magazine list.
                dateSelected.setText(AppUtils.formatRelativeDate(selectedDate));
                adapter.getMagazineAdapter(this).refreshSelection();
            }
        }
    }

    private void refreshAvailability() {
        mAvailabilityRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void refreshMagazine() {
        mMagazineRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void scrollMagazineToEnd() {
        mMagazineRecyclerView.scrollToPosition(mMagazineRecyclerView.getAdapter().getItemCount() - 1);
    }

    public void showLoading() {
        postProgressVisible(true);
    }

    @Override
    public void setButtonState(int loanButton) {
        // Both tasks go to the same queue and run in order: the button is shown, then its type is
        // set.
        btnLoan.post(this::showLoanButton);
        btnLoan.post(() -> setLoanButtonType(loanButton));
    }

    private void showLoanButton() {
        btnLoan.setVisibility(View.VISIBLE);
    }

    private void setLoanButtonType(int loanButton) {
        btnLoan.setTypeButton(loanButton);
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        selectedDate = formatDay(date);
        if (selectedDay != null) {
            if (selectedDay != date) {
                calendarView.setDateSelected(selectedDay, false);
            }
        }
        dateSelected.setText(AppUtils.formatRelativeDate(selectedDate));
        adapter.requestRecord(product, selectedDate);
        postProgressVisible(true);
        calendarView.setDateSelected(date, true);
        selectedDecorator.setSelectedDay(date);
        // Re-running the decorators makes the calendar draw selectedDecorator's new day.
        widget.invalidateDecorators();
        if (selected) {
            selectedDay = date;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Every item in the menu is removed, so this fragment shows an empty options menu.
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public void hideLoading() {
        postProgressVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.btnLoan)
    public void onClickLoan(View view) {
        if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()) {
            showLoading();
            adapter.requestReview(selectedDate);

        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()) {
            showLoading();
            adapter.requestLoanOptions(selectedDate);

        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getValue()) {
            showLoading();
            navigationListener.openRecordScreen(product.getProductCode());

        } else if (navigationListener != null && btnLoan.getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getValue()) {
            navigationListener.openHolds();

        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()) {
            adapter.onFreeDownload();

        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()) {
            adapter.onFreeDownload();

        }
    }

    @OnClick(R.id.btnPreview)
    public void onClickPreview(View view) {
        adapter.requestHold();
    }

    @Override
    public void onClick(String date) {
        selectedDate = date;
        adapter.requestRecord(product, date);
        postProgressVisible(true);
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Every change to the overlay goes through progressBar.post, so it runs on the UI thread in
     * posting order even when called from another thread.
     */
    private void postProgressVisible(boolean visible) {
        progressBar.post(() -> setProgressVisible(visible));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent fragment that implements RecordNavigator supplies the navigator and the
        // first record. Otherwise both stay unset unless the arguments provide a record.
        if (getParentFragment() instanceof RecordNavigator) {
            navigationListener = (RecordNavigator) getParentFragment();
            if (navigationListener.getRecord() != null) {
                bindRecord(navigationListener.getRecord());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
