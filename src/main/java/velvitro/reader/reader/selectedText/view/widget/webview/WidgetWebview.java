/*
 * A LollipopFixedWebView that, when inflated from layout attributes, installs a
 * ReaderWebViewClient built from its own context and a WebChromeClient subclass that overrides
 * nothing.
 */
package velvitro.reader.reader.selectedText.view.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

import web.ReaderWebViewClient;

public class WidgetWebview extends LollipopFixedWebView {

    public WidgetWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    private void setupWebView() {
        setWebViewClient(new ReaderWebViewClient(getContext()));
        setWebChromeClient(new WebChromeClient() {});
    }
}
