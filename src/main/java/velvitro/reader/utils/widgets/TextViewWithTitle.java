/*
 * Compound widget that shows a title text and a value text, both taken from XML attributes. The
 * constructor copies the two attribute strings into fields and only then inflates and binds the
 * child views, because initView reads those fields. Afterwards only the value text can be changed.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import res.Styleables;

public class TextViewWithTitle extends LinearLayout {

    @BindView(R.id.title)
    AppCompatTextView mTitle;

    @BindView(R.id.text_value)
    AppCompatTextView mValue;

    private String titleText;
    private String valueText;

    public TextViewWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the styleable array is the title and index 1 is the value. getString returns
        // null for an absent attribute, and setText shows that as empty text.
        final TypedArray a = context
                .obtainStyledAttributes(attrs, Styleables.textViewWithTitle);
        try {
            titleText = a.getString(0);
            valueText = a.getString(1);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_textview_with_title, this, true);
        // With attachToRoot true, inflate returns this view itself, so the bind fills this
        // object's fields. The bind has to come after inflate and before the setText calls.
        ButterKnife.bind(root);

        mTitle.setText(titleText);
        mValue.setText(valueText);
    }

    /**
     * Only the shown value changes; the valueText field keeps the value read from XML.
     */
    public void setValueText(String text) {
        mValue.setText(text);
    }
}
