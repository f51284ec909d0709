/*
 * Inflates its own layout into this LinearLayout and binds a label and an icon. setStatus writes
 * the status's text resource into the label and picks the icon drawable from the status. The
 * String overload converts through PurchaseStatus.Companion.parse and then follows the same path.
 */
package velvitro.reader.suggestPurchase.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

import app.model.PurchaseStatus;

import androidx.core.content.ContextCompat;
/**
 * Shows a suggestion status as a colored icon next to its label.
 */
public class SuggestPurchaseStatusTextView extends LinearLayout {

    @BindView(R.id.text_status)
    TextView suggestStatus;

    @BindView(R.id.icon_status)
    ImageView suggestIconStatus;

    /**
     * Only the two-argument constructor exists, so this view is built from XML layouts.
     */
    public SuggestPurchaseStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The status arrives in its toString form and is turned back with valueOf, which throws unless
     * that string is a constant name. WAITING, BOUGHT and REFUSED each get their own drawable; any
     * other status gets the white circle.
     */
    private void updateStatusIcon(String status) {
        if (PurchaseStatus.valueOf(status) == PurchaseStatus.WAITING) {
            suggestIconStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_color_waiting));
        } else if (PurchaseStatus.valueOf(status) == PurchaseStatus.BOUGHT) {
            suggestIconStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_color_green));
        } else if (PurchaseStatus.valueOf(status) == PurchaseStatus.REFUSED) {
            suggestIconStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_color_red));
        } else {
            suggestIconStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_color_white));
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this makes the inflated views children of this LinearLayout.
        View suggestStatusLayout = inflater.inflate(R.layout.view_status_textview, this, true);
        ButterKnife.bind(this, suggestStatusLayout);
    }

    public void setStatus(String status) {
        setStatus(PurchaseStatus.Companion.parse(status));
    }

    public void setStatus(PurchaseStatus status) {
        suggestStatus.setText(App.getStringResource(status.getTextId()));
        updateStatusIcon(status.toString());
    }
}
