/*
 * Lists label and value pairs. setDetails turns each map entry into a QuestionOption and gives one
 * localized label. onBindViewHolder writes an option's label and value into a row holder. Ids and
 * view types both equal the position, so each row keeps its own holder.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import app.model2.QuestionOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velvitro.reader.base.view.App;

public class PhysicalInfoRecyclerAdapter extends RecyclerView.Adapter<PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder> {

    private final List<QuestionOption> items;

    public static class PhysicalInfoRowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.labelPhysical)
        AppCompatTextView labelPhysical;

        @BindView(R.id.valuePhysical)
        AppCompatTextView valuePhysical;

        public PhysicalInfoRowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setLabel(String label) {
            labelPhysical.setText(label);
        }

        public void setValue(String value) {
            valuePhysical.setText(value);
        }
    }

    public PhysicalInfoRecyclerAdapter() {
        items = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(PhysicalInfoRowViewHolder holder, int position) {
        // A position at or past the list size leaves the holder unchanged.
        if (items.size() <= position) { return; }
        QuestionOption item = items.get(position);

        // The tag is compared by reference. A holder already showing this exact option object
        // skips setting its text again, while a new object with equal text is still written.
        if (holder.itemView.getTag() != item) {
            holder.itemView.setTag(item);
            holder.setLabel(item.getLabel());
            holder.setValue(item.getValue());
        }
    }

    @Override
    public PhysicalInfoRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_label_with_value, parent, false);
        return new PhysicalInfoRowViewHolder(v);
    }

    /**
     * Rebuilds the list from scratch. Row order follows HashMap iteration, not insertion. No
     * change is signalled, so the caller must notify the adapter.
     */
    public void setDetails(HashMap<String, String> details) {
        items.clear();

        String key, value;
        QuestionOption option;
        for (Map.Entry<String, String> item : details.entrySet()) {

            key = item.getKey();
            value = item.getValue();

            option = new QuestionOption(key, value);

            // An option labelled "returnDate" is shown under the localized availability title, and
            // all other labels stay as given.
            if (option.getLabel().equals("returnDate")) {
                option.setLabel(App.getStringResource(R.string.PHYSICAL_AVAILABILITY_TITLE));
            }

            items.add(option);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
