/*
 * Drives a slide-up text-to-speech panel: a MotionLayout moves a card holding the spoken text and
 * a ReaderTTSNavigation bar in and out. It creates a TtsPlayer that holds this view as its
 * SearchView callback. The player reports back through methods such as showMessage,
 * showSearchQuery, showPage and showPosition to update the text, the highlight, the play icon and
 * the loading view. Button presses come in through NavigationListener and reach the player only
 * while the `active` flag is true. Playback start, stop and error are reported to the container
 * callback. show() requests content and expands the panel; hide() stops playback, collapses the
 * panel and makes it GONE 500 ms later.
 */
package velvitro.reader.reader.readerTts.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.ServiceLocator;

import es.velvitro.cra.R;

import java.util.Locale;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.readerTts.view.widget.ReaderTTSNavigation;

import app.core.format.Theme;

import app.reader.model.TextOverlay;

import app.reader.tts.TtsPlayer;

import app.search.view.SearchView;
import app.search.view.TtsCallbacks;

import app.reader.panel.BaseActivity;

import util.AppUtils;

public class ReaderTTSItemView extends ConstraintLayout implements SearchView, ReaderTTSNavigation.NavigationListener, MotionLayout.TransitionListener {

    /**
     * The annotated fields are package-private so that ReaderTTSItemView_ViewBinding can assign
     * them when initView calls ButterKnife.bind(this).
     */
    @BindView(R.id.container_tts_reader)
    MotionLayout mMotionToggle;
    @BindView(R.id.tts_text)
    AppCompatTextView mTextTTS;
    @BindView(R.id.tts_reader_navigation)
    ReaderTTSNavigation tTsReaderNavigation;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.card_tts)
    CardView cardTTS;
    /**
     * Created once in initView with this view as its callback target; every playback command goes
     * through it.
     */
    private TtsPlayer presenter;
    /**
     * Display name from setLocale, shown in the install dialog; it stays null until a non-null
     * locale arrives.
     */
    private String language;
    /**
     * Must be set with setContainerTTSPlayerView before the player calls hideLoading, hideKeyboard
     * or clearResults, because each of them calls it without a null check.
     */
    private ContainerReaderView.TtsCallback containerView;
    /**
     * Null until setReaderTheme or showWithTheme runs; applyColors and showSearchQuery read colors
     * from it, so one of those must come first.
     */
    private Theme theme;
    /**
     * Gates skipNext, togglePlay and skipPrevious. It starts true, is cleared by hideLoading,
     * hideKeyboard and clearResults, and is set again by showMessage, showSearchQuery and
     * showLoading.
     */
    private boolean active = true;

    public ReaderTTSItemView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string, so the theme
     * values must be valid color strings.
     */
    private void applyColors() {
        mTextTTS.setBackgroundColor(Color.parseColor(theme.getBackgroundHex()));
        mTextTTS.setTextColor(Color.parseColor(theme.getBody2Color()));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is true, so the layout's children become children of this view, where
        // ButterKnife.bind(this) then finds them.
        inflater.inflate(R.layout.fragment_tts_reader, this, true);

        ButterKnife.bind(this);

        // The scene is loaded before the listeners are attached and before hide() at the end of
        // init triggers a transition.
        mMotionToggle.loadLayoutDescription(R.xml.scene_tts_reader);
        presenter = new TtsPlayer(this);

        tTsReaderNavigation.setNavigationEvents(this);

        mMotionToggle.setTransitionListener(this);

        // A touch above the navigation bar closes the panel; for example, with a height of 1000
        // and a bar of 300, any y below 700 calls hide() and consumes the event. Touches lower
        // down are consumed only when the panel is at ending_set.
        mMotionToggle.setOnTouchListener((view, motionEvent) -> {
            if (mMotionToggle.getHeight() - tTsReaderNavigation.getHeight() > motionEvent.getY()) {
                hide();
                return true;
            }

            return mMotionToggle.getCurrentState() == R.id.ending_set;
        });

        // Lets text that is longer than the view scroll inside mTextTTS.
        mTextTTS.setMovementMethod(new ScrollingMovementMethod());
        updateLayoutWidth();
        // The view starts collapsed; hide() also stops the player and sets the panel GONE after
        // its delay.
        hide();
    }

    /**
     * The card is a fixed 414 dp wide in landscape or on tablets, and otherwise fills the parent;
     * ReaderTTSNavigation applies the same rule to its own bar.
     */
    private void updateLayoutWidth() {
        int orientation = getResources().getConfiguration().orientation;
        ViewGroup.LayoutParams params = cardTTS.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || AppUtils.isTablet()) {
            params.width = AppUtils.dpToPxSystem(414);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        cardTTS.setLayoutParams(params);
    }

    @Override
    public void skipNext() {
        if (!active) return;
        presenter.skipToNext();
    }

    @Override
    public void togglePlay() {
        if (!active) return;
        presenter.togglePlayback();
    }

    /**
     * The system UI is hidden only when the panel is expanded and the current activity is a
     * BaseActivity.
     */
    public void onReaderClosed() {
        if (mMotionToggle.getCurrentState() == R.id.ending_set &&
                App.getCurrentActivity() instanceof BaseActivity) {
            ((BaseActivity) App.getCurrentActivity()).hideSystemUi();
        }
    }

    /**
     * Blocks navigation and tells the container that playback stopped.
     */
    @Override
    public void hideLoading() {
        active = false;
        containerView.onTtsStop();
    }

    /**
     * Opens the TTS engine's data-install screen; if no activity handles the intent, the error is
     * only logged.
     */
    @Override
    public void refreshView() {
        try {
            Intent intent = new Intent();
            intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Oops!", "The function is not available in your device.");
        }
    }

    /**
     * Posts the loading view, blocks navigation until showMessage, showSearchQuery or showLoading
     * reactivates it, and tells the container that playback started.
     */
    @Override
    public void hideKeyboard() {
        showLoading2();
        active = false;
        containerView.onTtsStart();
    }

    /**
     * Settling at starting_set (collapsed) stops the player, however the collapse was triggered;
     * any other completed state darkens the background.
     */
    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
        if (i == R.id.starting_set) onTransitionStart();
        else onTransitionEnd();
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int start, int end, float v) {

    }

    /**
     * Reactivates navigation; the text is set through post so that it runs on the UI thread.
     */
    @Override
    public void showMessage(String reference) {
        active = true;
        mTextTTS.post(() -> setTextSpannable(reference));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        updateLayoutWidth();
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
    }

    /**
     * Reloads the scene description on every measure pass, before measuring.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        loadLayoutDescription(R.xml.scene_tts_reader);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * ss and ee are the start (inclusive) and end (exclusive) of the highlighted range and must
     * satisfy 0 <= ss <= ee <= length, or setSpan throws; for example, "Hello world" with 6 and 11
     * highlights "world".
     */
    @Override
    public void showSearchQuery(String searchQuery, int ss, int ee) {
        active = true;
        SpannableString ss1 = new SpannableString(searchQuery);
        ss1.setSpan(new BackgroundColorSpan(Color.parseColor(theme.getUnderlineTtsText())),
                ss, ee, 0);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor(theme.getTextUnderlineColor())),
                ss, ee, 0);
        mTextTTS.setText(ss1);
    }

    /**
     * The page number is unused; this only switches the button to the pause icon.
     */
    @Override
    public void showPage(int page) {
        tTsReaderNavigation.setPlayingState();
    }

    /**
     * Blocks navigation and reports an error to the container.
     */
    @Override
    public void clearResults() {
        active = false;
        containerView.onTtsError();
    }

    @Override
    public void skipPrevious() {
        if (!active) return;
        presenter.skipToPrevious();
    }

    /**
     * Restyles only the navigation bar; the text colors change only through showWithTheme.
     */
    public void setReaderTheme(Theme theme) {
        this.theme = theme;
        tTsReaderNavigation.setStyleReader(theme);
    }

    public void showWithTheme(Theme theme) {
        this.theme = theme;
        applyColors();
        show();
    }

    @Override
    public void showItemDetail(TtsCallbacks calbacks) {
        // Asks whether to install data for `language`; the positive button calls onAccept and the
        // negative button calls onCancel.
        new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.ALERT_TITLE_ATTENTION))
                .setMessage(getContext().getString(R.string.TTS_LANGUAGE_ALERT, language))
                .setPositiveButton(getContext().getString(R.string.REUSABLE_KEY_INSTALL),
                        (dialog, which) -> calbacks.onAccept())
                .setNegativeButton(android.R.string.no, (dialog, which) -> calbacks.onCancel())
                .show();
    }

    /**
     * Muestra la vista del reproductor de TTS
     */
    public void show() {
        // Hides the action bar, logs an analytics event, asks the player for content, then makes
        // the panel visible and animates it to its end state.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideActionBarIfShown();
        }

        ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_READER_OPEN_TTS");
        presenter.requestElements();
        mMotionToggle.setVisibility(VISIBLE);
        mMotionToggle.transitionToEnd();

        // Reapplies the stored theme to the navigation bar each time the panel opens.
        if (theme != null) setReaderTheme(theme);

    }

    /**
     * Oculta la vista del TTS
     */
    public void hide() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideActionBarIfShown();
        }
        // The shadow is cleared at once, while onTransitionEnd adds it only when the panel is
        // expanded.
        mainLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        presenter.stop();
        // The delay is scheduled before the collapse starts so that the transition can run before
        // the view is removed from layout.
        mMotionToggle.postDelayed(this::hideMotionLayout, 500L);
        mMotionToggle.transitionToStart();
    }

    private void hideMotionLayout() {
        mMotionToggle.setVisibility(GONE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(GONE);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(VISIBLE);
    }


    public void showLoading2() {
        mLoadingView.post(this::showLoadingView);
    }

    private void setTextSpannable(String data) {
        mTextTTS.setText(data, TextView.BufferType.SPANNABLE);
    }

    private void onTransitionStart() {
        presenter.stop();
    }

    private void onTransitionEnd() {
        mainLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_shadow));
    }


    //***********************************************************************************
    // Interface
    //***********************************************************************************
    @Override
    public boolean isShown() {
        // Reports only whether the motion layout is VISIBLE and does not check ancestors, unlike
        // View.isShown.
        return mMotionToggle.getVisibility() == VISIBLE;
    }

    @Override
    public void setSpeechRate(double speechRate) {
        // Called by the navigation bar when the user releases the speed slider.
        presenter.setSpeechRate(speechRate);
    }

    public TtsPlayer getPresenter() {
        return presenter;
    }

    @Override
    public void setLocale(Locale locale) {
        // A null locale is ignored, so the previous language name is kept.
        if (locale == null) return;
        language = locale.getDisplayLanguage();
    }

    @Override
    public void showSortOrder(TextOverlay elementAt) {
        showMessage(elementAt.getText());
    }

    @Override
    public void showPosition(int max) {
        // The position is unused; this only shows the play icon, as showTotal does.
        tTsReaderNavigation.setPausedState();
    }

    @Override
    public void showTotal(int pos, int a) {
        tTsReaderNavigation.setPausedState();
    }

    public void setContainerTTSPlayerView(ContainerReaderView.TtsCallback b) {
        this.containerView = b;
    }

    @Override
    public void showLoading() {
        // Hides the loading view through post and re-enables navigation.
        mLoadingView.post(this::hideLoadingView);
        active = true;
    }

}
