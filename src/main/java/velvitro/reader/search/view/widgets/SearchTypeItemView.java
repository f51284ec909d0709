/*
 * Draws one selectable search-type row made of an icon, a label and a background. The row is set
 * up from XML attributes and switched between selected and unselected looks by setIsSelected.
 * Construction inflates and binds the layout, applies the unselected look, then reads icon, tint
 * and label from the attributes. The content description is the select or selected phrase followed
 * by a space and the label.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import styleable.ResourceIds;
import androidx.core.content.ContextCompat;

public class SearchTypeItemView extends ConstraintLayout {

    @BindView(R.id.search_type_icon)
    AppCompatImageView searchTypeIcon;

    @BindView(R.id.search_type_text)
    AppCompatTextView searchTypeText;

    @BindView(R.id.background_search_type)
    View backgroundItem;

    @BindString(R.string.STRING_ITEM_ROW_SELECT)
    String contentItemSelect;
    @BindString(R.string.STRING_ITEM_ROW_SELECTED)
    String contentItemSelected;

    public SearchTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initInflatedLayout(Context context) {
        // Binding has to come first, because setIsSelected reads the bound label, background and
        // strings.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_search_type_item_view, this, true));
        // The label is still empty at this point, so the description is only the select phrase and
        // a space until the label attribute overwrites it.
        setIsSelected(false);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        initInflatedLayout(context);

        // Without attributes, the row keeps an empty label and the unselected look.
        if (attrs == null) {
            return;
        }

        // Attribute indices: 0 = icon, 1 = icon tint color, 2 = label text
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.searchTypeItemViewAttrs);
        if (typedArray.hasValue(0)) {
            int iconSrc = typedArray.getResourceId(0, -1);
            Drawable icon = ContextCompat.getDrawable(getContext(), iconSrc);
            if (icon != null) {
                searchTypeIcon.setImageDrawable(icon);
            }
        }
        if (typedArray.hasValue(1)) {
            // getResourceId returns the -1 default when the attribute holds a literal color rather
            // than a resource reference. The check below then leaves the icon untinted.
            int iconColor = typedArray.getResourceId(1, -1);
            if (iconColor >= 0) {
                // SRC_IN keeps the icon's shape and replaces its colors with the tint.
                searchTypeIcon.setColorFilter(ContextCompat.getColor(context, iconColor), PorterDuff.Mode.SRC_IN);
            }
        }
        if (typedArray.hasValue(2)) {
            String typeText = typedArray.getString(2);
            searchTypeText.setText(typeText);
            // This builds the same text setIsSelected(false) would, now that the label is known.
            setContentDescription(contentItemSelect.concat(" ").concat(typeText));
        }

    }

    /**
     * SearchFilterTypeView calls this for every row on each tap. The label must already be set for
     * the description to be complete.
     */
    public void setIsSelected(boolean isSelected) {
        // The row color and the rounded card on backgroundItem change together, so both looks stay
        // in step.
        setBackgroundColor(ContextCompat.getColor(getContext(), isSelected ? R.color.color_12 : R.color.color_02));
        if (isSelected) {
            backgroundItem.setBackgroundResource(R.drawable.background_card_color12_radius16);
        } else {
            backgroundItem.setBackground(null);
        }
        setContentDescription((isSelected ? contentItemSelected : contentItemSelect)
                .concat(" ").concat(searchTypeText.getText().toString()));
    }

    /**
     * Returns whatever drawable the icon view holds, which is the one from the icon attribute when
     * that resolved.
     */
    public Drawable getIcon() {
        return searchTypeIcon.getDrawable();
    }
}
