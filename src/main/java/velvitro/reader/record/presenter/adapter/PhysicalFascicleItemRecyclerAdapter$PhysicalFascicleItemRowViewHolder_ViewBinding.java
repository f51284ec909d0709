/*
 * ButterKnife binding for a fascicle number row: it finds the required txtNumber text view,
 * forwards its debounced clicks to the holder's onClick, and on unbind clears the field and the
 * click listener.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class PhysicalFascicleItemRecyclerAdapter$PhysicalFascicleItemRowViewHolder_ViewBinding implements Unbinder {
  private PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder target;

  private View clickView;

  public PhysicalFascicleItemRecyclerAdapter$PhysicalFascicleItemRowViewHolder_ViewBinding(
      PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder target, View source) {
    this.target = target;

    View view;
    // The lookup throws if txtNumber is missing from the layout or is not a TextView.
    view = Utils.findRequiredView(source, R.id.txtNumber, "field 'txtNumber' and method 'onClick'");
    target.txtNumber = Utils.castView(view, R.id.txtNumber, "field 'txtNumber'", TextView.class);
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
    PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder target = this.target;
    // Unbinding twice throws, as target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;

    // Removing the listener stops later clicks from reaching a holder whose view field is cleared.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
