/*
 * Binds the activity's device list and loading view by id and reads the title string from the
 * source view's resources. unbind nulls the two views and throws if it is called twice.
 */
package velvitro.reader.deactivateDevice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class DeactivateActivity_ViewBinding implements Unbinder {
    private DeactivateActivity target;

    public DeactivateActivity_ViewBinding(DeactivateActivity target, View source) {
        this.target = target;
        target.recycleDevices = Utils.findRequiredViewAsType(source, R.id.recycleDevices, "field 'recycleDevices'", RecyclerView.class);
        // findRequiredView returns a plain View, so mLoadingView gets no type check, unlike the
        // RecyclerView above.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.titleApp = source.getContext().getResources().getString(R.string.DEVICES_MANAGEMENT_TITLE);
    }

  @Override
  public void unbind() {
    DeactivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleDevices = null;
    target.mLoadingView = null;
  }
}
