/*
 * Fills and clears the six view fields of OtkWebviewFragment that ButterKnife.bind resolves
 * through this class. The constructor looks up each view by id in the inflated layout and casts it
 * to the field's type. If a view is absent, it fails with an error that names the field. Later,
 * unbind sets the same fields to null so the fragment drops its view references.
 */
package velvitro.reader.otk.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.otk.view.webview.OtkWebview;

public class OtkWebviewFragment_ViewBinding implements Unbinder {
    private OtkWebviewFragment target;

    public OtkWebviewFragment_ViewBinding(OtkWebviewFragment target, View view) {
        this.target = target;

        target.mOtkWebview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mOtkWebview'", OtkWebview.class);
        target.horizontalProgressBar = Utils.findRequiredViewAsType(view, R.id.horizontalProgressBar, "field 'horizontalProgressBar'", ProgressBar.class);
        // webProgressBar is declared as a plain View, so no type cast is checked.
        target.webProgressBar        = Utils.findRequiredView(view, R.id.webProgressBar, "field 'webProgressBar'" );
        target.errorContainer        = Utils.findRequiredViewAsType(view, R.id.container_error_view, "field 'errorContainer'", FrameLayout.class);
        target.containerWebview        = Utils.findRequiredViewAsType(view, R.id.container_webview, "field 'containerWebview'", RelativeLayout.class);
        target.swipeRefresh        = Utils.findRequiredViewAsType(view, R.id.swipeRefresh, "field 'swipeRefresh'", CustomSwipeToRefresh.class);

    }

    @Override
    public void unbind() {
        OtkWebviewFragment target = this.target;
        // A second unbind finds target null and returns, so the fields are cleared only once.
        if (target == null) {
            return;
        }
        this.target = null;

        target.mOtkWebview = null;
        target.horizontalProgressBar = null;
        target.webProgressBar = null;
        target.errorContainer = null;
        target.containerWebview = null;
        target.swipeRefresh = null;
    }

}
