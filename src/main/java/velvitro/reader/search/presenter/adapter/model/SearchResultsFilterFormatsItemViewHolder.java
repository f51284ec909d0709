/*
 * Renders one format filter option as a format icon, a label with a value and a checkbox. The
 * caller sets each part through its own method. updateAccessibility builds the spoken text from
 * the current checkbox state, label and value, so it should run after setChecked, setLabel and
 * setValue.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import format.IconFormat;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterFormatsItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ic_format_book)
    AppCompatImageView icFormat;

    @BindView(R.id.ic_format_text)
    TextViewWithValue icTextValue;

    @BindView(R.id.checkBox_filter)
    CheckBox checkBox;

    public SearchResultsFilterFormatsItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void updateAccessibility() {
        // For example, label "Ebook", value 12 and checked gives "Ebook  12 " followed by the
        // ACCESSIBILITY_ACTIVE string (two spaces after the label).
        if (checkBox.isChecked()) {
            icTextValue.setContentDescription(icTextValue.getLabel() + "  " + icTextValue.getValue() + " "
                    + App.getStringResource(R.string.ACCESSIBILITY_ACTIVE));
        } else {
            icTextValue.setContentDescription(icTextValue.getLabel() + "  " + icTextValue.getValue() + " "
                    + App.getStringResource(R.string.ACCESSIBILITY_INACTIVE));
        }
    }

    public void bindFormat(IconFormat format) {

        // A positive resource id shows the icon; otherwise it becomes INVISIBLE and keeps its
        // space.
        if (format.getIconResource() > 0) {
            icFormat.setVisibility(View.VISIBLE);
            icFormat.setImageResource(format.getIconResource());
        } else {
            icFormat.setVisibility(View.INVISIBLE);
        }
        icFormat.setImageResource(format.getIconResource());
        // The content description comes from the format in every case.
        icFormat.setContentDescription(format.getDescription());
    }

    public void hideCheckBox() {
        this.checkBox.setVisibility(View.GONE);
    }

    public void setLabel(String label) {
        // The label is shown after IconFormat formatting, and updateAccessibility reads it back
        // from the view.
        this.icTextValue.setLabel(new IconFormat(label).format());
    }

    public void setValue(int value) {
        this.icTextValue.setValue(value);
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }
}
