/*
 * Shows and edits the reader's text settings: font family, text size, line spacing, margins and
 * alignment. The ReaderSettings object comes from presenter.getController(). bindSettingsToViews
 * copies its values into the seek bars and spinner label and tints every control with the
 * settings' Theme. Button clicks and seek bar releases send new values to the presenter, after
 * which syncSettings reads the controller again and rebinds. The presenter is expected from
 * setPresenter before onViewCreated, since the font family popup receives it at creation and calls
 * it when a family is picked.
 */
package velvitro.reader.reader.settings.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.core.format.LineSpacing;
import app.core.format.MarginSize;
import app.core.format.TextAlign;
import app.core.format.TextSize;
import app.core.format.Theme;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import contracts.ReaderContract;

import es.velvitro.cra.R;

import app.analytics2.AnalyticsTracker;

import readersettings.ReaderSettings;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.settings.popups.FontFamilyWindow;

import app.di.ServiceLocator;

public class ReaderSettingsTextViewFragment extends Fragment {

    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.spinner_font_family)
    TextView spinnerFontFamily;
    @BindView(R.id.seekBarFontSize)
    SeekBar seekBarFontSize;
    @BindView(R.id.seekBarLineSpacing)
    SeekBar seekBarLineSpacing;
    @BindView(R.id.seekBarMargins)
    SeekBar seekBarMargins;
    @BindView(R.id.alignDefault)
    AppCompatButton alignDefault;
    @BindView(R.id.alignLeft)
    AppCompatImageButton alignLeft;
    @BindView(R.id.alignJustify)
    AppCompatImageButton alignJustify;
    @BindView(R.id.txtFontType)
    TextView txtFontType;
    @BindView(R.id.txtFontSize)
    TextView txtFontSize;
    @BindView(R.id.txtMargins)
    TextView txtMargins;
    @BindView(R.id.txtLineSpacing)
    TextView txtLineSpacing;
    @BindView(R.id.txtAlign)
    AppCompatTextView txtAlign;
    @BindView(R.id.font_up)
    AppCompatImageButton buttonFontUp;
    @BindView(R.id.font_down)
    AppCompatImageButton buttonFontDown;
    @BindView(R.id.font_interline_up)
    AppCompatImageButton buttonInterlineUp;
    @BindView(R.id.font_interline_down)
    AppCompatImageButton buttonInterlineDown;
    @BindView(R.id.font_margin_up)
    AppCompatImageButton buttonMarginUp;
    @BindView(R.id.font_margin_down)
    AppCompatImageButton buttonMarginDown;
    @BindView(R.id.ivExpand)
    AppCompatImageView ivExpand;
    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable background;
    @BindDrawable(R.drawable.background_search_radius)
    Drawable backgroundMargin;

    /**
     * Created once per view in onViewCreated and kept so theme changes reach its list through
     * updateFontFamilyWindow.
     */
    private FontFamilyWindow fontFamilyWindow;

    /**
     * Receives every change, each kind through its own method: TextSize through
     * setBookmarkListener, LineSpacing through setSearchListener, MarginSize through
     * setPageListener, TextAlign through setAnnotationListener, and FontFamily, from the popup,
     * through setZoomListener.
     */
    ReaderContract presenter;
    /**
     * Latest object taken from presenter.getController(); while no presenter is set it stays null
     * and syncSettings binds nothing.
     */
    ReaderSettings settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reader_settings_text, container, false);
        // The @BindView fields and @OnClick handlers are usable only after this binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fontFamilyWindow = new FontFamilyWindow(requireContext(), presenter);
        // On dismiss the popup triggers syncSettings, so the spinner text shows the family just
        // picked in the popup.
        fontFamilyWindow.setOnDismissListener(this::syncSettings);

        if (presenter != null) {
            settings = presenter.getController();
        }

        // Fills the views on first display; with neither a presenter nor cached settings the views
        // keep their layout defaults.
        syncSettings();
    }


    //Click listeners
    @OnClick({R.id.alignLeft, R.id.alignJustify, R.id.alignDefault})
    void onClickAlign(View v) {
        // Each alignment click records its own analytics event and then sends the matching
        // TextAlign to the presenter.
        AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
        switch (v.getId()) {
            case R.id.alignLeft:
                tracker.trackEvent("EVENT_ALIGN_LEFT");
                presenter.setAnnotationListener(TextAlign.LEFT);
                break;

            case R.id.alignJustify:
                tracker.trackEvent("EVENT_ALIGN_JUSTIFY");
                presenter.setAnnotationListener(TextAlign.JUSTIFY);
                break;

            case R.id.alignDefault:
                tracker.trackEvent("EVENT_ALIGN_DEFAULT");
                presenter.setAnnotationListener(TextAlign.DEFAULT);
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.font_down, R.id.font_up})
    void onFontClick(View v) {
        switch (v.getId()) {
            case R.id.font_up:
                increaseFontSize();
                break;

            case R.id.font_down:
                decreaseFontSize();
                break;
        }
        // syncSettings rereads the controller after the change, so the seek bar and buttons show
        // whatever value the presenter stored.
        syncSettings();
    }

    @OnClick({R.id.font_interline_down, R.id.font_interline_up})
    void onInterlineClick(View v) {
        switch (v.getId()) {
            case R.id.font_interline_up:
                increaseLineSpacing();
                break;

            case R.id.font_interline_down:
                decreaseLineSpacing();
                break;
        }
        // Same pattern as the font buttons: change through the presenter, then reread and rebind.
        syncSettings();
    }

    @OnClick({R.id.font_margin_down, R.id.font_margin_up})
    void onMarginClick(View v) {
        switch (v.getId()) {
            case R.id.font_margin_up:
                increaseMargins();
                break;

            case R.id.font_margin_down:
                decreaseMargins();
                break;
        }
        // Same pattern for margins.
        syncSettings();
    }

    @OnClick(R.id.spinner_font_family)
    void onSpinnerFontFamilyItemSelected(View v) {
        // Click callbacks arrive on the main thread, where runOnUiThread runs the action at once,
        // so the popup is shown before syncSettings rebinds.
        App.getCurrentActivity().runOnUiThread(() -> showFontFamilyWindow(v));

        syncSettings();
    }

    /**
     * Takes a fresh reference from the presenter each time rather than relying on the cached
     * field; with no presenter it falls back to the cached settings.
     */
    private void syncSettings() {
        if (presenter != null) {
            settings = presenter.getController();
        }

        if (settings != null) {
            bindSettingsToViews();
        }
    }

    /**
     * Stores the theme on the controller's settings object and repaints at once; unlike
     * syncSettings, this needs a non-null presenter.
     */
    public void applySettings(Theme theme) {
        settings = presenter.getController();

        settings.theme = theme;
        bindSettingsToViews();
    }

    private void bindSettingsToViews() {
        spinnerFontFamily.setText(settings.fontFamily.getLocalizedName());

        // Each seek bar runs from 0 to the numeric value of its enum's largest constant, with
        // progress at the current constant's numeric value. The listeners map progress back with
        // values()[progress], so these numeric values serve as positions in values().
        seekBarFontSize.setMax(TextSize.TS_MEGA_ULTRA_LARGE.getNumVal());
        seekBarFontSize.setProgress(settings.textSize.getNumVal());

        seekBarLineSpacing.setMax(LineSpacing.M_ULTRA_LARGE.getNumVal());
        seekBarLineSpacing.setProgress(settings.lineSpacing.getNumVal());

        seekBarMargins.setMax(MarginSize.M_ULTRA_LARGE.getNumVal());
        seekBarMargins.setProgress(settings.margin.getNumVal());

        // Listeners are registered again on every bind, each one replacing the previous listener
        // on its seek bar.
        applyAllStyles();

        setSeekBarListeners();
    }

    private void applyAllStyles() {
        tintIconButtons();
        updateSeparator();
        tintTextLabels();
        updateAlignButtons();
        tintSeekBars();
        applyFontFamilyColor();
        // Sends the current theme to the popup so its rows match the panel colors.
        updateFontFamilyWindow();
    }

    private void updateFontFamilyWindow() {
        if (fontFamilyWindow != null) {
            fontFamilyWindow.updateSettings(settings.theme);
        }
    }

    private void tintIconButtons() {
        // All seven icons take the same theme icon tint with SRC_IN, which keeps each icon's shape
        // and replaces its color.
        ImageView[] iconButtons = {
                buttonFontUp, buttonFontDown,
                buttonInterlineUp, buttonInterlineDown,
                buttonMarginUp, buttonMarginDown,
                ivExpand
        };

        for (ImageView button : iconButtons) {
            button.setColorFilter(
                    Color.parseColor(settings.theme.getIconTint()),
                    PorterDuff.Mode.SRC_IN
            );
        }
    }

    private void updateSeparator() {
        // The separator is looked up on each call and skipped when the layout does not contain it.
        View separator = clMain.findViewById(R.id.viewSeparate);
        if (separator != null) {
            separator.setBackground(settings.theme.getRoundSeparatorBackground());
        }
    }

    private void tintTextLabels() {
        TextView[] labels = {
                txtFontType, txtFontSize,
                txtMargins, txtLineSpacing, txtAlign
        };

        for (TextView label : labels) {
            // Every label takes the theme's caption color.
            label.setTextColor(Color.parseColor(settings.theme.getCaption1Color()));
        }
    }

    private void updateAlignButtons() {
        // Rereads the settings from the presenter, so the later steps of applyAllStyles use the
        // controller's current object; this needs a non-null presenter.
        settings = presenter.getController();

        // Alignment values: 0 = left, 1 = justify, 2 = default
        alignLeft.setBackgroundDrawable(
                settings.theme.getButtonBackground(settings.textAlign.getNumVal() == 0));

        // Exactly one control gets the selected background and tint, picked by comparing
        // textAlign's numeric value with 0, 1 and 2; for example, value 1 selects alignJustify and
        // leaves the other two unselected.
        alignJustify.setBackgroundDrawable(
                settings.theme.getButtonBackground(settings.textAlign.getNumVal() == 1));

        alignDefault.setBackgroundDrawable(
                settings.theme.getButtonBackground(settings.textAlign.getNumVal() == 2));

        alignLeft.setColorFilter(
                Color.parseColor(settings.theme.getIconTintForState(settings.textAlign.getNumVal() == 0)),
                PorterDuff.Mode.SRC_IN
        );

        alignJustify.setColorFilter(
                Color.parseColor(settings.theme.getIconTintForState(settings.textAlign.getNumVal() == 1)),
                PorterDuff.Mode.SRC_IN
        );

        // alignDefault is a text button, so its state color goes to the text instead of a color
        // filter.
        alignDefault.setTextColor(
                Color.parseColor(settings.theme.getIconTintForState(settings.textAlign.getNumVal() == 2))
        );
    }

    private void tintSeekBars() {
        tintSeekBar(seekBarFontSize);
        tintSeekBar(seekBarLineSpacing);
        tintSeekBar(seekBarMargins);
    }

    private void tintSeekBar(SeekBar seekBar) {
        // The thumb and the filled track take the progress text color; the background, when the
        // seek bar has one, takes the progress color instead.
        seekBar.getThumb().setColorFilter(
                Color.parseColor(settings.theme.getProgressTextColor()),
                PorterDuff.Mode.SRC_IN
        );

        seekBar.getProgressDrawable().setColorFilter(
                Color.parseColor(settings.theme.getProgressTextColor()),
                PorterDuff.Mode.SRC_IN
        );

        if (seekBar.getBackground() != null) {
            seekBar.getBackground().setColorFilter(
                    Color.parseColor(settings.theme.getProgressColor()),
                    PorterDuff.Mode.SRC_IN
            );
        }
    }

    private void setSeekBarListeners() {
        // Only onStopTrackingTouch reacts, so a drag sends one value when released rather than one
        // for each step passed.
        seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Goes through setTextSizeLevel, which keeps the level inside the TextSize range.
                setTextSizeLevel(seekBar.getProgress());
            }
        });

        seekBarLineSpacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A SeekBar keeps progress between 0 and the max set in bindSettingsToViews, so
                // progress indexes LineSpacing.values() directly.
                presenter.setSearchListener(LineSpacing.values()[seekBar.getProgress()]);
            }
        });

        seekBarMargins.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same mapping from progress to a MarginSize constant.
                presenter.setPageListener(MarginSize.values()[seekBar.getProgress()]);
            }
        });
    }

    /**
     * Clamps to the two end sizes, otherwise indexes TextSize.values() by level. Example: at
     * TS_MINIMUM, decreaseFontSize passes its numeric value minus one, the first branch catches it
     * and TS_MINIMUM is sent again; a level between the ends sends values()[level].
     */
    private void setTextSizeLevel(int level) {
        if (level <= TextSize.TS_MINIMUM.getNumVal()) {
            presenter.setBookmarkListener(TextSize.TS_MINIMUM);
        } else if (level >= TextSize.TS_MEGA_ULTRA_LARGE.getNumVal()) {
            presenter.setBookmarkListener(TextSize.TS_MEGA_ULTRA_LARGE);
        } else {
            presenter.setBookmarkListener(TextSize.values()[level]);
        }
    }

    private void decreaseFontSize() {
        // One step below the current size, clamped by setTextSizeLevel.
        setTextSizeLevel(settings.textSize.getNumVal() - 1);
    }

    private void increaseFontSize() {
        setTextSizeLevel(settings.textSize.getNumVal() + 1);
    }

    /**
     * Clamped at M_ULTRA_LARGE, so pressing up at the top sends the same spacing again.
     */
    private void increaseLineSpacing() {
        int newValue = settings.lineSpacing.getNumVal() + 1;
        if (newValue > LineSpacing.M_ULTRA_LARGE.getNumVal()) {
            newValue = LineSpacing.M_ULTRA_LARGE.getNumVal();
        }
        presenter.setSearchListener(LineSpacing.values()[newValue]);
    }

    /**
     * Clamped at M_MINIMUM, so pressing down at the bottom sends the same spacing again.
     */
    private void decreaseLineSpacing() {
        int newValue = settings.lineSpacing.getNumVal() - 1;
        if (newValue < LineSpacing.M_MINIMUM.getNumVal()) {
            newValue = LineSpacing.M_MINIMUM.getNumVal();
        }
        presenter.setSearchListener(LineSpacing.values()[newValue]);
    }

    /**
     * Same clamping as line spacing, here at MarginSize.M_ULTRA_LARGE.
     */
    private void increaseMargins() {
        int newValue = settings.margin.getNumVal() + 1;
        if (newValue > MarginSize.M_ULTRA_LARGE.getNumVal()) {
            newValue = MarginSize.M_ULTRA_LARGE.getNumVal();
        }
        presenter.setPageListener(MarginSize.values()[newValue]);
    }

    /**
     * Clamped at MarginSize.M_MINIMUM.
     */
    private void decreaseMargins() {
        int newValue = settings.margin.getNumVal() - 1;
        if (newValue < MarginSize.M_MINIMUM.getNumVal()) {
            newValue = MarginSize.M_MINIMUM.getNumVal();
        }
        presenter.setPageListener(MarginSize.values()[newValue]);
    }

    private void applyFontFamilyColor() {
        // The spinner text uses the body color, while the labels use the caption color.
        spinnerFontFamily.setTextColor(
                Color.parseColor(settings.theme.getBody1Color())
        );
    }

    private void showFontFamilyWindow(View anchor) {
        // Centered in the anchor's window with no offset; the anchor serves only to identify that
        // window.
        fontFamilyWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Only settings reads and change calls made after this see the new presenter; a popup created
     * earlier keeps the one it was given.
     */
    public void setPresenter(ReaderContract presenter) {
        this.presenter = presenter;
    }
}
