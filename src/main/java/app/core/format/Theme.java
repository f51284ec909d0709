/*
 * Holds the colours and drawables for four reading themes. Every table below has four entries in
 * the order white, black, sepia, dark gray, and each getter indexes it with the constant's number,
 * so the constant numbers and table positions must stay aligned. Getters return a colour in one of
 * three forms: a string read through getString, a hex string from AppUtils, or a Drawable from
 * ContextCompat. Apart from getNumVal, getBackgroundColorRes and getTextHex, every getter resolves
 * its resource from the application context again on each call.
 */
package app.core.format;

import android.graphics.drawable.Drawable;

import es.velvitro.cra.R;

import util.AppUtils;

import androidx.core.content.ContextCompat;
import velvitro.reader.base.view.App;

public enum Theme {
    /**
     * The numbers 0 to 3 are positions in every table below; a fifth theme needs a fifth entry in
     * each array, or its lookups throw ArrayIndexOutOfBoundsException.
     */
    WHITE_THEME(0), BLACK_THEME(1), SEPIA_THEME(2), DARK_GRAY_THEME(3);


    /**
     * These tables are instance fields, so each constant builds its own copies. Their suffixes
     * follow the order a, d, b, c; for example, SEPIA_THEME (number 2) reads color_502_b.
     */
    private final int[] colorBkg = {R.color.color_502_a, R.color.color_502_d, R.color.color_502_b, R.color.color_502_c};
    private final int[] colorBkgItemSelected = {R.color.color_512_a, R.color.color_512_d, R.color.color_512_b, R.color.color_512_c};
    private final int[] colorDivider = {R.color.color_513_a, R.color.color_513_d, R.color.color_513_b, R.color.color_513_c};
    /**
     * Unlike most tables, this one does not follow the a/d/b/c suffix order; its entries are
     * chosen per theme, and colorButtonCancelText and colorH6 hold the same four ids.
     */
    private final int[] colorTextItemSelected = {R.color.color_501_a, R.color.color_504_a, R.color.color_504_c, R.color.color_502_a};

    private final int[] backgroundButtonUnselected = {R.drawable.background_floating_pop_up_503_a, R.drawable.background_floating_pop_up_503_d,
            R.drawable.background_floating_pop_up_503_b, R.drawable.background_floating_pop_up_503_c};

    private final int[] backgroundPopUp = {R.drawable.background_floating_pop_up_a, R.drawable.background_floating_pop_up_d,
            R.drawable.background_floating_pop_up_b, R.drawable.background_floating_pop_up_c} ;

    private final int[] backgroundHandlerIndicator = {R.drawable.background_rounded_color_511_a, R.drawable.background_rounded_color_511_d,
            R.drawable.background_rounded_color_511_b, R.drawable.background_rounded_color_511_c};

    private final int[] backgroundSpinnerSeparator = {R.drawable.background_color_512_a, R.drawable.background_color_512_d,
            R.drawable.background_color_512_b, R.drawable.background_color_512_c};

    private final int[] backgroundRoundSeparator = {R.drawable.background_rounded_color_512_a, R.drawable.background_rounded_color_512_d,
            R.drawable.background_rounded_color_512_b, R.drawable.background_rounded_color_512_c};


    private final int[] colorBkgPopUp = {R.color.color_503_a, R.color.color_503_d, R.color.color_503_b, R.color.color_503_c};
    private final int[] colorTextApp = {R.color.color_501_a, R.color.color_501_d, R.color.color_501_b, R.color.color_501_c};
    private final int[] iconSelectedTintColors = {R.color.color_504_a, R.color.color_504_d, R.color.color_504_b, R.color.color_504_c};
    private final int[] iconTintColors = {R.color.color_506_a, R.color.color_506_d, R.color.color_506_b, R.color.color_506_c};
    /**
     * Plain hex literals, not resource ids: black text for the white and sepia themes and white
     * text for black and dark gray. getTextHex returns them without any resource lookup.
     */
    private final String[] colorText = {"#000000", "#FFFFFF", "#000000", "#FFFFFF"};
    private final int[] colorProgress = {R.color.color_501_a, R.color.color_501_d, R.color.color_501_b, R.color.color_501_c};
    private final int[] backgroundColorProgress = {R.color.color_511_a, R.color.color_511_d, R.color.color_511_b, R.color.color_511_c};
    /**
     * Holds the same ids as colorProgress and colorTextApp, so the accent, progress and app text
     * colours resolve to the same resource for each theme.
     */
    private final int[] colorButtonOkBkg = {R.color.color_501_a, R.color.color_501_d, R.color.color_501_b, R.color.color_501_c};
    private final int[] colorEmptySection1 = {R.color.color_530_a, R.color.color_530_d, R.color.color_530_b, R.color.color_530_c};
    private final int[] colorEmptySection2 = {R.color.color_519_a, R.color.color_519_d, R.color.color_519_b, R.color.color_519_c};
    private final int[] colorEmptySection3 = {R.color.color_524_a, R.color.color_524_d, R.color.color_524_b, R.color.color_524_c};
    /**
     * Holds the same ids as colorEmptySection2, so getEmptySection4Text and getEmptySection2Color
     * resolve to the same colours.
     */
    private final int[] colorEmptySection4 = {R.color.color_519_a, R.color.color_519_d, R.color.color_519_b, R.color.color_519_c};

