/*
 * Settings-style row that reads icon, title and message resource ids from its XML attributes,
 * inflates a row layout into itself and fills the icon and both texts from those ids.
 * setSelectedView then switches the title color, the icon tint and the background between the
 * highlight colors and the default ones.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import styleable.ResourceIds;

public class ItemRowWithIcon extends ConstraintLayout {

    @BindView(R.id.settings_icon_row)
    AppCompatImageView icon;

    @BindView(R.id.settings_title_row)
    AppCompatTextView textTitle;

    @BindView(R.id.settings_message_row)
    AppCompatTextView textMessage;
    private final int iconRes;
    private final int titleRes;
    private final int messageRes;


    public ItemRowWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(
                attrs, ResourceIds.ItemRowWithIcon);

        try {
            // Attributes are read by index in the ItemRowWithIcon styleable: 2 is the title, 1 the
            // message and 0 the icon; -1 marks an attribute that was not set.
            titleRes = a.getResourceId(2, -1);
            messageRes = a.getResourceId(1, -1);
            iconRes = a.getResourceId(0, -1);
        } finally {
            a.recycle();
            // setupViews runs after recycle and after the three ids are stored, because it reads
            // them.
            setupViews(context);
        }
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_settings_row, this, true);
        ButterKnife.bind(this);

        icon.setImageResource(iconRes);
        // Title and message keep the layout's own text when their attribute is absent, while the
        // icon is set in every case.
        if (titleRes != -1) textTitle.setText(titleRes);
        if (messageRes != -1) textMessage.setText(messageRes);
    }

    public void setSelectedView(boolean isSelected) {
        if (isSelected) {
            textTitle.setTextColor(getResources().getColor(R.color.app_color));
            icon.setColorFilter(getResources().getColor(R.color.app_color));
            setBackgroundColor(getResources().getColor(R.color.app_color_07));
        } else {
            textTitle.setTextColor(getResources().getColor(R.color.text_color_default));
            icon.setColorFilter(getResources().getColor(R.color.text_color_default));
            setBackgroundColor(getResources().getColor(R.color.color_02));
        }
    }
}
