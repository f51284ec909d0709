/*
 * Hosts a single web page inside a pull-to-refresh layout and switches between showing the page, a
 * full-screen progress view, and an error panel that holds either a disconnection view or a
 * maintenance view. onCreateView binds the views, sets up the swipe layout and the web view, and
 * reads the link type that dispatchViewType later turns into a URL. Loads and reloads go through
 * loadUrlDelayed, which posts them to the web view's queue. The web view client and chrome client
 * report back through the WebViewContract callbacks, and each callback changes the visible state
 * on the UI thread.
 */
package velvitro.reader.otk.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.reader4.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.AppPreferences;
import util.AppUtils;

import contract.WebViewContract;

import es.velvitro.cra.R;

import links.LinkType;

import velvitro.reader.base.view.App;
import velvitro.reader.otk.view.webview.OtkWebview;

import app.webview.LibraryChromeClient;
import app.webview.LibraryWebViewClient;

public class OtkWebviewFragment extends BaseFragment implements WebViewContract {

    @BindView(R.id.horizontalProgressBar)
    ProgressBar horizontalProgressBar;

    @BindView(R.id.webview)
    OtkWebview mOtkWebview;

    @BindView(R.id.webProgressBar)
    View webProgressBar;

    @BindView(R.id.container_error_view)
    FrameLayout errorContainer;

    @BindView(R.id.container_webview)
    RelativeLayout containerWebview;

    @BindView(R.id.swipeRefresh)
    CustomSwipeToRefresh swipeRefresh;

    final String javascriptTemplate = "javascript:(function(){ %s  })()";
    private final String defaultUrl = "";
    private LinkType viewType = null;
    /**
     * Inflated once and reused. Each show method detaches whatever the error container holds
     * before adding one of these.
     */
    private View disconnectionView;
    private View maintenanceView;
    private boolean refreshAllowed = true;
    private boolean refreshing = false;

    public OtkWebviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // Binding must happen first because initSwipeRefresh and initWebview read the bound
        // fields.
        ButterKnife.bind(this, view);

        disconnectionView = LayoutInflater.from(activity).inflate(R.layout.view_disconnection, null, false);
        maintenanceView = LayoutInflater.from(activity).inflate(R.layout.view_maintenance, null, false);

        initSwipeRefresh();
        initWebview();