    private final int[] backgroundButtonSelected = {R.drawable.background_reader_button_accept_a, R.drawable.background_reader_button_accept_d,
            R.drawable.background_reader_button_accept_b, R.drawable.background_reader_button_accept_c};
    private final int[] backgroundButtonCancel = {R.drawable.background_reader_button_cancel_a, R.drawable.background_reader_button_cancel_d,
            R.drawable.background_reader_button_cancel_b, R.drawable.background_reader_button_cancel_c};
    private final int[] colorButtonOkText = {R.color.color_504_a, R.color.color_504_d, R.color.color_504_b, R.color.color_504_c};
    private final int[] colorButtonCancelText = {R.color.color_501_a, R.color.color_504_a, R.color.color_504_c, R.color.color_502_a};
    private final int[] colorCaption1 = {R.color.color_caption_1_a, R.color.color_caption_1_d, R.color.color_caption_1_b, R.color.color_caption_1_c};
    private final int[] colorBody1 = {R.color.color_body_1_a, R.color.color_body_1_d, R.color.color_body_1_b, R.color.color_body_1_c};
    private final int[] colorBody2 = {R.color.color_body_2_a, R.color.color_body_2_d, R.color.color_body_2_b, R.color.color_body_2_c};
    private final int[] colorBody4 = {R.color.color_body_4_a, R.color.color_body_4_d, R.color.color_body_4_b, R.color.color_body_4_c};
    private final int[] colorH6 = {R.color.color_501_a, R.color.color_504_a, R.color.color_504_c, R.color.color_502_a};
    /**
     * Uses color_537 for the white and sepia themes and color_538 for black and dark gray, instead
     * of one base colour.
     */
    private final int[] colorCheck = {R.color.color_537_a, R.color.color_538_d, R.color.color_537_b, R.color.color_538_c};
    /**
     * Does not follow the usual suffix order: the black and dark gray themes both use color_501_c.
     */
    private final int[] colorUnderlineTTs = {R.color.color_501_a, R.color.color_501_c, R.color.color_501_b, R.color.color_501_c};
    /**
     * Alternates between color_502_a and color_501_a by theme, independent of the per-theme
     * suffixes.
     */
    private final int[] colorTextUnderline = {R.color.color_502_a, R.color.color_501_a, R.color.color_502_a, R.color.color_501_a};
    private final int[] colorSubtitle3 = {R.color.color_subtitle_3_a, R.color.color_subtitle_3_d, R.color.color_subtitle_3_b, R.color.color_subtitle_3_c};
    private final int[] colorSubtitle2 = {R.color.color_subtitle_2_a, R.color.color_subtitle_2_d, R.color.color_subtitle_2_b, R.color.color_subtitle_2_c};

    private final int[] selectablePreDrawable = {R.drawable.circle_pre_selectable_thema_white, R.drawable.circle_pre_selectable_thema_black,
            R.drawable.circle_pre_selectable_thema_sephia, R.drawable.circle_pre_selectable_thema_gray};

    private final int[] selectableDrawable = {R.drawable.circle_selectable_thema_white, R.drawable.circle_selectable_thema_black,
            R.drawable.circle_selectable_thema_sephia, R.drawable.circle_selectable_thema_gray};


    private final int mNumVal;

    Theme(int mNumVal) {

        this.mNumVal = mNumVal;
    }

    /**
     * A selected button gets the accept drawable, the same one getOkBackground returns; an
     * unselected one gets the pop-up button drawable. Each call resolves the drawable again
     * through ContextCompat.
     */
    public Drawable getButtonBackground(boolean selected) {
        if (selected) {
            return ContextCompat.getDrawable(App.getAppContext(), backgroundButtonSelected[getNumVal()]);
        }
        return ContextCompat.getDrawable(App.getAppContext(), backgroundButtonUnselected[getNumVal()]);
    }

    public String getEmptySection4Text() {
        // Returns the empty-section colour read through getString; its ids match
        // colorEmptySection2, so the result equals getEmptySection2Color.
        return App.getAppContext().getString(colorEmptySection4[getNumVal()]);
    }

    public String getSubtitle2Text() {
        return App.getAppContext().getString(colorSubtitle2[getNumVal()]);
    }

    public String getSubtitle3Text() {
        return App.getAppContext().getString(colorSubtitle3[getNumVal()]);
    }

    public String getUnderlineTtsText() {
        return App.getAppContext().getString(colorUnderlineTTs[getNumVal()]);
    }

    public String getH6Text() {
        return App.getAppContext().getString(colorH6[getNumVal()]);
    }

    public String getTextUnderlineColor() {
        return App.getAppContext().getString(colorTextUnderline[getNumVal()]);
    }

