/*
 * Fills a reminder-mode dropdown with a blank first row followed by one localized title per
 * ReminderMode, in enum order. getItem turns a row back into a mode index. Both the closed view
 * and the dropdown rows use the same TextView layout.
 */
package app.signup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import reminder.ReminderMode;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items = new ArrayList<>();

    public OptionAdapter(Context context) {
        this.context = context;
        items.add(""); // in case user doesn't select any option
        // Titles are looked up once, in the constructor, so they stay in the language active at
        // that moment.
        for(ReminderMode mode : ReminderMode.values()) {
            items.add(context.getString(mode.getTitleRes()));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the ReminderMode ordinal as text. With two modes there are three rows: position
        // 0 (the blank row) gives "-1" and position 1 gives "0".
        return String.valueOf(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        if (convertView == null) {
            // Inflates with a null parent when there is nothing to reuse. The cast below relies on
            // the layout's root being a TextView.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.sign_up_item_row, null, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.sign_up_item_row, null, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }

}
