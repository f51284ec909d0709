/*
 * Builds the reader's bottom navigation bar: a progress seekbar plus four buttons for contents,
 * font size, media overlay and search. Button presses go to a NavigationPresenter, which
 * setNavigationBarPresenter must supply before any click or seek is handled. Two flags, suspended
 * and disabled, lock three of the buttons, and a locked press is reported to the
 * NavigationListener instead. The media button toggles a MediaPopUpWindow. That popup only exists
 * after setNavigationBarPresenter, so popup-related calls depend on that order too.
 */
package velvitro.reader.reader.navigationBar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import velvitro.reader.reader.navigationBar.view.popups.MediaPopUpWindow;
import velvitro.reader.utils.widgets.CheckableImageButton;

import app.reader.presenter2.NavigationPresenter;

import daldator.ReadingTheme;

/**
 * Its state flags are changed by the mode methods below and read by onClick to decide whether a
 * button acts or is reported as locked.
 */
public class NavigationBarView extends FrameLayout {

    @BindView(R.id.lyMain)
    View                        lyMain;

    @BindView(R.id.load_content)
    CheckableImageButton        btLoadContent;
    @BindView(R.id.font_size)
    CheckableImageButton        btFontSize;
    @BindView(R.id.media_overlay)
    CheckableImageButton        btMediaOverlay;
    @BindView(R.id.search_word)
    CheckableImageButton        btSearch;

    @BindView(R.id.seekbar)
    SeekBar                     progressBar;

    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable                    background;

