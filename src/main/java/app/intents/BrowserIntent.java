/*
 * Builds a view intent for a web link and opens it in a browser outside the app, starting from the
 * current activity. The constructor turns the text into a Uri and prefers the first image source
 * when the text holds one. open then pins the intent to the first resolving activity that the
 * affinity filter keeps and starts it only for network URLs. A missing handler becomes an error
 * message, shown only when the current screen is a BaseActivity.
 */
package app.intents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import es.velvitro.cra.R;

import util.AppUtils;

import velvitro.reader.base.view.App;

import app.reader.panel.BaseActivity;

public class BrowserIntent extends Intent {
    public BrowserIntent(String url) {
        super(Intent.ACTION_VIEW, parseUrl(url));
    }

    private static Uri parseUrl(String url) {
        // url must be non-null because equalsIgnoreCase is called on it; "about:blank" in any
        // letter case gives a null data Uri, and open then starts nothing.
        if(!url.equalsIgnoreCase("about:blank"))
            return Uri.parse(AppUtils.hasImageSource(url) ? AppUtils.getFirstImageSource(url) : url);
        else
            return null;
    }

    // First matching activity that does not belong to the app itself.
    private ActivityInfo findExternalBrowser() {
        PackageManager pm = App.getCurrentActivity().getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(BrowserIntent.this, 0);
        for (ResolveInfo info : matches) {
            // Skips any app whose task affinity starts with "es.velvitro", so the link is not handled
            // by the app itself.
            if(!info.activityInfo.applicationInfo.taskAffinity.startsWith("es.velvitro")){
                return info.activityInfo;
            }
        }
        return null;
    }

    public void open() {
        try {
            // When every match is filtered out, no package is set and the system resolves the
            // handler itself.
            if(findExternalBrowser() != null) {
                this.setPackage(findExternalBrowser().packageName);
            }
            // URLs that are not network URLs are dropped without any message.
            if (getData() != null && AppUtils.isNetworkUrl(getData().toString())) {
                App.getCurrentActivity().startActivity(this);
            }
        } catch (ActivityNotFoundException e) {
            if (App.getCurrentActivity() instanceof BaseActivity)
                ((BaseActivity) App.getCurrentActivity()).showErrorMessageRes(R.string.ERROR_NO_BROWSER_DETECTED);
        }
    }
}
