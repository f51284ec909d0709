/*
 * Holds the views of the web view fragment layout, with no view model: outer container, web view
 * container, two progress views, the swipe-to-refresh wrapper and the OtkWebview. The static
 * inflate pair loads R.layout.fragment_otk_web_view through inflateInternal, and the shorter form
 * uses DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.otk.view.CustomSwipeToRefresh;
import velvitro.reader.otk.view.webview.OtkWebview;

public abstract class OtkWebViewFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout webViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomSwipeToRefresh swipeRefresh;

  @NonNull
  public final FrameLayout webProgressBar;

  @NonNull
  public final OtkWebview webview;

  protected OtkWebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RelativeLayout webViewContainer, ProgressBar progressBar,
      CustomSwipeToRefresh swipeRefresh, FrameLayout webProgressBar, OtkWebview webView) {
    // The observed-field count goes to ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.webViewContainer = webViewContainer;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.webProgressBar = webProgressBar;
    // The webView parameter is stored in the field spelled webview.
    this.webview = webView;
  }

  @NonNull
  public static OtkWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtkWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; with a null root nothing is
    // attached.
    return inflateInternal(inflater, R.layout.fragment_otk_web_view, root, attachToRoot, component);
  }
}
