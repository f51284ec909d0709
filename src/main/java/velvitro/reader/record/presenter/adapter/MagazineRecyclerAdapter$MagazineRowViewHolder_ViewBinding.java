/*
 * ButterKnife binding for a magazine issue row: finds the issue-date and month text views, routes
 * issue-date clicks to the holder's onClick, and undoes both on unbind.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class MagazineRecyclerAdapter$MagazineRowViewHolder_ViewBinding implements Unbinder {
  private MagazineRecyclerAdapter.MagazineRowViewHolder target;

  private View clickView;

  public MagazineRecyclerAdapter$MagazineRowViewHolder_ViewBinding(
      MagazineRecyclerAdapter.MagazineRowViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtIssueDate, "field 'txtIssueDate' and method 'onClick'");
    target.txtIssueDate = Utils.castView(view, R.id.txtIssueDate, "field 'txtIssueDate'", TextView.class);
    // The clicked view is kept so unbind can remove its listener.
    clickView = view;
    // The debouncing listener ignores taps that arrive before the main thread re-enables it, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    MagazineRecyclerAdapter.MagazineRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIssueDate = null;
    target.txtMonth = null;

    // Removing the listener stops a recycled view from calling into a cleared holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