    public Drawable getPopUpBackground() {
        return ContextCompat.getDrawable(App.getAppContext(), backgroundPopUp[getNumVal()]);
    }


    public Drawable getHandlerIndicatorBackground() {
        return ContextCompat.getDrawable(App.getAppContext(), backgroundHandlerIndicator[getNumVal()]);
    }

    public Drawable getPreSelectableDrawable() {
        return ContextCompat.getDrawable(App.getAppContext(), selectablePreDrawable[getNumVal()]);
    }

    public Drawable getSelectableDrawable() {
        return ContextCompat.getDrawable(App.getAppContext(), selectableDrawable[getNumVal()]);
    }

    /**
     * With selected set to false this gives the same result as getIconTint; true switches to the
     * selected tint table for the same theme index.
     */
    public String getIconTintForState(boolean selected) {

        return App.getAppContext().getString(selected ? iconSelectedTintColors[getNumVal()] : iconTintColors[getNumVal()]);
    }

    public String getIconTint(){
        return App.getAppContext().getString(iconTintColors[getNumVal()]);
    }

    public Drawable getRoundSeparatorBackground() {
        return ContextCompat.getDrawable(App.getAppContext(), backgroundRoundSeparator[getNumVal()]);
    }

    public int getNumVal() {
        return mNumVal;
    }

    public String getProgressColor() {
        return App.getAppContext().getString(colorProgress[getNumVal()]);
    }

    /**
     * Reads colorProgress, as getProgressColor does, so the two getters return the same value.
     */
    public String getProgressTextColor() {
        return App.getAppContext().getString(colorProgress[getNumVal()]);
    }

    public String getTextAppColor() {
        return App.getAppContext().getString(colorTextApp[getNumVal()]);
    }

    public String getTextHex() {
        return colorText[getNumVal()];
    }

    /** The accent (selection / progress marks): the colour of the accept button. */
    public String getAccentColor() {
        return App.getAppContext().getString(colorButtonOkBkg[getNumVal()]);
    }

    /**
     * Uses the same accent resource as getAccentColor, but converts it with AppUtils.colorResToHex
     * instead of reading it through getString.
     */
    public String getAccentHex() {
        return AppUtils.colorResToHex(colorButtonOkBkg[getNumVal()]);
    }

    public String getSelectedItemTextColor() {
        return App.getAppContext().getString(colorTextItemSelected[getNumVal()]);
    }

    public Drawable getCancelBackground() {
        return ContextCompat.getDrawable(App.getAppContext(), backgroundButtonCancel[getNumVal()]);
    }

    public Drawable getOkBackground() {
        return ContextCompat.getDrawable(App.getAppContext(), backgroundButtonSelected[getNumVal()]);
    }

    /**
     * Builds the hex form from getBackgroundColorRes, so both stay in step with colorBkg.
     */
    public String getBackgroundHex() {
        return AppUtils.colorResToHex(getBackgroundColorRes());
    }

    /**
     * Returns the raw colour resource id; no context lookup happens here.
     */
    public int getBackgroundColorRes() {
        return colorBkg[getNumVal()];
    }

    public String getItemSelectedBackgroundHex() {
        // The only getter here that converts with AppUtils.colorResToHexWithAlpha rather than
        // colorResToHex.
        return AppUtils.colorResToHexWithAlpha(colorBkgItemSelected[getNumVal()]);
    }

    public String getCheckColor() {
        return App.getAppContext().getString(colorCheck[getNumVal()]);
    }

    public String getPopUpBackgroundHex() {
        return AppUtils.colorResToHex(colorBkgPopUp[getNumVal()]);
    }


    public String getBody1Color() {
        return App.getAppContext().getString(colorBody1[getNumVal()]);
    }

    public String getBody2Color() {
        return App.getAppContext().getString(colorBody2[getNumVal()]);
    }

    public String getBody4Color() {
        return App.getAppContext().getString(colorBody4[getNumVal()]);
    }

    public String getCancelTextColor() {
        return App.getAppContext().getString(colorButtonCancelText[getNumVal()]);
    }

    public String getOkTextColor() {
        return App.getAppContext().getString(colorButtonOkText[getNumVal()]);
    }

    public String getCaption1Color() { return App.getAppContext().getString(colorCaption1[getNumVal()]); }

    /**
     * Uses the same resource as getCaption1Color, converted through AppUtils.colorResToHex.
     */
    public String getCaption1Hex() { return AppUtils.colorResToHex(colorCaption1[getNumVal()]); }

    public String getDividerColor() {
        return App.getAppContext().getString(colorDivider[getNumVal()]);
    }

    public String getEmptySection1Color() { return App.getAppContext().getString(colorEmptySection1[getNumVal()]); }

    public String getEmptySection2Color() { return App.getAppContext().getString(colorEmptySection2[getNumVal()]); }

    /**
     * The index is always in range here, because mNumVal only ever holds the four constructor
     * values 0 to 3.
     */
    public String getEmptySection3Color() { return App.getAppContext().getString(colorEmptySection3[getNumVal()]); }
}
