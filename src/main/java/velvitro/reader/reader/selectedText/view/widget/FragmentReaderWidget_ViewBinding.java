package velvitro.reader.reader.selectedText.view.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import d2.b_2;
import d2.c_2;

import es.velvitro.cra.R;

/**
 * Binds the fragment's view fields by resource id and routes clicks on the go-to button and the
 * language selector to their handlers.
 */
public class FragmentReaderWidget_ViewBinding implements Unbinder {
    private FragmentReaderWidget target;
    private View goToView;
    private View translateLabelView;

    public FragmentReaderWidget_ViewBinding(FragmentReaderWidget target, View source) {
        this.target = target;

        target.mWebview = c_2.e(source, R.id.id_widget_webview_dictionary, "field 'mWebview'", WebView.class);
        target.mProgressBar = c_2.e(source, R.id.webProgressBar, "field 'mProgressBar'", ProgressBar.class);
        View view;
        // The go-to view is kept so that its click listener, which calls goTo, remains attached to
        // that same view.
        view = c_2.d(source, R.id.id_widget_textview_goto, "field 'btGoTo' and method 'goTo'");
        target.btGoTo = c_2.b(view, R.id.id_widget_textview_goto, "field 'btGoTo'", AppCompatButton.class);
        goToView = view;
        goToView.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.goTo(p0);
            }
        });
        target.mTitle = c_2.e(source, R.id.textView2, "field 'mTitle'", TextView.class);
        // The language selector is both a field and a click target; a click opens the language
        // list dialog.
        view = c_2.d(source, R.id.selector_language_widget, "field 'translateLabel' and method 'showLanguageSupported'");
        target.translateLabel = view;
        translateLabelView = view;
        translateLabelView.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.showLanguageSupported(p0);
            }
        });
        target.originLanguage = c_2.e(source, R.id.origin_language, "field 'originLanguage'", TextView.class);
        target.destLanguage = c_2.e(source, R.id.dest_language, "field 'destLanguage'", TextView.class);
        target.ibArrow = c_2.e(source, R.id.imageView2, "field 'ibArrow'", AppCompatImageView.class);
        target.clMain = c_2.e(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);

    }
}
