/*
 * Binds a web view screen to an ExternalLinkViewModel. inflate supplies the default binding
 * component, and inflateWithComponent inflates the layout with no parent and unattached, so the
 * caller places the root. The constructor keeps a RelativeLayout, a FrameLayout and the
 * OtkWebview. The model is bound by a subclass's setViewModel and read back through getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.otk.view.webview.OtkWebview;
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel;

public abstract class WebviewExternalBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final OtkWebview webview;
    protected ExternalLinkViewModel mViewModel;
    public final RelativeLayout relativeLayout;

    protected WebviewExternalBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout
            , FrameLayout frameLayout
            , OtkWebview webviewExternal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.frameLayout = frameLayout;
        // The webviewExternal argument is stored under the shorter field name webview.
        this.webview = webviewExternal;
    }

    public abstract void setViewModel(ExternalLinkViewModel viewModel);

    /**
     * Stays null until mViewModel is assigned, which this class never does.
     */
    public ExternalLinkViewModel getViewModel() {
        return mViewModel;
    }

    public static WebviewExternalBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebviewExternalBinding inflateWithComponent(LayoutInflater layoutInflater, Object bindingComponent) {
        WebviewExternalBinding webviewExternalBinding = (WebviewExternalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_webview_external, (ViewGroup) null, false, bindingComponent);
        return webviewExternalBinding;
    }
}
