/*
 * ButterKnife binding for a child-record row: finds the required txtTitle view, sends its clicks
 * through a debouncing listener to the holder's onClick, and on unbind clears the field and the
 * listener.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class PhysicalDescendantsRecyclerAdapter$PhysicalDescendantsRowViewHolder_ViewBinding implements Unbinder {
  private PhysicalDescendantsRecyclerAdapter.PhysicalDescendantsRowViewHolder target;

  private View clickView;

  public PhysicalDescendantsRecyclerAdapter$PhysicalDescendantsRowViewHolder_ViewBinding(
      PhysicalDescendantsRecyclerAdapter.PhysicalDescendantsRowViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks txtTitle; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle' and method 'onClick'");
    target.txtTitle = Utils.castView(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    PhysicalDescendantsRecyclerAdapter.PhysicalDescendantsRowViewHolder target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    // Detaching the listener keeps the view from calling a holder whose fields are cleared.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
