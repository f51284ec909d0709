/*
 * Shows login options in a spinner, sorted by name. Each name is passed through
 * AppUtils.removeDiacritics before comparing. setItems sorts and stores the list, then notifies
 * the spinner. Both view methods reuse a recycled view or inflate a new one, and set the option's
 * name through getItem.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.cra.R;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import velvitro.reader.main.model.network.response.AppConfig;

public class SortedItemSpinnerAdapter extends BaseAdapter {
    /**
     * Shared by every instance. The last step is String.compareTo, which orders by character code,
     * so uppercase letters sort before lowercase ones.
     */
    private static final Comparator<AppConfig.LoginOption> countryComparator = (p1, p2) -> compareCountryNames(p1, p2);
    private final AppCompatActivity activity;

    private List<AppConfig.LoginOption> items = new ArrayList<>();

    public SortedItemSpinnerAdapter(AppCompatActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A null list becomes an empty one, so getCount never sees null. The list passed in is sorted
     * in place and kept, so the caller's own list is reordered too. A non-empty list must be
     * mutable for Collections.sort. Empty lists skip the sort.
     */
    public void setItems(List<AppConfig.LoginOption> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        if (!items.isEmpty()) {
            Collections.sort(this.items, countryComparator);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.spinner_drop_view_text_item, null, false);
        }
        ((AppCompatTextView) convertView).setText(getItem(position).getName());
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.spinner_view_text_item, null, false);
        }
        ((AppCompatTextView) convertView.findViewById(R.id.text)).setText(getItem(position).getName());
        return convertView;
    }

    private static int compareCountryNames(AppConfig.LoginOption p1, AppConfig.LoginOption p2) {
        return AppUtils.removeDiacritics(p1.getName()).compareTo(AppUtils.removeDiacritics(p2.getName()));
    }

    @Override
    public AppConfig.LoginOption getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list; both view methods rely
        // on this lookup.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the stored, already sorted list itself, so changes made through it show in the
     * spinner after the next notify.
     */
    public List<AppConfig.LoginOption> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
