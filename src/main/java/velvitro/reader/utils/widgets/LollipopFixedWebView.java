/*
 * Every constructor passes its context through getFixedContext before WebView sees it, so the same
 * replacement applies however the view is created.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that can be inflated on Android 5.x, where the system WebView crashes when it is given
 * an activity context carrying appcompat's resource overrides: there it gets a plain
 * configuration context instead.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    private static Context getFixedContext(Context context) {
        // The check covers API 21 and 22 only; on every other version the caller's context is used
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // On those versions getContext() on the view returns this derived context, not the one
            // the caller passed.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