        if (getArguments() != null && getArguments().containsKey("view_type_fragment")) {
            // The argument is an enum ordinal, so 0 selects the first LinkType constant. A value
            // outside the range throws ArrayIndexOutOfBoundsException.
            viewType = LinkType.values()[getArguments().getInt("view_type_fragment")];
        }
        return view;
    }


    public void goBack() {
        if (canGoBack()) {
            mOtkWebview.goBack();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // When the fragment is hidden, a fully loaded web view is sent back to the first URL it
        // loaded.
        if (!visible) {
            getOriginalUrl();
            restoreWebPage();
        }
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_color));
        swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(activity, R.color.transparent));
        // Returning true from this callback tells the layout the child can still scroll up, which
        // stops a refresh from starting.
        swipeRefresh.setOnChildScrollUpCallback((parent, child) -> {
            return canChildScrollUp(parent, child);
        });
        swipeRefresh.setOnRefreshListener(() -> {
            reloadPage();
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {

        // An initial scale of 1, combined with overview mode and a wide viewport, lays the page
        // out zoomed out to fit the screen width.
        mOtkWebview.setInitialScale(1);
        mOtkWebview.setWebViewClient(new LibraryWebViewClient(this, webProgressBar));
        mOtkWebview.setWebChromeClient(new LibraryChromeClient(horizontalProgressBar));

        mOtkWebview.getSettings().setJavaScriptEnabled(true);
        mOtkWebview.getSettings().setUserAgentString(AppUtils.getUserAgent());
        mOtkWebview.getSettings().setSaveFormData(false);
        mOtkWebview.getSettings().setAllowFileAccess(true);
        mOtkWebview.getSettings().setDomStorageEnabled(true);
        mOtkWebview.getSettings().setGeolocationEnabled(true);
        mOtkWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mOtkWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        mOtkWebview.getSettings().setLoadWithOverviewMode(true);
        mOtkWebview.getSettings().setUseWideViewPort(true);
        mOtkWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26, the renderer keeps bound priority, and that priority is waived while
            // the view is not visible.
            mOtkWebview.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        mOtkWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Every scroll change re-checks whether a pull may start, so refresh is enabled only at
        // the top of the page.
        mOtkWebview.getViewTreeObserver().addOnScrollChangedListener(() -> {
            updateSwipeEnabled();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mOtkWebview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mOtkWebview.onResume();
    }

    public boolean canGoBack() {
        // Null-checked because unbind clears the bound fields. goBack depends on this check.
        return mOtkWebview != null && mOtkWebview.canGoBack();
    }

    public String getOriginalUrl() {
        return mOtkWebview != null ? mOtkWebview.getOriginalUrl() : "";
    }


    private boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // When refresh is not allowed, the layout is disabled and any running spinner is stopped.
        if (!refreshAllowed) {
            parent.setEnabled(false);
            parent.setRefreshing(false);
            return false;
        } else {
            String webviewUrl = mOtkWebview != null && mOtkWebview.getUrl() != null ?
                    mOtkWebview.getUrl() : "";
            // True for a URL that contains any of these markers or starts with blob, which blocks
            // pull-to-refresh on that page. A null or empty URL gives false, so a pull is allowed.
            return !webviewUrl.isEmpty() &&
                    (webviewUrl.contains("TIPO_STREAMING") || webviewUrl.contains("nubereader") ||
                            webviewUrl.contains("/#/") || webviewUrl.startsWith("blob") || webviewUrl.contains("pdfviewer"));
        }
    }


    private void reloadPage() {
        // The URL is read before resetDeferred, whose posted reset clears history. Both calls post
        // to the same view, so the reset runs before the load.
        String urlToLoad = mOtkWebview.getOriginalUrl();
        mOtkWebview.resetDeferred();
        // Setting refreshing here makes loadUrlOrReload choose reloadWindow instead of loadUrl
        // when a page is already present.
        swipeRefresh.setRefreshing(true);
        loadUrlDelayed(urlToLoad);
    }

    private void updateSwipeEnabled() {
        int x = mOtkWebview.getScrollX();
        int y = mOtkWebview.getScrollY();
        // Only a vertical scroll offset of 0 enables the swipe. The horizontal offset has no
        // effect.
        swipeRefresh.setEnabled((y == 0));
    }

    @Override
    public void showContent() {
        runOnUi(() -> {
            showWebContent();
        });


    }



    protected void loadUrlDelayed(final String url) {
        if (mOtkWebview != null) {
            // Posting makes the load wait until work already queued on the view, such as a pending
            // reset, has run. With no web view, the request is dropped.
            mOtkWebview.post(() -> {
                loadUrlOrReload(url);
            });
        }
    }

    private void loadUrlOrReload(final String url) {
        // A null current URL means nothing has loaded yet, so the first load goes straight to
        // loadUrl without changing what is visible.
        if (mOtkWebview.getUrl() == null) {
            mOtkWebview.loadUrl(url);
        } else {
            // During a pull-to-refresh the current window reloads in place; otherwise the given
            // URL is loaded. Both paths show the web content first.
            if (swipeRefresh.isRefreshing()) {
                showContent();
                mOtkWebview.reloadWindow();
            } else {
                showContent();
                mOtkWebview.loadUrl(url);
            }
        }
    }

    public void dispatchViewType() {
        this.handleViewType(viewType);
    }

    @Override
    public void onPageLoading() {
        runOnUi(() -> {
            showLoading();
        });
    }

    @Override
    public void onRedirectHandled() {
        runOnUi(() -> {
            showMaintenance();
        });
    }

    @Override
    public void setLoading(final boolean isOfflineChange) {
        runOnUi(() -> {
            showDisconnection(isOfflineChange);
        });
    }

    private void showDisconnection(boolean isOfflineChange) {
        // An offline change replaces the web view with a new instance before the disconnection
        // panel appears.
        if (isOfflineChange) {
            this.recreateWebview();
        }
        // The container shows one panel at a time. Clearing it also detaches a panel added
        // earlier, because the same view cannot be added twice.
        errorContainer.removeAllViews();
        errorContainer.addView(disconnectionView);
        errorContainer.setVisibility(View.VISIBLE);
        errorContainer.bringToFront();
        // Both error panels stop any pull-to-refresh spinner.
        swipeRefresh.setRefreshing(false);
        setRefreshingFlag(false);
    }

    private void showMaintenance() {
        this.recreateWebview();
        errorContainer.removeAllViews();
        errorContainer.addView(maintenanceView);
        errorContainer.setVisibility(View.VISIBLE);
        errorContainer.bringToFront();
        swipeRefresh.setRefreshing(false);
        setRefreshingFlag(false);
    }

    private void showWebContent() {
        webProgressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        setRefreshingFlag(true);
        mOtkWebview.setVisibility(View.VISIBLE);
        mOtkWebview.bringToFront();
    }

    private void showLoading() {
        errorContainer.setVisibility(View.GONE);
        // During a pull the spinner already shows progress, so only the thin horizontal bar
        // appears. Otherwise the full progress view is shown and the bar is hidden.
        if (!swipeRefresh.isRefreshing()) {
            webProgressBar.setVisibility(View.VISIBLE);
            horizontalProgressBar.setVisibility(View.GONE);
        } else {
            horizontalProgressBar.setVisibility(View.VISIBLE);
        }
        mOtkWebview.setVisibility(View.GONE);
    }

    private void handleViewType(LinkType viewType) {
        // viewType must be set before this runs, because switching on a null enum throws
        // NullPointerException. Only HELP loads a URL, taken from the stored configuration
        // response.
        switch (viewType) {
            case HELP:
                loadUrlDelayed(AppPreferences.getInstance().getConfigurationResponse().getHelpUrl());
                break;
            default:
                break;
        }
    }


    private void recreateWebview() {
        // Skipped when the fragment is detached, since the new web view needs the activity as its
        // context.
        if (this.isAdded() && activity != null) {
            // The replacement is sized to the full screen width and height reported by App.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(App.getScreenWidth(), App.getScreenHeight());
            containerWebview.removeView(mOtkWebview);
            mOtkWebview = new OtkWebview(activity);
            // initWebview reapplies the clients, settings and scroll listener, because those
            // belonged only to the old instance.
            initWebview();
            containerWebview.addView(mOtkWebview, params);
        }
    }

    public void restoreWebPage() {
        // A page is rolled back to the first loaded URL only when it has a URL and its progress is
        // 100.
        if (mOtkWebview != null && mOtkWebview.isPageLoaded()) {
            mOtkWebview.restoreLastUrl();
        }
    }

    public void setRefreshingFlag(boolean flag) {
        this.refreshing = flag;
    }

}
