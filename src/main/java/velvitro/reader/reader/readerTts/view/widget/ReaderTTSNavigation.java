/*
 * Provides the playback control bar: previous, play/pause and next buttons, plus a speech-rate
 * seek bar with a formatted label. Clicks and the rate chosen when a drag ends are forwarded to
 * the NavigationListener set by setNavigationEvents; while none is set, they are ignored. The
 * player view swaps the play/pause icon through setPlayingState and setPausedState, which post
 * their work to the UI thread. setStyleReader stores a Theme and applies colors and backgrounds
 * from it.
 */
package velvitro.reader.reader.readerTts.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import java.text.DecimalFormat;

import app.core.format.Theme;

import util.AppUtils;

public class ReaderTTSNavigation extends ConstraintLayout {

    @BindView(R.id.skip_prev)
    AppCompatImageButton ibSkipPrev;
    @BindView(R.id.toggle_play)
    AppCompatImageButton playPause;
    @BindView(R.id.skip_next)
    AppCompatImageButton ibSkipNext;
    @BindView(R.id.text_speech_rate_icon_start)
    AppCompatImageView ivIconSpeedStart;
    @BindView(R.id.text_speech_rate_icon_end)
    AppCompatImageView ivIconSpeedEnd;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.text_progress_rate_speech_caption)
    TextView mTextSpeechRateCaption;
    @BindView(R.id.text_progress_rate_speech)
    TextView mTextProgress;
    @BindView(R.id.progress_rate_speech)
    AppCompatSeekBar mRateSpeechSeekBar;
    @BindView(R.id.handler_indicator)
    View handlerIndicator;

    private View rootView;
    private ReaderTTSNavigation.NavigationListener listener;
    private Theme theme;

    /**
     * Rate derived from the seek bar's progress; it starts at 1.0.
     */
    private double speechRate = 1.0;
    /**
     * Allows one optional decimal digit and a literal x: 1.0 becomes "1x", 1.5 becomes "1.5x" and
     * 2.0 becomes "2x".
     */
    final DecimalFormat rateFormat = new DecimalFormat("#.#x");

    public ReaderTTSNavigation(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    /**
     * Requires `theme` to be set; the icon tint colors the play button's background and filters
     * every icon.
     */
    private void applyIconTint() {
        playPause.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor(theme.getIconTint()))
        );
        ibSkipNext.setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        ibSkipPrev.setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        playPause.setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        ivIconSpeedStart.setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        ivIconSpeedEnd.setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        handlerIndicator.setBackground(theme.getHandlerIndicatorBackground());
    }

    private void applySeekBarTint() {
        mRateSpeechSeekBar.getThumb().setColorFilter(Color.parseColor(theme.getProgressTextColor()), PorterDuff.Mode.SRC_IN);
        mRateSpeechSeekBar.getProgressDrawable().setColorFilter(Color.parseColor(theme.getProgressTextColor()), PorterDuff.Mode.SRC_IN);
        // The background drawable can be null, so it is tinted only when present.
        if (mRateSpeechSeekBar.getBackground() != null) {
            mRateSpeechSeekBar.getBackground().setColorFilter(Color.parseColor(theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
        }
    }

    private void applyTextColor() {
        mTextProgress.setTextColor(Color.parseColor(theme.getCaption1Color()));
        mTextSpeechRateCaption.setTextColor(Color.parseColor(theme.getCaption1Color()));
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the returned view is this layout itself.
        rootView = inflater.inflate(R.layout.layout_tts_reader_navigation, this, true);

        ButterKnife.bind(this, rootView);
        // Runs before the listener is attached, so setProgress does not change speechRate; the
        // label is set directly instead.
        resetRate();
        mRateSpeechSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // maps progress 0..100 to a rate of 0.5x..2.0x
                speechRate = (((double) i / 100) * 1.5) + .5;
                // Also fires for programmatic changes because the fromUser flag is ignored; for
                // example, progress 50 gives 0.75 + 0.5 = 1.25.
                postProgressText(speechRate);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The rate is sent only when the drag ends, so the player gets one value per
                // gesture.
                if (listener != null) listener.setSpeechRate(speechRate);
            }

        });
        // The initial icon is play, set through post.
        playPause.post(this::showPlayIcon);

        updateLayoutWidth();
    }

    private void updateLayoutWidth() {
        int orientation = getResources().getConfiguration().orientation;
        ViewGroup.LayoutParams params = clMain.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || AppUtils.isTablet()) {
            params.width = AppUtils.dpToPxSystem(414);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        clMain.setLayoutParams(params);
    }

    private void resetRate() {
        // Progress 33 maps to 0.33 * 1.5 + 0.5 = 0.995, so the label is forced to exactly 1.0,
        // shown as "1x".
        mRateSpeechSeekBar.setProgress(33);
        postProgressText(1.0);
    }

    @OnClick({R.id.toggle_play, R.id.skip_next, R.id.skip_prev})
    public void onClick(View v) {
        // Dispatches by view id to the matching listener method.
        if (listener == null) return;

        int id = v.getId();

        if (id == R.id.skip_prev) {
            listener.skipPrevious();
        } else if (id == R.id.toggle_play) {
            listener.togglePlay();
        } else if (id == R.id.skip_next) {
            listener.skipNext();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        updateLayoutWidth();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Call before relying on the tint and color helpers, which read `theme` without a null check.
     */
    public void setStyleReader(Theme theme) {
        this.theme = theme;
        applyIconTint();
        applyTextColor();
        applyBackground();
        applySeekBarTint();
    }

    private void applyBackground() {
        clMain.setBackground(theme.getPopUpBackground());
    }

    private void showPlayIcon() {
        playPause.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.i_play_48));
    }

    private void showPauseIcon() {
        playPause.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.i_pause_48));
    }

    private void resetToPlayIcon() {
        playPause.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.i_play_48));
    }

    private void setProgressText(double speechRate) {
        mTextProgress.setText(rateFormat.format(speechRate));
    }

    private void postProgressText(double speechRate) {
        // Posted so that the label is updated on the UI thread, whichever thread reports the rate.
        mTextProgress.post(() -> setProgressText(speechRate));
    }

    /**
     * A playing state shows the pause icon.
     */
    public void setPlayingState() {
        playPause.post(this::showPauseIcon);
    }

    public void setPausedState() {
        playPause.post(this::resetToPlayIcon);
    }


    /**
     * Implemented by ReaderTTSItemView, which routes each call to its TtsPlayer.
     */
    public interface NavigationListener {
        void skipNext();

        void togglePlay();

        void skipPrevious();

        void setSpeechRate(double speechRate);
    }

    public void setNavigationEvents(ReaderTTSNavigation.NavigationListener l) {
        this.listener = l;
    }


}
