/*
 * Renders one filter option as a label with a value and a checkbox. Each setter updates one part
 * on its own.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.label_value)
    TextViewWithValue textViewWithValue;

    @BindView(R.id.checkBox_filter)
    CheckBox checkBox;

    public SearchResultsFilterItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setLabel(String label) {

        // Only the exact, case-sensitive key "simultaneousUse" is replaced by the localized
        // string; a null label throws NullPointerException.
        if (label.equals("simultaneousUse")) {
            textViewWithValue.setLabel(App.getStringResource(R.string.REUSABLE_KEY_SIMULTANEOUS_USE));
        } else {
            textViewWithValue.setLabel(label);
        }
    }

    public void hideCheckBox() {
        // GONE removes the checkbox from the layout, so only the label and value remain.
        this.checkBox.setVisibility(View.GONE);
    }

    public void setValue(int value) {
        this.textViewWithValue.setValue(value);
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

}
