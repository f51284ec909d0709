/*
 * Button whose text and colors come from an integer type code. The code is read from the layout
 * attributes at inflation and can be changed later through setTypeButton. Each code picks a text
 * and calls setStyleButton with primary or secondary styling. The filled attribute forces the
 * outline style for every code. ButtonType gives names to the same codes and looks up a text
 * resource id for a code.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

import es.velvitro.cra.R;

import util.AppUtils;

import app.databinding.ResourceIds;

import androidx.core.content.ContextCompat;
public class ButtonView extends androidx.appcompat.widget.AppCompatButton {
    /**
     * Starts as LOAN's code 0. The constructor overwrites it from the attributes, where 0 is also
     * the default.
     */
    private int type = ButtonType.LOAN.getValue();
    private boolean filled = false;

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.BUTTON_VIEW_ATTRS);
        try {
            // Index 1 of the styleable array holds the type code and index 0 holds the filled
            // flag. Missing attributes give type 0 and not filled.
            type = a.getInt(1, 0);
            filled = a.getBoolean(0, false);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }

        // Runs after the attributes are read, so the inflated type code is applied.
        initView(context);
    }

    private void initView(Context context) {
        ButterKnife.bind(this);
        setTypeButton(type);
        // The size is in scaled pixels, the unit setTextSize(float) uses, and it replaces any size
        // given in the layout.
        setTextSize(14);
        // Removing the state list animator drops the button's default press elevation animation.
        setStateListAnimator(null);
    }

    /**
     * Outline background with app_color text when filled is set or the style is not primary.
     * Otherwise a colored rounded background with color_04 text. For example, type 0 with
     * filled=true still gets the outline.
     */
    public void setStyleButton(boolean isPrimary) {
        if (filled || !isPrimary) {
            this.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_outline));
            this.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
        } else {
            this.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_colored_rounded_4));
            this.setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));

        }
    }

    /**
     * The code is stored before the switch, so getTypeButton returns the last code passed in, even
     * one that falls to the default case.
     */
    public void setTypeButton(int type) {
        this.type = type;

        // Codes 0, 4, 6, 7, 8, 12, 14, 15 and the default case use the primary style. All other
        // listed codes use the secondary style. Every text is upper-cased before it is set.
        switch (type) {
            case 0: // LOAN
                setStyleButton(true);
                setText(getResources().getString(R.string.BUTTON_BORROW).toUpperCase());
                break;
            case 1: // HOLD
                setStyleButton(false);
                setText(getResources().getString(R.string.BUTTON_HOLD).toUpperCase());
                break;
            case 2: // PREVIEW
                setStyleButton(false);
                setText(getResources().getString(R.string.STRING_CATALOGUE_PREVIEW).toUpperCase());
                break;
            case 3: // ON_LOAN
                setStyleButton(false);
                // The text for this code comes from AppUtils rather than a fixed string resource.
                setText(AppUtils.getLoanButtonText().toUpperCase());
                break;
            case 4: // VISUALIZE
                setStyleButton(true);
                setText(getContext().getString(R.string.BUTTON_OPEN).toUpperCase());
                break;
            case 5: // CANCEL_HOLD
                setStyleButton(false);
                setText(getContext().getString(R.string.HOLDS_CANCEL_BUTTON).toUpperCase());
                break;
            case 6: // DOWNLOAD_EPUB
                setStyleButton(true);
                setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_EPUB).toUpperCase());
                break;

            case 7: // DOWNLOAD PDF
                setStyleButton(true);
                setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_PDF).toUpperCase());
                break;

            case 8: // SAVE
                setStyleButton(true);
                setText(getContext().getString(R.string.STRING_SAVE).toUpperCase());
                break;
            case 9: // CANCEL
                setStyleButton(false);
                setText(getContext().getString(R.string.REUSABLE_KEY_CANCEL).toUpperCase());
                break;
            // Codes 10 and 11 change only the styling and keep whatever text the button already
            // has, such as the text set in the layout.
            case 10: // STYLE_BORDER
                setStyleButton(true);
                break;
            case 11: // STYLE_OUTLINE
                setStyleButton(false);
                break;
            case 12: // SEND
                setStyleButton(true);
                setText(getContext().getString(R.string.SIGNUP_SEND_FORM).toUpperCase());
                break;
            case 13: // RENEW
                setStyleButton(false);
                setText(getContext().getString(R.string.STRING_LIBRARY_ITEM_RENEW_LOAN).toUpperCase());
                break;
            case 14: // ACCEPT
                setStyleButton(true);
                setText(getContext().getString(R.string.REUSABLE_KEY_ACCEPT).toUpperCase());
                break;
            case 15: // DOWNLOAD
                setStyleButton(true);
                setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD).toUpperCase());
                break;

            case 16: // ALREADY_HOLD
                setStyleButton(false);
                setText(getContext().getString(R.string.BUTTON_ALREADY_ON_HOLD).toUpperCase());
                break;
            case 17: // LOAN_NOT_STYLE
                // Uses the same AppUtils borrow text as the default case, but with the secondary
                // style.
                setStyleButton(false);
                setText(AppUtils.getBorrowButtonText().toUpperCase());
                break;
            case 18:  // LOAN_SHOW_ALL
                setStyleButton(false);
                setText(getContext().getString(R.string.FILTERS_VIEW_ALL).toUpperCase());
                break;
            // Any code outside 0 to 18, such as -1 or 19, ends here and gets the AppUtils borrow
            // text with the primary style. Code 0 instead uses the BUTTON_BORROW resource.
            default: // LOAN
                setStyleButton(true);
                setText(AppUtils.getBorrowButtonText().toUpperCase());
                break;
        }
    }

    public int getTypeButton() {
        return type;
    }


    /**
     * Names for the integer type codes. getValue gives the code to pass to setTypeButton; for
     * example, RENEW.getValue() is 13.
     */
    public enum ButtonType {

        LOAN(0), HOLD(1), PREVIEW(2), ON_LOAN(3), VISUALIZE(4), CANCEL_HOLD(5), DOWNLOAD_EPUB(6), DOWNLOAD_PDF(7),
        SAVE(8), CANCEL(9), STYLE_BORDER(10), STYLE_OUTLINE(11), SEND(12), RENEW(13), ACCEPT(14), DOWNLOAD(15), ALREADY_HOLD(16),
        LOAN_NOT_STYLE(17), LOAN_SHOW_ALL(18);

        private final int numVal;

        ButtonType(int numVal) {
            this.numVal = numVal;
        }

        public int getValue() {
            return numVal;
        }

        /**
         * The result depends only on the argument, not on the constant this is called on. Codes 10
         * and 11 give -1, meaning no text. Code 17 has no case, so it falls to the default borrow
         * id from AppUtils, which matches the text setTypeButton shows for 17.
         */
        public int getTextResId(int numVal) {
            switch (numVal) {
                case 0: // LOAN
                    return R.string.BUTTON_BORROW;
                case 1: // HOLD
                    return R.string.BUTTON_HOLD;
                case 2: // PREVIEW
                    return R.string.STRING_CATALOGUE_PREVIEW;
                case 3: // ON_LOAN
                    return AppUtils.getLoanButtonResId();
                case 4: // VISUALIZE
                    return R.string.BUTTON_OPEN;
                case 5: // CANCEL_HOLD
                    return R.string.HOLDS_CANCEL_BUTTON;
                case 6: // DOWLOAD_EPUB
                    return R.string.STRING_RECORD_LABEL_DOWNLOAD_EPUB;
                case 7: // DOWNLOAD PDF
                    return R.string.STRING_RECORD_LABEL_DOWNLOAD_PDF;
                case 8: // SAVE
                    return R.string.STRING_SAVE;
                case 9: // CANCEL
                    return R.string.REUSABLE_KEY_CANCEL;
                case 10: // STYLE_BORDER
                    return -1; // que no pinte el text del boton --> style border
                case 11: // STYLE_OUTLINE
                    return -1; // que no pinte el text del boton --> style outline
                case 12: // SEND
                    return R.string.SIGNUP_SEND_FORM;
                case 13: // RENEW
                    return R.string.STRING_LIBRARY_ITEM_RENEW_LOAN;
                case 14: // ACCEPT
                    return R.string.REUSABLE_KEY_ACCEPT;
                case 15: // DOWNLOAD
                    return R.string.STRING_RECORD_LABEL_DOWNLOAD;
                case 16: // ALREADY_HOLD
                    return R.string.BUTTON_ALREADY_ON_HOLD;
                case 18: // LOAN_SHOW_ALL
                    return R.string.FILTERS_VIEW_ALL;
                default: // LOAN
                    return AppUtils.getBorrowButtonResId();
            }
        }
    }
}
