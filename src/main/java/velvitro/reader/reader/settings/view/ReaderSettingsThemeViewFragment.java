/*
 * Shows the reader's theme, brightness and column settings and sends the user's choices to a
 * ReaderViewContract presenter. The presenter arrives through setPresenter; until then
 * reloadSettings does nothing and settings stays null. Each refresh takes a ReaderSettings object
 * from presenter.getController and repaints from it: refreshUi sets the brightness bar, recolours
 * captions, column buttons, separator and brightness controls, then clears every theme check mark
 * and places one on the selected theme. Theme and column clicks only forward the choice, while
 * brightness buttons also reload and redraw at once. When AppUtils.isChromeOsArc is true the
 * brightness bar and prompt are hidden and their colouring is skipped.
 */
package velvitro.reader.reader.settings.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics2.AnalyticsTracker;

import util.AppUtils;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

import app.core.format.ColumnMode;
import app.core.format.Theme;

import contracts.ReaderViewContract;

import readersettings.ReaderSettings;

import app.di.ServiceLocator;

public class ReaderSettingsThemeViewFragment extends Fragment {

    /**
     * Stored by setPresenter and used by every refresh and click handler; only reloadSettings
     * checks it for null.
     */
    ReaderViewContract presenter;
    /**
     * The object last returned by presenter.getController; every update method reads its theme,
     * brightness or columnMode, so they may run only after reloadSettings or setTheme has filled
     * it.
     */
    ReaderSettings settings;
    private AnalyticsTracker analytics;
    /**
     * The four theme buttons are bound to ids buttonA to buttonD; which Theme each one stands for
     * comes from the tag set in onViewCreated, not from its id.
     */
    @BindView(R.id.buttonA)
    AppCompatImageButton buttonWhiteTheme;
    @BindView(R.id.buttonB)
    AppCompatImageButton buttonBlackTheme;
    @BindView(R.id.buttonC)
    AppCompatImageButton buttonSepiaTheme;
    @BindView(R.id.buttonD)
    AppCompatImageButton buttonDarkGray;
    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable background;
    /**
     * One check drawable is shared by the four theme buttons; resetThemeButtons clears all of them
     * before updateThemeSelection gives it to the selected one.
     */
    @BindDrawable(R.drawable.i_check_24)
    Drawable drawableCheck;
    @BindView(R.id.seekBarBrightness)
    SeekBar seekBarBrightness;
    @BindView(R.id.clSeekBar)
    ConstraintLayout clSeekBar;
    @BindView(R.id.tvPromptBrightness)
    AppCompatTextView tvPromptBrightness;
    @BindView(R.id.tvPromptBkgColor)
    AppCompatTextView tvPromptBkgColor;
    @BindView(R.id.ibBrightLow)
    AppCompatImageButton ibBrightLow;
    @BindView(R.id.ibBrightHigh)
    AppCompatImageButton ibBrightHigh;
    @BindView(R.id.column_one)
    AppCompatImageButton columnOne;
    @BindView(R.id.column_two)
    AppCompatImageButton columnTwo;
    @BindView(R.id.txtColumns)
    TextView txtColumns;


    public ReaderSettingsThemeViewFragment(){
        // The tracker is fetched from ServiceLocator when the fragment object is constructed,
        // before any view exists, so an AnalyticsTracker must be obtainable from it by then.
        analytics = ServiceLocator.get(AnalyticsTracker.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; ButterKnife.bind then fills the @BindView and @BindDrawable fields and wires the
        // @OnClick methods.
        View view = inflater.inflate(R.layout.fragment_reader_settings_theme, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On this branch the brightness slider row and its prompt are hidden; the later code
        // repeats the same check before it touches them.
        if(AppUtils.isChromeOsArc(requireContext())){
            clSeekBar.setVisibility(View.GONE);
            tvPromptBrightness.setVisibility(View.GONE);
        }
        // onClickButtonTheme casts the tag back to Theme, so each theme button needs its tag
        // before it can be clicked.
        buttonWhiteTheme.setTag(Theme.WHITE_THEME);
        buttonBlackTheme.setTag(Theme.BLACK_THEME);
        buttonSepiaTheme.setTag(Theme.SEPIA_THEME);
        buttonDarkGray.setTag(Theme.DARK_GRAY_THEME);

        if(!AppUtils.isChromeOsArc(requireContext())){
            // Only the end of a drag is acted on, so the presenter receives one value per gesture
            // rather than one per progress step.
            seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // a progress of 0 is stored as 1
                    int value = seekBar.getProgress() == 0 ? 1 : seekBar.getProgress();
                    presenter.setPage(value);
                }
            });
        }

