/*
 * Binds the device row's two text views and routes clicks on the deactivate button to
 * clickDeactivate. unbind clears those references and removes the click listener.
 */
package velvitro.reader.deactivateDevice.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class DeactivateViewHolder_ViewBinding implements Unbinder {
    private DeactivateViewHolder target;
    private View btnDeactivate;

    public DeactivateViewHolder_ViewBinding(final DeactivateViewHolder target, View source) {
        this.target = target;
        target.titleDevice = Utils.findRequiredViewAsType(source, R.id.titleDevice, "field 'titleDevice'", AppCompatTextView.class);
        target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.btnDeactivate, "method 'clickDeactivate'");
        this.btnDeactivate = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // reaches clickDeactivate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickDeactivate();
            }
        });
    }

  @Override
  public void unbind() {
    DeactivateViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here before it can touch
    // btnDeactivate below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDevice = null;
    target.labelStatus = null;

    // Removing the listener drops the anonymous class's captured reference to the holder.
    btnDeactivate.setOnClickListener(null);
    btnDeactivate = null;
  }
}
