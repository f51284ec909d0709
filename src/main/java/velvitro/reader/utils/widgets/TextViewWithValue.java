/*
 * Compound widget that pairs a text label with an integer value and narrows the label's maximum
 * width so it stops short of the value. The constructor reads the two XML attributes, then
 * inflates and binds the child views and pushes both values into them. Each setValue call measures
 * the value text and this layout against the screen size. It then waits for the next global layout
 * and sets the label's maximum width from the resulting widths.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

import res.Styleables;

import util.AppUtils;

public class TextViewWithValue extends ConstraintLayout {

    @BindView(R.id.label)
    AppCompatTextView label;

    @BindView(R.id.value)
    TextView value;

    /**
     * readAttributes overwrites both defaults before initView uses them. getString yields null for
     * a missing label attribute.
     */
    private String labelText = "";
    private int valueNumber = 0;

    public TextViewWithValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes ends by calling initView, so the child views exist and are bound once the
        // constructor returns.
        readAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.textview_with_value, this, true);
        // Binding comes after inflate, because the label and value views only become children of
        // this layout at that point.
        ButterKnife.bind(this);
        setLabel(labelText);
        setValue(valueNumber);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context
                .obtainStyledAttributes(attrs, Styleables.textViewWithValue);
        try {
            labelText = a.getString(0);
            // A missing value attribute falls back to 0.
            valueNumber = a.getInt(1, 0);
        } finally {
            a.recycle();
        }
        initView(context);
    }

    /**
     * The getters read the shown text rather than the XML fields, so they reflect later setLabel
     * and setValue calls.
     */
    public String getLabel() {
        return label.getText().toString();
    }

    public String getValue() {
        return value.getText().toString();
    }

    public void setLabel(String text) {
        this.label.setText(text);
    }

    public void setValue(int value) {
        this.value.setText(String.valueOf(value));
        // AT_MOST specs capped at the screen size let each view take its wrap size. This gives
        // measured sizes before a real layout pass has run.
        this.value.measure(
                MeasureSpec.makeMeasureSpec(App.getScreenWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(App.getScreenHeight(), MeasureSpec.AT_MOST)
        );

        measure(
                MeasureSpec.makeMeasureSpec(App.getScreenWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(App.getScreenHeight(), MeasureSpec.AT_MOST)
        );
        // Every call registers a fresh listener. For example, with this view measured at 300 px,
        // the value 60 px wide and 16dp equal to 40 px, the label may grow to 200 px.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs only on the first global layout
                // after registration.
                TextViewWithValue.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Leave room for the value plus a 16dp gap so the label does not overlap it
                label.setMaxWidth(TextViewWithValue.this.getMeasuredWidth() -
                        TextViewWithValue.this.value.getWidth() - AppUtils.dpToPxSystem(16));
            }
        });
    }
}
