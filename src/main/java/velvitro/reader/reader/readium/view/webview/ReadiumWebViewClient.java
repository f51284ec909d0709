/*
 * Routes a WebView's resource loading through a ReaderPresenter. Each intercepted request first
 * asks the presenter to open the URL, then blocks until the presenter reports that no chapter is
 * loading. URLs containing the app's package name are served from the presenter's stream, with a
 * MIME type guessed from the URL. Other requests fall back to WebViewClient's default handling.
 * Navigation to a URL that has a host and no android_asset segment goes to an external ACTION_VIEW
 * activity instead of the WebView.
 */
package velvitro.reader.reader.readium.view.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.reader2.ReaderPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;

import velvitro.reader.base.view.App;

public class ReadiumWebViewClient extends WebViewClient {

    private final ReaderPresenter readiumController;

    ReadiumWebViewClient(ReaderPresenter readiumController) {
        this.readiumController = readiumController;
    }

    /**
     * openUri must come before polling so the presenter can raise its loading flag for this URL.
     * If the flag is already clear, there is no wait. Otherwise the wait is rounded up to whole
     * 500 ms sleeps, so a 700 ms load holds the WebView thread for 1000 ms.
     */
    private void waitForResource(String url) {
        readiumController.openUri(url);

        // Blocks the calling thread until the requested chapter has finished loading.
        while (readiumController.isLoadingChapter()) SystemClock.sleep(500);
    }

    /**
     * The URL is percent-decoded as UTF-8 before lookup, so ".../Chapter%201.xhtml" becomes
     * ".../Chapter 1.xhtml". URLDecoder also turns '+' into a space. If the decoder throws
     * UnsupportedEncodingException, the raw URL is used instead.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        waitForResource(request.getUrl().toString());
        try {
            if(request.getUrl().toString().contains(App.getAppContext().getPackageName())) {
                return loadLocalResource(view, URLDecoder.decode(request.getUrl().toString(), "UTF-8" ));
            }
        } catch (UnsupportedEncodingException exception) {
            return loadLocalResource(view, request.getUrl().toString());
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs whose parsed host is null stay in the WebView, as do URLs containing android_asset.
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than an Activity.
        if(Uri.parse(url).getHost() != null && !url.contains("android_asset")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getAppContext().startActivity(intent);
            return true;
        } else return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * This String overload waits the same way but passes the URL on without percent-decoding.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        waitForResource(url);

        return url.contains(App.getAppContext().getPackageName()) ? loadLocalResource(view, url) : super.shouldInterceptRequest(view, url);
    }

    /**
     * The content type comes from the file extension in the URL, and getContentTypeFor returns
     * null for an extension it does not know. The encoding is always declared as UTF-8, and the
     * body stream is owned by the WebView once returned.
     */
    private WebResourceResponse loadLocalResource(WebView view, String url) {
        return new WebResourceResponse(
                URLConnection.getFileNameMap().getContentTypeFor(url),
                "UTF-8",
                readiumController.openStream(url)
        );
    }

    /**
     * This callback and the two below only delegate to WebViewClient.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
