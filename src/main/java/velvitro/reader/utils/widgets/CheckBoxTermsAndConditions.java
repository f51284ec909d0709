/*
 * Compound view of a check box and a text whose acceptance sentence embeds links to the privacy
 * policy and the terms. The constructor inflates the layout and binds the views and strings. It
 * then builds HTML anchors from configured or fallback URLs and turns them into clickable spans
 * that open in-app information screens by link type. Tapping the text outside a link toggles the
 * box. Callers read and set the state, and listen for changes, through methods that delegate to
 * the inner check box.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

import app.util2.AppPreferences;

import app.information.launcher.InformationIntent;

import links.LinkType;

import androidx.core.content.ContextCompat;
public class CheckBoxTermsAndConditions extends ConstraintLayout {

    /**
     * Package-private so that the binding class in the same package can assign it.
     */
    @BindView(R.id.check_box)
    AppCompatCheckBox checkBox;
    @BindView(R.id.text)
    AppCompatTextView textView;

    @BindString(R.string.ACCEPTANCE_CHECKBOX)
    String strCheckBox;
    @BindString(R.string.TERMS_LINK)
    String strTermLink;
    @BindString(R.string.PRIVACY_LINK)
    String strPrivacyLink;


    public CheckBoxTermsAndConditions(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_checkbox_terms_and_conditions, this, true);
        ButterKnife.bind(this);
        // Both URLs come from the stored configuration response. A null or empty value falls back
        // to the bundled string resource.
        String privacyUrl = AppPreferences.getInstance().getConfigurationResponse().getPrivacyPolicyUrl();
        String termsUrl = AppPreferences.getInstance().getConfigurationResponse().getTermsUrl();

        if (privacyUrl== null || privacyUrl.isEmpty()) {
            privacyUrl = App.getStringResource(R.string.privacyUrl);
        }
        if (termsUrl == null || termsUrl.isEmpty()) {
            termsUrl = App.getStringResource(R.string.termsUrl);
        }
        // Each anchor puts a leading space before its label and writes the app_color value in base
        // 16 into the style color.
        String privacyLink = String.format("<a href=\"%s\"" + " style=\"color:#%s;\"> %s</a>", privacyUrl, Integer.toString(ContextCompat.getColor(context,R.color.app_color), 16), strPrivacyLink);
        String termsLink = String.format("<a href=\"%s\"" + " style=\"color:#%s;\"> %s</a>", termsUrl, Integer.toString(ContextCompat.getColor(context,R.color.app_color), 16), strTermLink);
        // The acceptance string carries {PRIVACY_LINK} and {TERMS_LINK} placeholders, which are
        // replaced by the anchors. A placeholder missing from the string leaves its link out.
        String linkText = App.getStringResource(R.string.ACCEPTANCE_CHECKBOX)
                .replace("{PRIVACY_LINK}", privacyLink)
                .replace("{TERMS_LINK}", termsLink);


        setHtmlText(textView, linkText);
        // A tap on a link's ClickableSpan can also reach this listener, so the box only toggles
        // when no link is selected.
        textView.setOnClickListener(view -> toggleCheckBox(view));
    }

    /**
     * Replaces the URLSpan with a ClickableSpan over the same range and with the same flags. A tap
     * then starts InformationIntent with the given link type instead of opening the href, so the
     * href only marks where the link sits.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, LinkType linkType) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                new InformationIntent(getContext(), linkType).start();
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    protected void setHtmlText(TextView textView, String input) {
        Spanned inputSpanned = Html.fromHtml(input);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(inputSpanned);
        URLSpan[] urls = strBuilder.getSpans(0, inputSpanned.length(), URLSpan.class);

        // The first span is treated as the privacy link and each later one as terms. The mapping
        // therefore follows the order in which the links appear in the text.
        for (int i = 0; i < urls.length; i++) {
            URLSpan span = urls[i];
            if (i == 0) {
                makeLinkClickable(strBuilder, span, LinkType.PRIVACY);
            } else {
                makeLinkClickable(strBuilder, span, LinkType.TERMS);
            }
        }

        // The length check keeps charAt(0) from failing when the result is empty.
        if (strBuilder.length() > 0) {
            strBuilder.replace(0, 1, "" + Character.toUpperCase(strBuilder.charAt(0)));
        }

        textView.setText(strBuilder);
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void toggleCheckBox(View view) {
        // LinkMovementMethod selects a link's text when the link is tapped.
        if (textView.getSelectionStart() == -1 && textView.getSelectionEnd() == -1) {
            // Toggling fires the listener set through setOnCheckedChangeListener.
            checkBox.toggle();
        }
    }

    public boolean isAccepted() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    /**
     * The inner check box holds one listener, so a second call replaces the first.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
    }
}
