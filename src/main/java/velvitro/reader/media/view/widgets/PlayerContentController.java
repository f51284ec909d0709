/*
 * Row of player buttons that forwards clicks to a PlayerControlListener, cycles the playback speed
 * locally and shows the sleep timer state. The speed button steps through a fixed list, updates
 * its label, reports the new value and announces it for accessibility shortly after.
 * setSleepTimerState posts the label update to the UI thread. setMode tints every button from a
 * styled attribute or from a mode default. Clicks are ignored, and the speed does not advance,
 * until setControlListener has been called.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import styles.Styleable;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import velvitro.reader.base.view.App;

public class PlayerContentController extends ConstraintLayout {

    @BindView(R.id.content)
    AppCompatImageButton content;

    @BindView(R.id.sleep_timer)
    AppCompatImageButton sleepTimer;

    @BindView(R.id.rate_speed)
    AppCompatTextView rateSpeed;

    @BindView(R.id.sleep_timer_label)
    AppCompatTextView sleepTimerLabel;

    @BindString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END)
    String endToChapterLabel;

    @BindString(R.string.STRING_PLAYER_CONTROLLER_PLAYBACK_SPEED)
    String strPlaybackSpeed;

    @BindView(R.id.subtitles)
    AppCompatImageButton subtitles;

    @BindView(R.id.volume)
    AppCompatImageButton volume;
    @BindView(R.id.bookmark)
    AppCompatImageButton bookmark;

    @BindView(R.id.information)
    AppCompatImageButton information;

    /**
     * Cycle order from 1.0 is 1.25, 1.5, 1.75, 2, 0.25, 0.5, 0.75, returning to 1.0 on the eighth
     * click.
     */
    private final float[] playbackSpeeds = new float[]{1.0f, 1.25f, 1.5f, 1.75f, 2f, 0.25f, 0.5f, 0.75f};
    /**
     * Formats the remaining sleep time as minutes and seconds; for example, 95,000 ms becomes
     * 01:35.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private int speedIndex = 0;

    private PlayerControlListener controlListener;

    /**
     * Kept from construction so setMode can read the tint later; index 0 is the first entry of
     * Styleable.playerContentControllerAttrs.
     */
    private TypedArray styledAttributes;

    public PlayerContentController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void inflateLayout(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_player_content_controller, this, true);
        // Binds this view's fields against its own hierarchy, so it must follow the inflate above.
        ButterKnife.bind(this);
    }

    private void init(Context context, AttributeSet attributeSet) {
        inflateLayout(context);
        // The remaining sleep time is a duration, so it must not be shifted by the local time zone
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        styledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.playerContentControllerAttrs);
    }

    /**
     * The label shows when the timer runs to the end of the chapter or has time left. The end flag
     * takes precedence, so with it set the text is the end label whatever sleepTime is. Zero or
     * negative time without the flag hides the label and marks the button inactive.
     */
    private void updateSleepTimerUi(boolean isSleepToTheEndOfThePage, long sleepTime) {
        sleepTimerLabel.setVisibility(isSleepToTheEndOfThePage || sleepTime > 0 ? VISIBLE : GONE);
        sleepTimerLabel.setText(isSleepToTheEndOfThePage ? endToChapterLabel : timeFormat.format(new Date(sleepTime)));
        if (!isSleepToTheEndOfThePage && sleepTime <= 0) {
            sleepTimer.setContentDescription(App.getStringResource(R.string.PLAYER_SLEEP_TIMER_TITLE)+" "+App.getStringResource(R.string.ACCESSIBILITY_INACTIVE));
        }else{
            sleepTimer.setContentDescription(App.getStringResource(R.string.PLAYER_SLEEP_TIMER_TITLE)+"  "+App.getStringResource(R.string.ACCESSIBILITY_ACTIVE));
        }
    }

    private void cycleSpeed() {
        final NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // The modulo wraps from the last index back to 0.
        speedIndex = (speedIndex + 1) % playbackSpeeds.length;
        // NumberFormat follows the default locale, so 1.25 can show as 1,25x where a comma is the
        // decimal separator.
        rateSpeed.setText(numberFormat.format(playbackSpeeds[speedIndex]).concat("x"));
        // The delayed announcement reads speedIndex when it runs, so after rapid taps it speaks
        // the latest speed.
        rateSpeed.postDelayed(() -> announceSpeed(numberFormat), 250L);
        // Reached only from onViewClicked after its listener check, so controlListener is non-null
        // here.
        controlListener.onSpeedChanged(playbackSpeeds[speedIndex]);
    }

    @OnClick({R.id.content, R.id.subtitles, R.id.sleep_timer, R.id.rate_speed, R.id.volume, R.id.bookmark, R.id.information})
    public void onViewClicked(View view) {
        if (controlListener != null) {
            switch (view.getId()) {
                case R.id.bookmark:
                    controlListener.onBookmarkClicked();
                    break;
                case R.id.content:
                    controlListener.onContentClicked();
                    break;
                case R.id.information:
                    controlListener.onInformationClicked();
                    break;
                case R.id.rate_speed:
                    cycleSpeed();
                    break;
                case R.id.sleep_timer:
                    controlListener.onSleepTimerClicked();
                    break;
                case R.id.subtitles:
                    controlListener.onSubtitlesClicked();
                    break;
                case R.id.volume:
                    controlListener.onVolumeClicked();
                    break;
            }
        }
    }

    private void applyTint(int color) {
        rateSpeed.setTextColor(color);
        sleepTimerLabel.setTextColor(color);

        ImageViewCompat.setImageTintList(content, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(subtitles, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(sleepTimer, ColorStateList.valueOf(color));
        // Every tint resets the sleep timer description to inactive; the next updateSleepTimerUi
        // sets it again from the timer state.
        sleepTimer.setContentDescription(App.getStringResource(R.string.PLAYER_SLEEP_TIMER_TITLE)+" "+ App.getStringResource(R.string.ACCESSIBILITY_INACTIVE));
        ImageViewCompat.setImageTintList(volume, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(bookmark, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(information, ColorStateList.valueOf(color));
    }

    public void setMode(int mode) {
        int defaultColor;
        if (mode == 1) {
            defaultColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_video_80);
        } else {
            defaultColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_06);
        }
        // A color set for the first styled attribute in XML takes precedence; otherwise mode 1
        // uses color_video_80 and any other mode uses color_06.
        applyTint(styledAttributes.getColor(0, defaultColor));
    }

    private void announceSpeed(NumberFormat numberFormat) {
        String speedToConcat = numberFormat.format(playbackSpeeds[speedIndex]);
        String announceDescription = strPlaybackSpeed.concat(" ").concat(speedToConcat);
        rateSpeed.announceForAccessibility(announceDescription);
    }

    public void setControlListener(PlayerControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public void setSleepTimerState(boolean isSleepToTheEndOfThePage, long sleepTime) {
        // View.post runs the update on the UI thread, so callers on other threads can use this
        // method, and updates apply in the order they were posted.
        sleepTimerLabel.post(() -> updateSleepTimerUi(isSleepToTheEndOfThePage, sleepTime));
    }

    public interface PlayerControlListener {
        void onBookmarkClicked();

        void onVolumeClicked();

        void onSleepTimerClicked();

        void onSpeedChanged(float speed);

        void onInformationClicked();

        void onContentClicked();

        void onSubtitlesClicked();
    }
}
