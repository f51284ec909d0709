/*
 * BaseFragment subclass that implements CalendarBottomSheetDialog.DateSelectionListener, so it can
 * receive a chosen date from that dialog as a millisecond value.
 */
package velvitro.reader.challenge.view;

import app.reader4.BaseFragment;

import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog;

public class ChallengeAddFragment extends BaseFragment implements CalendarBottomSheetDialog.DateSelectionListener {

    @Override
    public void onDateSelected(long newDateMillis) {
    }
}
