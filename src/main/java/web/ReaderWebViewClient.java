/*
 * Routes each link tapped in a web view. A false return lets the web view load the link itself; a
 * true return means the client has dealt with it by starting a view intent.
 */
package web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the reader's selected-text widget: web pages (http/https) load inside the widget;
 * other links (mailto:, tel:, market:...) are handed to the app that handles them.
 */
public class ReaderWebViewClient extends WebViewClient {

    private final Context context;

    public ReaderWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A link with no scheme, such as a relative one, also stays in the web view.
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return false;
        }
        try {
            // NEW_TASK lets the activity start from a context that is not itself an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no app for this link: it stays unopened
        }
        // Returns true even when no app was found, so the web view never tries to load such a link
        // itself.
        return true;
    }
}
