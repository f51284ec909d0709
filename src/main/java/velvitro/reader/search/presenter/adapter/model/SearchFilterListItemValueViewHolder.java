/*
 * Holds one value row of a filter's nested list. setValueAsync posts the text update to the
 * label's message queue. The text therefore appears after the current bind pass, and when several
 * posts are queued the last one wins.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import es.velvitro.cra.R;

class SearchFilterListItemValueViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.search_filter_value_item_label)
    AppCompatTextView mValueLabel;

    SearchFilterListItemValueViewHolder(View v) {
        super(v);
        // Filled by a direct lookup, because this constructor does not call ButterKnife.bind.
        mValueLabel = v.findViewById(R.id.search_filter_value_item_label);
    }

    private void applyValue(String value) {
        mValueLabel.setText(value);
    }

    void setValueAsync(String value) {
        mValueLabel.post(() -> applyValue(value));
    }
}
