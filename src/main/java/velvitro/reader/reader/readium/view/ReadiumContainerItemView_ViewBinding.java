/*
 * Binds the layout's webview_readium view into the target's mReadiumWebView field, failing if the
 * view is missing or of another type; unbind clears both links.
 */
package velvitro.reader.reader.readium.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.reader.readium.view.webview.ReadiumWebView;

public class ReadiumContainerItemView_ViewBinding implements Unbinder {
    private ReadiumContainerItemView target;

    public ReadiumContainerItemView_ViewBinding(ReadiumContainerItemView target, View source) {
        this.target = target;

        target.mReadiumWebView = Utils.findRequiredViewAsType(source, R.id.webview_readium, "field 'mReadiumWebView'", ReadiumWebView.class);
    }

    @Override
    public void unbind() {
        ReadiumContainerItemView target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind return early.
        this.target = null;
        target.mReadiumWebView = null;
    }

}