    /**
     * Stays null until setNavigationBarPresenter runs createPopUp; dismissMediaPopUp is the only
     * method that checks for null.
     */
    MediaPopUpWindow            mediaPopUp;
    View                        rootView;
    NavigationPresenter         presenter;
    private ReadingTheme readerTheme;
    /**
     * Set by startMediaPlayback and never cleared here; while true, the media button opens the TTS
     * player and setMediaOverlayActive stops changing the button's visibility.
     */
    private boolean             mediaActive;
    /**
     * Either this or disabled being true locks font size, media overlay and search;
     * enterNormalMode sets it and the playback methods clear it.
     */
    private boolean             suspended;
    private boolean             disabled;
    private NavigationListener  listener;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated without a parent and then added as the only child, so
     * ButterKnife.bind resolves the annotated views from rootView through
     * NavigationBarView_ViewBinding.
     */
    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_reader_navigation_bar, null, false);
        ButterKnife.bind(this, rootView);

        this.addView(rootView);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last reported value, so the presenter is told once when the drag ends
            // instead of on every change.
            int                 progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the seekbar value to a fraction, e.g. 45 is sent as 0.45.
                presenter.setProgressPercent((double) progress / 100);
            }
        });

    }

    /**
     * Content loading is never locked; the other three buttons check the lock flags first.
     */
    @OnClick({R.id.load_content, R.id.font_size, R.id.media_overlay, R.id.search_word})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_content:
                loadContent();
                break;
            case R.id.font_size:
                if (this.suspended || this.disabled) {
                    if (this.listener != null) {
                        this.listener.onFontSizeLocked();
                    }
                } else {
                    presenter.showSettings();
                }
                break;
            case R.id.media_overlay:
                if (this.suspended || this.disabled) {
                    if (this.listener != null) {
                        this.listener.onMediaOverlayLocked();
                    }
                } else {
                    toggleMediaOverlay();
                }
                break;
            case R.id.search_word:
                if (this.suspended || this.disabled) {
                    if (this.listener != null) {
                        this.listener.onSearchLocked();
                    }
                } else {
                    // A listener is needed to report that search is unavailable while streaming;
                    // with no listener, searchWord runs even while streaming.
                    if (presenter.isStreaming() && this.listener != null) {
                        this.listener.onSearchUnavailable();
                    } else {
                        searchWord();
                    }

                }
                break;
        }

        // Runs after every handled click, including locked or unavailable ones.
        if (this.listener != null) {
            this.listener.onNavigationClicked();
        }

    }

    private void loadContent() {
        resetButtons();
        presenter.openContents();
    }

    private void searchWord() {
        resetButtons();
        presenter.openSearch();
    }

    private void showMediaPopUp() {
        // The popup is anchored to the bottom centre of rootView and raised by this dimension; its
        // width is the bar width minus a margin, e.g. 1080 - 64 = 1016 px.
        final int vertOffset = (int) rootView.getContext().getResources().getDimension(R.dimen.floating_margin_bottom);

        int rootWidth = rootView.getWidth();
        int mediaWidth = rootWidth - (int) rootView.getContext().getResources().getDimension(R.dimen.floating_margin_width);
        mediaPopUp.setWidth(mediaWidth);
        mediaPopUp.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, vertOffset);
    }

    /**
     * With media active it opens the TTS player, passing the theme if one was set. Otherwise it
     * moves to the next chapter and shows the popup. The checked state then mirrors whether the
     * popup is showing.
     */
    private void toggleMediaOverlay() {
        if (mediaPopUp.isShowing()) {
            mediaPopUp.dismiss();
        } else {
            resetButtons();
            if (mediaActive) {
                if (this.readerTheme != null) {
                    presenter.openTtsPlayer(readerTheme.getTheme());
                } else {
                    presenter.openTtsPlayer();
                }

            } else {
                presenter.goToNextChapter();
                showMediaPopUp();
            }
        }
        btMediaOverlay.setChecked(mediaPopUp.isShowing());
    }

    public void resetButtons() {
        btFontSize.setChecked(false);
        btMediaOverlay.setChecked(false);
        btSearch.setChecked(false);
    }

    public void dismissMediaPopUp() {
        if (mediaPopUp != null && mediaPopUp.isShowing()) {
            mediaPopUp.dismiss();
            btMediaOverlay.setChecked(false);
        }
    }

    public void enterReaderMode() {
        disabled = true;
        suspended = false;
    }

    /**
     * Posted so the visibility change happens on the button's UI thread queue; ignored once media
     * playback has started.
     */
    public void setMediaOverlayActive(boolean media) {
        if (!mediaActive) {
            btMediaOverlay.post(() -> setMediaOverlayVisible(media));
        }
    }

    public void enterNormalMode() {
        disabled = false;
        suspended = true;
    }

    /**
     * Leaves disabled untouched, so a bar in reader mode stays locked.
     */
    public void startMediaPlayback() {
        btMediaOverlay.post(this::showMediaOverlay);
        mediaActive = true;
        suspended = false;
    }

    /**
     * Requires the popup to exist, that is, setNavigationBarPresenter must have run; clears both
     * lock flags.
     */
    public void setIsMediaPlaying(boolean playing) {
        mediaPopUp.setPlaying(playing);
        suspended = false;
        disabled = false;
    }

    /**
     * The same presenter is handed to the popup, so it must also be usable as a MediaPresenter.
     */
    public void setNavigationBarPresenter(NavigationPresenter presenter) {
        this.presenter = presenter;
        createPopUp();
    }

    /**
     * Every theme colour string must parse with Color.parseColor, otherwise it throws. The button
     * tint comes from getIconTint and the seekbar tint from getProgressTextColor.
     */
    public void setReaderTheme(ReadingTheme readerTheme) {
        this.readerTheme = readerTheme;
        lyMain.setBackgroundColor(Color.parseColor(readerTheme.getBackgroundColor()));

        btLoadContent.setColorFilter(Color.parseColor(readerTheme.getIconTint()), PorterDuff.Mode.SRC_IN);
        btFontSize.setColorFilter(Color.parseColor(readerTheme.getIconTint()), PorterDuff.Mode.SRC_IN);
        btMediaOverlay.setColorFilter(Color.parseColor(readerTheme.getIconTint()), PorterDuff.Mode.SRC_IN);
        btSearch.setColorFilter(Color.parseColor(readerTheme.getIconTint()), PorterDuff.Mode.SRC_IN);

        progressBar.getProgressDrawable().setColorFilter(Color.parseColor(readerTheme.getProgressTextColor()), PorterDuff.Mode.SRC_IN);
        progressBar.getThumb().setColorFilter(Color.parseColor(readerTheme.getProgressTextColor()), PorterDuff.Mode.SRC_IN);
        if (progressBar.getBackground() != null) {
            // Unlike the other two tints, this one comes from the nested theme's progress colour
            // and is skipped when the seekbar has no background.
            progressBar.getBackground().setColorFilter(Color.parseColor(readerTheme.getTheme().getProgressColor()), PorterDuff.Mode.SRC_IN);
        }
    }

    private void applyBackgroundTheme(ReadingTheme readerTheme) {
        rootView.setBackgroundColor(Color.parseColor(readerTheme.getBackgroundColor()));
    }

    private void setMediaOverlayVisible(boolean mediaOverlay) {
        btMediaOverlay.setVisibility(mediaOverlay ? VISIBLE : GONE);
    }

    private void showMediaOverlay() {
        btMediaOverlay.setVisibility(VISIBLE);
    }

    private void createPopUp() {
        mediaPopUp = new MediaPopUpWindow(getContext(), presenter);
    }

    public void setListenerDialogs(NavigationListener navigationListener) {
        this.listener = navigationListener;
    }

    /**
     * The fractional part is dropped, e.g. 45.9 becomes progress 45.
     */
    public void setNavigationProgress(double percent) {
        progressBar.setProgress((int) percent);
    }

    /**
     * Posted to rootView so the colour is applied on its UI queue; only rootView's background
     * changes, not lyMain's.
     */
    public void setThemeNavigation(ReadingTheme readerTheme) {
        rootView.post(() -> applyBackgroundTheme(readerTheme));
    }

    /**
     * Receives the outcomes of onClick that the presenter does not handle: locked buttons, search
     * unavailable while streaming, and every click.
     */
    public interface NavigationListener {

        void onSearchUnavailable();

        void onFontSizeLocked();

        void onSearchLocked();

        void onMediaOverlayLocked();

        void onNavigationClicked();

    }
}
