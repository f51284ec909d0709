/*
 * Provides the media playback popup with previous, next and play/pause buttons, a speed seekbar
 * and a volume seekbar. The constructor inflates and binds the layout and wraps the toggle button
 * in a PlayPauseDrawable. It then wires the seekbars: volume writes straight to the music stream,
 * and speed is sent to the MediaPresenter when a drag ends. Each showAtLocation re-reads the
 * reader settings and reapplies every theme colour, so theme changes show on the next display.
 * Button clicks arrive through MediaPopUpWindow_ViewBinding and are forwarded to the presenter.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.AutoSizePopupWindow;
import app.ui.PlayPauseDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import java.text.DecimalFormat;

import velvitro.reader.base.view.App;

import presenter.MediaPresenter;

import readersettings.ReaderSettings;

public class MediaPopUpWindow extends AutoSizePopupWindow {
    /**
     * Prints at most one decimal, e.g. 1.1 as "1.1x" and 1.0 as "1x".
     */
    final DecimalFormat speedFormat = new DecimalFormat("#.#x");
    private final MediaPresenter controller;
    private final PlayPauseDrawable playPauseDrawable;
    @BindView(R.id.lyMain)
    LinearLayout mLyMain;
    @BindView(R.id.prev)
    AppCompatImageButton ibPrev;
    @BindView(R.id.next)
    AppCompatImageButton ibNext;
    @BindView(R.id.togglePlay)
    AppCompatImageButton mTogglePlay;
    @BindView(R.id.playRateSeekBar)
    SeekBar mVolumeSeekBar;
    @BindView(R.id.playSpeedSeekBar)
    SeekBar mSpeedSeekBar;
    @BindView(R.id.speedRateLabel)
    AppCompatTextView mSpeedLabel;

    @BindView(R.id.ivVolumeDown)
    AppCompatImageView ivVolumeDown;
    @BindView(R.id.ivVolumeUp)
    AppCompatImageView ivVolumeUp;
    @BindView(R.id.ivSpeed)
    AppCompatImageView ivSpeed;
    Drawable background;
    /**
     * The current speed in the range 0.5 to 2.0, starting at normal speed.
     */
    private double playbackSpeed = 1.0f;
    private ReaderSettings themeHolder;

    public MediaPopUpWindow(Context context, MediaPresenter mediaOverlayController) {
        super(context);

        controller = mediaOverlayController;

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.layout_popup_mediaoverlay, null, false);
        ButterKnife.bind(this, view);

        setContentView(view);

        setBackgroundDrawable(background);
        setElevation(10);

        // Read once here for the popup background; showAtLocation reads it again before theming.
        themeHolder = controller.getReaderSettings();

        background = themeHolder.theme.getPopUpBackground();
        setBackgroundDrawable(background);


        playPauseDrawable = new PlayPauseDrawable(mTogglePlay);
        playPauseDrawable.showPlay(false);
        mTogglePlay.setImageDrawable(playPauseDrawable);

        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(false);


        setupSeekBars();

    }

    private void applyLayoutTheme() {
        mLyMain.setBackground(themeHolder.theme.getPopUpBackground());
        setBackgroundDrawable(themeHolder.theme.getPopUpBackground());
        setElevation(10);
    }

    private void applyIconColors() {

        ivVolumeUp.setColorFilter(Color.parseColor(themeHolder.theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        ivVolumeDown.setColorFilter(Color.parseColor(themeHolder.theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        ibNext.setColorFilter(Color.parseColor(themeHolder.theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        ibPrev.setColorFilter(Color.parseColor(themeHolder.theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        mTogglePlay.setColorFilter(Color.parseColor(themeHolder.theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        ivSpeed.setColorFilter(Color.parseColor(themeHolder.theme.getIconTint()), PorterDuff.Mode.SRC_IN);

    }

    private void applySeekBarColors() {
        styleSeekBar(mSpeedSeekBar);
        styleSeekBar(mVolumeSeekBar);
    }


    private void setupSeekBars() {
        // The seekbar's range is the music stream's own volume range, so progress values are
        // stream volume steps.
        mVolumeSeekBar.setMax(App.getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mVolumeSeekBar.setProgress(App.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC));

        mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int playRate, boolean fromUser) {
                // Runs for every change, programmatic ones too; flags of 0 ask for no system
                // volume UI or sound.
                App.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, playRate, 0);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // progress 0..100 maps to a speed of 0.5x..2.0x
                playbackSpeed = 0.5f + ((double) progress / 100.0f) * 1.5f;
                updateSpeedLabel(playbackSpeed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The presenter gets the rate only when the drag ends; the label updates while
                // dragging.
                controller.setMediaOverlayRate(playbackSpeed);
            }
        });
        // If this changes the seekbar value, onProgressChanged recomputes playbackSpeed from the
        // truncated progress, e.g. 33 gives 0.995.
        setSpeedProgress(playbackSpeed);
    }

    private void focusTogglePlay() {
        mTogglePlay.requestFocus();
        mTogglePlay.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    private void setSpeedProgress(final double v) {

        // Inverse of the mapping in the speed listener, truncated to int, e.g. 1.0 gives 33.33,
        // stored as 33.
        int progress = (int) (100.0f * (v - 0.5f) / 1.5f);
        mSpeedSeekBar.setProgress(progress);

        updateSpeedLabel(v);
    }

    /**
     * Every colour string must parse with Color.parseColor, otherwise this throws while the popup
     * is being shown.
     */
    private void applyTheme() {

        applyIconColors();

        applyLabelColor();

        applyLayoutTheme();

        applySeekBarColors();
    }

    private void styleSeekBar(SeekBar seekBar) {
        seekBar.getThumb().setColorFilter(Color.parseColor(themeHolder.theme.getProgressTextColor()), PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setColorFilter(Color.parseColor(themeHolder.theme.getProgressTextColor()), PorterDuff.Mode.SRC_IN);
        // Requires each seekbar to have a background drawable, as there is no null check here.
        seekBar.getBackground().setColorFilter(Color.parseColor(themeHolder.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
    }


    /**
     * Switches the toggle button's drawable between pause (playing) and play (not playing).
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            playPauseDrawable.showPause(true);
        } else {
            playPauseDrawable.showPlay(true);
        }
    }

    @OnClick(value = {R.id.prev, R.id.next, R.id.togglePlay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prev:
                controller.previousMediaOverlay();
                break;
            case R.id.next:
                controller.nextMediaOverlay();
                break;
            case R.id.togglePlay:
                controller.toggleMediaOverlay();
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {


        // Posted before showing, so focus moves to the play button after the popup is on screen.
        mTogglePlay.postDelayed(this::focusTogglePlay, 500);

        super.showAtLocation(parent, gravity, x, y);
        // Re-read here so a theme changed since construction is applied.
        themeHolder = controller.getReaderSettings();
        applyTheme();

    }

    private void applyLabelColor() {
        mSpeedLabel.setTextColor(Color.parseColor(themeHolder.theme.getCaption1Color()));
    }

    private void updateSpeedLabel(double v) {
        mSpeedLabel.setText(speedFormat.format(v));
    }
}
