/*
 * Decides where each navigation of the library WebView goes. Allowed hosts stay in the WebView,
 * while other URLs and PDF links open in the external browser, and maintenance pages or hosts that
 * just failed go to the listener as handled redirects. Error callbacks record the failing host in
 * redirectHost, and the next handleRedirect check consumes it. onPageStarted and onPageFinished
 * drive the listener's loading state and the overlay view, with a 30-second timeout that acts only
 * before the first page finishes.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import es.velvitro.cra.R;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.intents.BrowserIntent;

import app.core.http.CookieHelper;

import app.util2.AppPreferences;

import velvitro.reader.base.view.App;

import velvitro.reader.main.model.network.response.AppConfig;

import contract.WebViewContract;

import logging.AppLogger;

public class LibraryWebViewClient extends WebViewClient {

    private final WebViewContract listener;
    private final View view;
    /**
     * Loaded once in the constructor; a URL counts as maintenance when it contains any entry as a
     * substring.
     */
    private final String[] maintenanceUrls;

    /**
     * Null until the first check needs it, then built once and never rebuilt, so later
     * configuration changes are not picked up.
     */
    private List<String> allowedHosts = null;

    /**
     * True when the previous page URL contained TIPO_STREAMING_EPUB; onPageStarted reads it before
     * overwriting it.
     */
    private boolean streamingFlag = false;
    private String redirectHost = "";
    private String bouncerHost = "";

    /**
     * Stays true until a page finishes without being handled as a redirect, and while it is true
     * each timeout turns loading off.
     */
    boolean firstLoad = true;

    public LibraryWebViewClient(WebViewContract listener, View view) {
        this.listener = listener;
        this.view = view;
        this.maintenanceUrls = App.getAppContext().getResources().getStringArray(R.array.url_maintenance_otk);
    }

    private List<String> getAllowedHosts() {
        if (allowedHosts == null) {
            loadAllowedHosts();
        }
        return allowedHosts;
    }

    /**
     * Removes every url= from the query and keeps the host of what remains, so a query of url=
     * followed by an address on host h gives bouncerHost h. A parse failure keeps the previous
     * value, and other URLs reset it to empty.
     */
    private void parseBouncerUrl(String url) {
        if (url != null && url.contains("bouncer") && url.contains("url=")) {
            try {
                String boncerUrl = new URI(url).getQuery().replace("url=", "");
                bouncerHost = new URI(boncerUrl).getHost();
            } catch (URISyntaxException uriException) {
                // ignored
            }
        } else {
            bouncerHost = "";
        }
    }

    /**
     * When offline, it sets loading and swallows the URL, leaving redirectHost intact. When
     * online, a maintenance URL or one containing the recorded host goes to onRedirectHandled, and
     * either way redirectHost is cleared, so a failed host is matched only by the very next check.
     */
    private boolean handleRedirect(String url) {
        if (!CookieHelper.hasInternet()) {
            listener.setLoading(true);
            return true;
        }
        // Maintenance pages and hosts that failed before are handled as redirects
        if ((isMaintenanceUrl(url) || (redirectHost != null && !redirectHost.isEmpty() && url.contains(redirectHost)))) {

            AppLogger.logUrl(url);
            listener.onRedirectHandled();
            redirectHost = "";

            return true;
        } else {
            redirectHost = "";
        }
        return false;
    }

    private void captureErrorHost(String url) {
        try {
            // Set the current host url as the redirection host
            // to filter whether it is a redirection or not
            if (CookieHelper.hasInternet()) {
                // Recorded only when online; offline, the listener is put into loading instead. A
                // malformed URL leaves the previous host in place.
                redirectHost = new URL(url).getHost();
            } else {
                listener.setLoading(true);
            }

        } catch (MalformedURLException ex) {
        }
    }

    private void loadAllowedHosts() {
        // Starts from the bundled host list, then adds hosts from configuration. A malformed URL
        // stops the remaining additions, but the partial list is kept and is not retried.
        allowedHosts = new ArrayList<>(Arrays.asList(App.getAppContext().getResources().getStringArray(R.array.available_urls)));
        try {
            AppConfig configurationResponse = AppPreferences.getInstance().getConfigurationResponse();

            if (!configurationResponse.getBookClubUrl().isEmpty()) {
                allowedHosts.add(new URL(AppPreferences.getInstance().getConfigurationResponse().getBookClubUrl()).getHost());
            }

            if (!AppPreferences.getInstance().getLibraryUrl().isEmpty()) {
                allowedHosts.add(new URL(AppPreferences.getInstance().getLibraryUrl()).getHost());
            }
            if (!AppPreferences.getInstance().getParamsResponse().getApiUrl().isEmpty()) {
                allowedHosts.add(new URL(AppPreferences.getInstance().getParamsResponse().getApiUrl()).getHost());
            }
            allowedHosts.add(AppPreferences.getInstance().getParamsResponse().getHost());

            if (configurationResponse.getPrivacyPolicyUrl() != null  && !configurationResponse.getPrivacyPolicyUrl().isEmpty()) {
                // Privacy and terms entries are added as full URLs, not hosts, and
                // matchesAllowedUrl treats entries containing :// as prefixes.
                allowedHosts.add(configurationResponse.getPrivacyPolicyUrl());
            }

            if (configurationResponse.getTermsUrl() != null && !configurationResponse.getTermsUrl().isEmpty()) {
                allowedHosts.add(configurationResponse.getTermsUrl());
            }

            allowedHosts.add("examplelibrary");

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private boolean isMaintenanceUrl(String url) {

        for (String maintenanceUrl : maintenanceUrls) {

            if (url.contains(maintenanceUrl)) {
                return true;
            }
        }

        return false;
    }

    private boolean isAllowedUrl(final String url) {

        // Empty URLs count as allowed, while PDFs never do, so PDFs open in the external browser.
        if (url == null || url.isEmpty()) {
            return true;
        }

        if (url.endsWith(".pdf")) {
            return false;
        }

        parseBouncerUrl(url);

        // parseBouncerUrl must run first. bouncerHost comes from this URL's own query, so a
        // bouncer URL that parsed contains it and is allowed without consulting the host list.
        boolean isBouncer = isBouncerUrl(url);

        if (!isBouncer) {

            for (String allowedUrl : getAllowedHosts()) {
                if (allowedUrl != null && !allowedUrl.isEmpty() && matchesAllowedUrl(url, allowedUrl)) {
                    return true;
                }
            }
        }

        return isBouncer;
    }

    private boolean matchesAllowedUrl(String url, String allowedUrl) {
        if (allowedUrl.contains(url)) {
            return true;
        }
        if (allowedUrl.contains("://")) {
            return url.startsWith(allowedUrl);
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.contains(allowedUrl);
    }

    /**
     * *******************************
     * PRIVATE METHODS
     */

    private boolean isBouncerUrl(String url) {
        return bouncerHost != null && !bouncerHost.isEmpty() && url.contains(bouncerHost);
    }

    /**
     * onLoadTimeout
     * <p>
     * Called when the page is timed out
     */
    private void onLoadTimeout() {
        // Posted on every page start and never cancelled, so it switches loading off only while
        // firstLoad is still true.
        if (firstLoad) {
            listener.setLoading(false);
        }
    }
    /**
     * *******************************
     * OVERRIDE METHODS
     */

    /**
     * onPageFinished
     * <p>
     * Called when the page finished loading.
     *
     * @param webView the webview
     * @param url     The loaded url.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        AppLogger.log(getClass().getName(), "onPageFinished " + url);
        super.onPageFinished(webView, url);

        // A handled redirect returns before the overlay is hidden and before firstLoad is cleared.
        if (handleRedirect(url)) return;

        // Hide the view overlayed over the webview
        view.setVisibility(View.GONE);

        listener.showContent();

        firstLoad = false;
    }

    /**
     * onPageStarted
     * <p>
     * Called when the page started loading and sets a load timeout
     *
     * @param webView the webview
     * @param url     The url to be loaded.
     * @param favIcon the favicon of the page
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favIcon) {
        AppLogger.log(getClass().getName(), "onPageStarted " + url);
        if (listener != null) {
            listener.onPageLoading();
        }

        if(streamingFlag) {
            // Sends pagehide to the previous streaming page before streamingFlag is updated for
            // the new URL.
            webView.loadUrl("javascript:window.dispatchEvent(new Event('pagehide'));");
        }

        streamingFlag = url.contains("TIPO_STREAMING_EPUB");

        // Fires thirty seconds after each start, on the looper of the thread that received the
        // callback.
        new Handler(Looper.myLooper()).postDelayed(this::onLoadTimeout, 30000L);
    }

    /**
     * onReceivedError
     * <p>
     * Called when the page received the error
     *
     * @param view    the webview
     * @param request the error request
     * @param error   the error
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Capture the failing host
        if (request.isForMainFrame()) {
            // Only main-frame failures mark the host, so failing images or scripts do not turn the
            // next navigation into a redirect.
            captureErrorHost(request.getUrl().toString());
        }
    }

    /**
     * Handles redirects and opens urls that are not allowed in the external browser.
     *
     * @param view the webview
     * @param url  the url to be loaded
     * @return whether the loading was handled here
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url == null || url.isEmpty())
            return super.shouldOverrideUrlLoading(view, url);

        // Order matters: redirects are handled first, disallowed URLs then go to the browser, and
        // library URLs then get client=app.
        if (handleRedirect(url)) return true;
        // Filter between allowed urls and external browser urls
        else if (!isAllowedUrl(url)) {
            // Launch browser with this url
            new BrowserIntent(url).open();
            return true;

        } else if (!AppPreferences.getInstance().getLibraryUrl().isEmpty() && url.contains(AppPreferences.getInstance().getLibraryUrl()) && !url.contains("client=app")) {
            // Reloads the library URL with client=app appended, and the contains check above keeps
            // the rewritten URL from being rewritten again.
            view.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("client", "app").build().toString());
            return super.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * onReceivedError
     * <p>
     * Called when the page received the error connecting to the url
     *
     * @param view        the webview
     * @param errorCode   the error
     * @param description the error
     * @param urlString   The failing url
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String urlString) {
        // This older overload records the host without any main-frame check.
        super.onReceivedError(view, errorCode, description, urlString);

        // Capture the failing host
        captureErrorHost(urlString);
    }
}
