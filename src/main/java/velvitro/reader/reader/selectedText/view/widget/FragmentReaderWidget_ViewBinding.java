/*
 * Binds FragmentReaderWidget's view fields to views in the inflated layout and wires the go-to
 * button and language selector clicks to goTo and showLanguageSupported. All binding happens in
 * the constructor, which ButterKnife.bind reaches from the fragment's onCreateView. unbind
 * reverses it by clearing the fragment's fields and both click listeners, and it may run only once
 * per binding.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class FragmentReaderWidget_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and used as the marker that the bindings are already cleared.
     */
    private FragmentReaderWidget target;
    private View goToView;
    private View translateLabelView;

    public FragmentReaderWidget_ViewBinding(FragmentReaderWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or has another type. The
        // quoted text names the field in that error.
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.id_widget_webview_dictionary, "field 'mWebview'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webProgressBar, "field 'mProgressBar'", ProgressBar.class);
        View view;
        // A single lookup serves both the field and the click handler, because they share one
        // view.
        view = Utils.findRequiredView(source, R.id.id_widget_textview_goto, "field 'btGoTo' and method 'goTo'");
        target.btGoTo = Utils.castView(view, R.id.id_widget_textview_goto, "field 'btGoTo'", AppCompatButton.class);
        goToView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap opens one Custom
        // Tab.
        goToView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTo(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selector_language_widget, "field 'translateLabel' and method 'showLanguageSupported'");
        // translateLabel is a plain View, so no cast is needed.
        target.translateLabel = view;
        translateLabelView = view;
        translateLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLanguageSupported(p0);
            }
        });
        target.originLanguage = Utils.findRequiredViewAsType(source, R.id.origin_language, "field 'originLanguage'", TextView.class);
        target.destLanguage = Utils.findRequiredViewAsType(source, R.id.dest_language, "field 'destLanguage'", TextView.class);
        target.ibArrow = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'ibArrow'", AppCompatImageView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);

    }

    @Override
    public void unbind() {
        // The field is copied and cleared before the fields are reset, so a second unbind throws
        // IllegalStateException instead of repeating the work.
        FragmentReaderWidget target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebview = null;
        target.mProgressBar = null;
        target.btGoTo = null;
        target.mTitle = null;
        target.originLanguage = null;
        target.destLanguage = null;
        target.ibArrow = null;
        target.clMain = null;

        // Removing the listeners stops these views from calling into a fragment whose fields are
        // now null.
        goToView.setOnClickListener(null);
        translateLabelView.setOnClickListener(null);
        goToView = null;
        translateLabelView = null;
    }
}
