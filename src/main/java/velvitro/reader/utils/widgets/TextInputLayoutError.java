/*
 * A TextInputLayout that adds no behavior of its own; each constructor forwards its arguments to
 * the matching superclass constructor, so it can be built in code or inflated from XML.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The text field container of the password forms, which show their errors under the field.
 */
public class TextInputLayoutError extends TextInputLayout {

    public TextInputLayoutError(Context context) {
        super(context);
    }

    public TextInputLayoutError(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