        // First refresh of the freshly bound views; if setPresenter has not been called yet this
        // does nothing and the views keep their layout defaults.
        reloadSettings();
    }

    private void updateColumnButtons() {
        // Uses the settings already loaded for this refresh, so the theme setTheme put on them is
        // kept.
        // Column mode number 0 is one column and 1 is two; any other number leaves both buttons in
        // the unselected style.
        boolean isColumnOne = this.settings.columnMode.getNumVal() == 0;
        boolean isColumnTwo = this.settings.columnMode.getNumVal() == 1;
        columnOne.setBackgroundDrawable(this.settings.theme.getButtonBackground(isColumnOne));
        columnTwo.setBackgroundDrawable(this.settings.theme.getButtonBackground(isColumnTwo));
        columnOne.setColorFilter(Color.parseColor(this.settings.theme.getIconTintForState(isColumnOne)), PorterDuff.Mode.SRC_IN);
        columnTwo.setColorFilter(Color.parseColor(this.settings.theme.getIconTintForState(isColumnTwo)), PorterDuff.Mode.SRC_IN);
    }

    private void updateBrightnessColors() {
        // Both brightness icons take the theme's plain icon tint, whereas the column buttons are
        // tinted by their selected state.
        ibBrightHigh.setColorFilter(Color.parseColor(settings.theme.getIconTint()), PorterDuff.Mode.SRC_ATOP);
        ibBrightLow.setColorFilter(Color.parseColor(settings.theme.getIconTint()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Only sets check images and spoken descriptions, so the other buttons' images must already be
     * cleared, which resetThemeButtons does first. A theme outside the four cases changes nothing
     * and leaves no button checked. Example: with SEPIA_THEME the sepia button reads its name, a
     * space and the selected string, and the other three read just their names.
     */
    private void updateThemeSelection() {
        switch (settings.theme) {
            default:
                break;
            case WHITE_THEME:
                buttonWhiteTheme.setImageDrawable(drawableCheck);
                // The suffix is appended to the plain description, so it does not build up
                // across refreshes.
                buttonWhiteTheme.setContentDescription(App.getStringResource(R.string.STRING_WHITE_THEME_READER_BUTTON)
                        + " " + App.getStringResource(R.string.STRING_ITEM_ROW_SELECTED));
                buttonBlackTheme.setContentDescription(
                        App.getStringResource(R.string.STRING_BLACK_THEME_READER_BUTTON));
                buttonSepiaTheme.setContentDescription(
                        App.getStringResource(R.string.STRING_SEPIA_THEME_READER_BUTTON));
                buttonDarkGray.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_GRAY_THEME));
                break;
            case BLACK_THEME:
                buttonBlackTheme.setImageDrawable(drawableCheck);
                buttonBlackTheme.setContentDescription(App.getStringResource(R.string.STRING_BLACK_THEME_READER_BUTTON)
                        + " " + App.getStringResource(R.string.STRING_ITEM_ROW_SELECTED));
                buttonWhiteTheme.setContentDescription(
                        App.getStringResource(R.string.STRING_WHITE_THEME_READER_BUTTON));
                buttonSepiaTheme.setContentDescription(
                        App.getStringResource(R.string.STRING_SEPIA_THEME_READER_BUTTON));
                buttonDarkGray.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_GRAY_THEME));
                break;
            case SEPIA_THEME:
                buttonSepiaTheme.setImageDrawable(drawableCheck);
                buttonSepiaTheme.setContentDescription(App.getStringResource(R.string.STRING_SEPIA_THEME_READER_BUTTON)
                        + " " + App.getStringResource(R.string.STRING_ITEM_ROW_SELECTED));
                buttonWhiteTheme.setContentDescription(
                        App.getStringResource(R.string.STRING_WHITE_THEME_READER_BUTTON));
                buttonBlackTheme.setContentDescription(
                        App.getStringResource(R.string.STRING_BLACK_THEME_READER_BUTTON));
                buttonDarkGray.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_GRAY_THEME));
                break;
            case DARK_GRAY_THEME:
                buttonDarkGray.setImageDrawable(drawableCheck);
                buttonDarkGray.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_GRAY_THEME)
                        + " " + App.getStringResource(R.string.STRING_ITEM_ROW_SELECTED));
                buttonWhiteTheme.setContentDescription(
                        App.getStringResource(R.string.STRING_WHITE_THEME_READER_BUTTON));
                buttonBlackTheme.setContentDescription(
                        App.getStringResource(R.string.STRING_BLACK_THEME_READER_BUTTON));
                buttonSepiaTheme.setContentDescription(
                        App.getStringResource(R.string.STRING_SEPIA_THEME_READER_BUTTON));
                break;
        }
    }

    private void updateSeekBarColors(){
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // theme's colour getters used here and in the other update methods must return parseable
        // colour strings.
        seekBarBrightness.getProgressDrawable().setColorFilter(Color.parseColor(settings.theme.getProgressTextColor()), PorterDuff.Mode.SRC_ATOP);
        seekBarBrightness.getThumb().setColorFilter(Color.parseColor(settings.theme.getProgressTextColor()), PorterDuff.Mode.SRC_ATOP);
        // The background is tinted only when the seek bar has one; the progress and thumb
        // drawables are tinted unconditionally.
        if (seekBarBrightness.getBackground() != null) {
            seekBarBrightness.getBackground().setColorFilter(Color.parseColor(settings.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
        }
    }

    private void updateSeparatorBackground() {
            // The separator is looked up on each call instead of being bound, and is skipped when
            // the layout has no view with that id; requireView throws IllegalStateException if the
            // fragment has no view.
            View separator = requireView().findViewById(R.id.viewSeparate);
            if (separator != null)
                separator.setBackground(settings.theme.getRoundSeparatorBackground());
    }

    private void updateTextColors() {
        // The prompt is hidden on this check, so only its colour is skipped; the columns and
        // background captions are always recoloured.
        if(!AppUtils.isChromeOsArc(requireContext())) {
            tvPromptBrightness.setTextColor(Color.parseColor(settings.theme.getCaption1Color()));
        }
        txtColumns.setTextColor(Color.parseColor(settings.theme.getCaption1Color()));
        tvPromptBkgColor.setTextColor(Color.parseColor(settings.theme.getCaption1Color()));
    }

    private void decreaseBrightness() {
        // Steps from the cached settings.brightness with no limit applied in this method: 3
        // becomes -2 and is sent to setPage as is, while setProgress keeps the bar inside its own
        // range. reloadSettings then reads settings again, so the next click starts from the value
        // the presenter then reports.
        int brightness = settings.brightness - 5;
        presenter.setPage(brightness);
        seekBarBrightness.setProgress(brightness);
        reloadSettings();
    }


    private void increaseBrightness() {
        // Same path upward: a cached brightness of 40 becomes 45, which is sent, shown on the bar
        // and followed by a reload.
        int brightness = settings.brightness + 5;
        presenter.setPage(brightness);
        seekBarBrightness.setProgress(brightness);
        reloadSettings();
    }

    /**
     * The brightness icons and slider are recoloured only when they are shown, that is when
     * isChromeOsArc is false.
     */
    private void refreshViews() {
        updateTextColors();
        updateColumnButtons();
        updateSeparatorBackground();
        if(!AppUtils.isChromeOsArc(requireContext())) {
            updateBrightnessColors();
            updateSeekBarColors();
        }
    }

    private void resetThemeButtons() {
        // Clearing all four images first means that after a theme change only the button chosen by
        // updateThemeSelection shows the check.
        buttonWhiteTheme.setImageDrawable(null);
        buttonBlackTheme.setImageDrawable(null);
        buttonSepiaTheme.setImageDrawable(null);
        buttonDarkGray.setImageDrawable(null);
        // The shared check drawable is recoloured with the current theme's check colour before
        // updateThemeSelection places it, so the mark matches the new theme.
        drawableCheck.setColorFilter(Color.parseColor(settings.theme.getCheckColor()), PorterDuff.Mode.SRC_ATOP);
        updateThemeSelection();
    }

    private void reloadSettings() {
        // Without a presenter nothing can be read, so the call is a no-op and settings keeps its
        // previous value, which may be null.
        if (presenter != null) {
            settings = presenter.getController();
            refreshUi();
        }
    }

    /**
     * Reads settings directly, so reloadSettings or setTheme must have filled it, and it must run
     * while the view exists because it uses the bound views and requireContext.
     */
    public void refreshUi() {
        if(!AppUtils.isChromeOsArc(requireContext())){
            seekBarBrightness.setProgress(settings.brightness);
        }
        refreshViews();
        resetThemeButtons();
    }

    @OnClick({R.id.ibBrightLow, R.id.ibBrightHigh})
    void onBrightClick(View view) {
        // Only the two brightness buttons are routed here; any other id is ignored.
        switch (view.getId()) {
            default:
                break;
            case R.id.ibBrightHigh:
                increaseBrightness();
                break;
            case R.id.ibBrightLow:
                decreaseBrightness();
                break;

        }
    }

    @OnClick(R.id.column_one)
    void onClickColumnOne(View view) {
        // The event is tracked before the presenter is told; this handler does not redraw the
        // column buttons itself.
        analytics.trackEvent("EVENT_READER_ONE_COLUMN");
        presenter.setLoadListener(ColumnMode.SINGLE);
    }

    @OnClick(R.id.column_two)
    void onClickColumnTwo(View view) {
        analytics.trackEvent("EVENT_READER_TWO_COLUMNS");
        presenter.setLoadListener(ColumnMode.DOUBLE);
    }

    /**
     * Reads the presenter's settings again (a column change arrives this way), puts the theme on
     * that copy and redraws.
     */
    public void setTheme(Theme theme) {
        settings = presenter.getController();
        settings.theme = theme;
        refreshUi();
    }

    /**
     * Only stores the presenter and triggers no refresh, so a presenter set after onViewCreated
     * shows nothing until reloadSettings, setTheme or refreshUi runs.
     */
    public void setPresenter(ReaderViewContract presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD})
    public void onClickButtonTheme(View view) {
        // The tag was set in onViewCreated; the choice is only forwarded here, and the check mark
        // moves only when setTheme or refreshUi runs.
        Theme selectedTheme = (Theme) view.getTag();
        presenter.setSelectionListener(selectedTheme);
    }
}
