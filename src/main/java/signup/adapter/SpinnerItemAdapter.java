/*
 * Supplies registration groups to a spinner as value and label pairs: each group's library is the
 * value and its name is the label. When there is more than one group, a leading entry with an
 * empty value and the select prompt comes first, so nothing real is chosen by default. Views are
 * inflated from the application context and reused when the spinner passes one back. getItem
 * returns the value, so position 0 gives "" in a multi-group list.
 */
package signup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.response.AppConfig;

public class SpinnerItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<OptionItem> items;

    /**
     * options must not be null; a single option gets no prompt entry.
     */
    public SpinnerItemAdapter(final List<AppConfig.RegisterOption> options) {
        this.items = new ArrayList<>();
        if (options.size() > 1) items.add(new OptionItem("",
                App.getStringResource(R.string.REUSABLE_KEY_SELECT)));
        for (AppConfig.RegisterOption option : options) {
            items.add(new OptionItem(option.getLibrary(), option.getName()));
        }
        this.context = App.getAppContext();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down layout's root is cast straight to a text view, while the closed view looks
        // its text view up by id.
        if (convertView == null)
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.spinner_drop_view_text_item, null);
        ((AppCompatTextView) convertView).setText(items.get(position).getLabel());
        return convertView;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.spinner_view_text_item, null, false);
        ((AppCompatTextView) convertView.findViewById(R.id.text))
                .setText(items.get(position).getLabel());
        return convertView;
    }

    /**
     * Returns the library value, not the shown label.
     */
    @Override public String getItem(int position) {
        return items.get(position).getValue();
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public int getCount() {
        return items.size();
    }

    /**
     * Immutable pair of the value returned by getItem and the label shown in the spinner.
     */
    private static class OptionItem {
        private final String value;
        private final String label;

        public OptionItem(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

}
