/*
 * Looks up the issue-date screen's views by id in the inflated layout, stores them in the
 * fragment's fields, and sends the preview and loan button clicks to the fragment's handlers. The
 * constructor does all lookups at once. unbind reverses that work: it may run at most once, clears
 * every field and removes both click listeners.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class IssueDateFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null then, which is how a second unbind is detected.
   */
  private IssueDateFragment target;

  /**
   * Raw view behind btnPreview, kept so unbind can still remove its click listener after the
   * fragment's typed field has been cleared.
   */
  private View btnPreviewView;

  private View btnLoanView;

  public IssueDateFragment_ViewBinding(final IssueDateFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the quoted text names the
    // field in that error. A wrong view type also fails here rather than later.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    target.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.copies_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
    target.dateSelected = Utils.findRequiredViewAsType(source, R.id.dateSelected, "field 'dateSelected'", AppCompatTextView.class);
    // Buttons are fetched as plain views first, so the same reference can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
    target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
    btnPreviewView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a rapid double tap reaches onClickPreview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPreview(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
    target.btnLoan = Utils.castView(view, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
    btnLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLoan(clickedView);
      }
    });
    target.mMagazineRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleMagazine, "field 'mMagazineRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", NotTouchableLoadingView.class);
  }

  @Override
  public void unbind() {
    IssueDateFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.mAvailabilityRecyclerView = null;
    target.dateSelected = null;
    target.btnPreview = null;
    target.btnLoan = null;
    target.mMagazineRecyclerView = null;
    target.progressBar = null;

    // Removing the listeners ends the buttons' reference to the fragment, which the anonymous
    // listeners hold.
    btnPreviewView.setOnClickListener(null);
    btnLoanView.setOnClickListener(null);
    btnPreviewView = null;
    btnLoanView = null;
  }
}
