/*
 * A linear layout that pairs a title text view with a spinner and passes the adapter, count,
 * selection and listener calls straight to the spinner. The constructor reads the title from the
 * first attribute of the SpinnerWithTitle styleable, then inflates and binds the children and
 * applies that title. After that, setTitleText can replace the title and hide it when it is empty.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import res.ResourceIds;

public class SpinnerWithTitle extends LinearLayout {

    @BindView(R.id.spinner)
    AppCompatSpinner mSpinner;
    @BindView(R.id.title)
    AppCompatTextView mTitle;

    private String titleText;
    /**
     * Captured from the spinner right after binding in initView.
     */
    private Drawable spinnerBackground;

    public SpinnerWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the styleable is the title. getString returns null when the attribute is
        // absent, and the title view then shows empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.SpinnerWithTitle);
        try {
            titleText = a.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }
        // This must run after titleText is read, because initView writes that value into the newly
        // bound title view.
        initView(context);
    }

    private void initView(final Context context) {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_spinner_with_title, this, true));
        spinnerBackground = mSpinner.getBackground();

        mTitle.setText(titleText);
    }

    public Adapter getAdapter() {
        return mSpinner.getAdapter();
    }

    public int getCount() {
        return mSpinner.getCount();
    }

    public void setAdapter(BaseAdapter adapter) {
        this.mSpinner.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.mSpinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int position) {
        this.mSpinner.setSelection(position);
    }

    public void setTitleText(int titleId) {
        this.mTitle.setText(titleId);
        // The title is hidden with GONE when the resource resolves to an empty string, so it takes
        // no space; any other text makes it visible again. Only this setter changes visibility;
        // the constructor does not.
        this.mTitle.setVisibility(this.mTitle.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

}
