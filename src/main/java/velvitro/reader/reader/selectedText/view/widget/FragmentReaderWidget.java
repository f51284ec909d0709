/*
 * Shows one lookup result as HTML in a themed WebView, with a title, source and target language
 * labels, a language picker and a button that opens the word in a Custom Tab. showWord and
 * loadTranslation post the render 100 ms later on the WebView. An empty result becomes a
 * no-results page when online and a no-internet page when offline. showLoading hides and blanks
 * the WebView and shows the progress bar until the next render reveals the WebView again. Picking
 * a language sends its code and the current word to the presenter, and that word is held in a
 * static shared by every instance.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import androidx.appcompat.content.res.AppCompatResources;
import util.AppUtils;

import app.core.format.Theme;
import app.core.http.CookieHelper;
import app.reader4.BaseFragment;
import app.selectedtext2.SelectedTextPresenter;
import app.ui.StyledAlertDialogBuilder;
import daldator.ReadingTheme;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

public class FragmentReaderWidget extends BaseFragment {

    /**
     * Static, so every instance of this fragment reads and writes the same word. goTo and the
     * language picker use whichever word was set last by any instance.
     */
    static String currentWord = "";
    StyledAlertDialogBuilder analytics;
    @BindView(R.id.webProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.id_widget_webview_dictionary)
    WebView mWebview;
    @BindView(R.id.id_widget_textview_goto)
    AppCompatButton btGoTo;
    @BindView(R.id.textView2)
    TextView mTitle;
    @BindView(R.id.origin_language)
    TextView originLanguage;
    private TranslationResponse.Language[] languages;
    @BindView(R.id.dest_language)
    TextView destLanguage;
    @BindView(R.id.selector_language_widget)
    View translateLabel;
    @BindView(R.id.imageView2)
    AppCompatImageView ibArrow;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    /**
     * Row checked when the picker opens. It is updated to the last languages entry whose code
     * matches targetLanguage and otherwise keeps its previous value, starting at 0.
     */
    int selectedLanguageIndex = 0;
    private Theme theme;
    private String targetLanguage;
    private SelectedTextPresenter presenter;

    /**
     * The check on clMain lets applyReaderTheme run before onCreateView has bound the views.
     * onCreateView calls this again, so a theme set early still takes effect. Theme colours are
     * strings fed to Color.parseColor, which throws IllegalArgumentException on a malformed value.
     */
    private void applyTheme() {

        if (theme != null && clMain != null) {

            clMain.setBackground(theme.getPopUpBackground());


            mWebview.setBackgroundColor(Color.parseColor(theme.getPopUpBackgroundHex()));
            clMain.setElevation(10f);
            mTitle.setTextColor(Color.parseColor(theme.getH6Text()));
            originLanguage.setTextColor(Color.parseColor(theme.getBody1Color()));
            destLanguage.setTextColor(Color.parseColor(theme.getBody1Color()));
            ibArrow.setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
            btGoTo.setTextColor(Color.parseColor(theme.getBody4Color()));
        }
    }

    /**
     * The WebView is shown and the progress bar hidden before the empty-result check, so a message
     * page also replaces the loading state. Without a theme, the exact text "background:#EBEBEB;"
     * is removed from the translation before it is wrapped in the plain page.
     */
    private void showTranslation(String translation) {

        mWebview.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        if (translation == null || translation.isEmpty()) {

            if (CookieHelper.hasInternet()) {
                showNoResultsMessage();
            } else
                showNoInternetMessage();
        } else {

            if (theme != null) {
                mWebview.loadDataWithBaseURL(
                        getBaseUrl(),
                        AppUtils.buildThemedHtmlPage(translation, theme),
                        "text/html;",
                        "UTF-8",
                        ""
                );
            } else {

                mWebview.loadDataWithBaseURL(
                        getBaseUrl(),
                        AppUtils.buildHtmlPage(translation.replace("background:#EBEBEB;", "")),
                        "text/html;",
                        "UTF-8",
                        ""
                );
            }
        }
    }

    /**
     * Besides updating the label, this stores the code that showLanguageSupported compares against
     * to preselect a row.
     */
    private void setDestLanguage(String language) {
        targetLanguage = language;
        destLanguage.setText(language);
    }

    /**
     * which is the row index, and it equals the index into languages because the adapter was
     * filled in array order.
     */
    private void onLanguageSelected(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.fetchSelectedTextOnly(languages[which].getLanguage(), currentWord);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reader_widget_selected_word_translate, container, false);

        ButterKnife.bind(this, view);
        analytics = new StyledAlertDialogBuilder(activity);
        // The fragment instance survives configuration changes, so theme, languages and presenter
        // persist while the views are rebound here.
        setRetainInstance(true);

        applyTheme();

        return view;
    }

    /**
     * currentWord is set before rendering, so goTo and the language picker act on this word.
     */
    public void showWord(String word, String result) {
        currentWord = word;

        loadTranslation(result);
    }

    /**
     * The message page loads with a null base URL, unlike showTranslation, which uses getBaseUrl.
     */
    public void showNoInternetMessage() {

        if (theme != null)
            mWebview.loadDataWithBaseURL(null, AppUtils.buildThemedHtmlPage(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY), theme), "text/html", "UTF-8", "");
        else
            mWebview.loadDataWithBaseURL(null, AppUtils.buildHtmlPage(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)), "text/html", "UTF-8", "");
    }

    public void showNoResultsMessage() {

        if (theme != null)
            mWebview.loadDataWithBaseURL(
                    null,
                    AppUtils.buildThemedHtmlPage(
                            getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND),
                            theme
                    ),
                    "text/html",
                    "UTF-8",
                    ""
            );
        else
            mWebview.loadDataWithBaseURL(
                    null,
                    AppUtils.buildHtmlPage(
                            getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND)
                    ),
                    "text/html",
                    "UTF-8",
                    ""
            );
    }

    /**
     * The theme is stored even when views are not yet bound, so later renders and onCreateView use
     * it.
     */
    public void applyReaderTheme(ReadingTheme readingTheme) {
        theme = readingTheme.getTheme();
        applyTheme();
    }

    /**
     * The language list is replaced only when there is no current word or the reply is for a
     * different word. With currentWord "Casa" and a reply word "casa", the comparison ignores
     * case, so the old list is kept.
     */
    public void updateTranslation(TranslationResponse translation) {

        // translation.getWord() may be null; equalsIgnoreCase then returns false, so currentWord
        // becomes an empty string.
        if (currentWord.isEmpty() || !currentWord.equalsIgnoreCase(translation.getWord())) {
            currentWord = translation.getWord() != null ? translation.getWord() : "";
            languages = translation.getLanguages();
        }
    }

    /**
     * Opens getTranslateUrlPrefix() followed by currentWord, appended as is, in a Custom Tab
     * coloured with the app's toolbar colours and a back-arrow close icon.
     */
    @OnClick(R.id.id_widget_textview_goto)
    public void goTo(View v) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(App.getAppContext(), R.color.app_color));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(App.getAppContext(), R.color.color_04));
        builder.setCloseButtonIcon(util.IconUtils.toBitmap(App.getAppContext(), R.drawable.i_arrow_back_header_24));

        CustomTabsIntent customTabsIntent = builder.build();

        customTabsIntent.launchUrl(App.getAppContext(), Uri.parse(getTranslateUrlPrefix() + currentWord));
    }

    /**
     * Does nothing while languages is null or empty, for example before any updateTranslation.
     * Names are added in array order, and codes are matched against targetLanguage ignoring case.
     */
    @OnClick({R.id.selector_language_widget})
    void showLanguageSupported(View v) {

        if (languages != null && languages.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setCustomTitle(null);
            builder.setTitle(null);

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item_row);

            for (int i = 0; i < languages.length; i++) {
                arrayAdapter.add(languages[i].getName());

                if (languages[i].getLanguage().equalsIgnoreCase(targetLanguage)) {
                    selectedLanguageIndex = i;
                    arrayAdapter.getView(i, null, null)
                            .setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.color_09));
                }
            }

            // The checked item is the stored index, which matches the adapter's row order.
            builder.setSingleChoiceItems(arrayAdapter, selectedLanguageIndex, (dialog, which) -> onLanguageSelected(dialog, which));
            Dialog dialog = builder.create();

            dialog.show();

            // The size is set after show() from the screen size. On a 1080x1920 screen the dialog
            // window becomes 810x1440.
            dialog.getWindow()
                    .setLayout((int) (App.getScreenWidth() * 0.75), (int) (App.getScreenHeight() * 0.75));
        }
    }

    /**
     * Both views are null-checked because this can be called through the pager adapter before the
     * views are bound. The blank page is posted so it loads after the hide takes effect.
     */
    public void showLoading() {

        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            mWebview.post(this::showEmptyPage);
        }

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void setOriginLanguage(String language) {
        originLanguage.setText(language);
    }

    /**
     * Loads a themed page with empty content, using whatever theme is currently stored.
     */
    private void showEmptyPage() {
        mWebview.loadDataWithBaseURL(null, AppUtils.buildThemedHtmlPage("", theme), "text/html;", "UTF-8", "");
    }

    public void setTranslateLabelVisible(boolean visible) {
        translateLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getBaseUrl() {
        throw null;
    }

    public String getTranslateUrlPrefix() {
        throw null;
    }

    /**
     * The 100 ms delay is posted on the WebView, so mWebview must already be bound.
     */
    public void loadTranslation(String translation) {
        mWebview.postDelayed(() -> showTranslation(translation), 100);
    }

    public void setGoToText(String text) {
        btGoTo.setText(text);
    }

    /**
     * Passes the setter through runOnUi rather than calling it directly. setDestLanguage also
     * records the code the picker preselects.
     */
    public void setDestLanguageLater(String language) {
        runOnUi(() -> setDestLanguage(language));
    }

    public void setOriginLanguageLater(String language) {
        runOnUi(() -> setOriginLanguage(language));
    }

    public void setPresenter(SelectedTextPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only sets the title text; nothing is made visible here.
     */
    @Override
    public void setTitleAndShow(String word) {
        mTitle.setText(word);
    }
}
