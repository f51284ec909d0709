/*
 * Holds the root layout, frame layout and web view of the layout_nubeplayer layout as fields that
 * a subclass fills through the constructor. Both inflate methods end in inflateInternal with no
 * parent view and without attaching, so the caller must add the returned root to a hierarchy
 * itself. The one-argument form supplies the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

public abstract class LayoutNubePlayerBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ConstraintLayout rootLayout;
    public final LollipopFixedWebView webView;

    protected LayoutNubePlayerBinding(Object component, View view, int localFieldCount
            , ConstraintLayout rootLayout
            , FrameLayout frameLayout
            , LollipopFixedWebView webView) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.webView = webView;
    }

    public static LayoutNubePlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNubePlayerBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and false, the inflated root gets no layout parameters from any
        // parent.
        return (LayoutNubePlayerBinding)ViewDataBinding.inflateInternal(inflater
                , R.layout.layout_nubeplayer, null, false, component);
    }
}
