/*
 * Shows an array of strings in a spinner, optionally with a blank entry placed at index 0. Both
 * view methods reuse a recycled view or inflate a layout through the context, which must be an
 * AppCompatActivity. The closed view's text is found by id, while the drop-down row is itself the
 * text view. getCount and both view methods read the array directly, so it must be set before the
 * spinner draws.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import es.velvitro.cra.R;

import velvitro.reader.base.view.App;

import androidx.core.content.ContextCompat;
public class StringSpinnerAdapter extends BaseAdapter {

    private final Context context;
    private String[] values;

    /**
     * With withEmptyString true, the strings are copied one slot to the right behind a blank first
     * slot. For example, {"A","B"} becomes {"","A","B"} with a count of 3. Otherwise the caller's
     * array is kept as is. The array must be non-null when withEmptyString is true, since its
     * length is read.
     */
    public StringSpinnerAdapter(Context context, String[] values, boolean withEmptyString) {
        super();
        this.context = context;
        if(withEmptyString){
            this.values = new String[values.length + 1];
            this.values[0] = "";
            System.arraycopy(values, 0, this.values, 1, values.length);
        }else{
            this.values = values;
        }
        ButterKnife.bind(this, new View(App.getAppContext()));
    }

    /**
     * Leaves values null, so setValues must be called before the spinner asks getCount for
     * values.length.
     */
    public StringSpinnerAdapter(Context context) {
        this.context = context;
        ButterKnife.bind(this, new View(App.getAppContext()));
    }

    /**
     * Stores the array itself and notifies the spinner. No blank entry is added here, however the
     * adapter was built.
     */
    public void setValues(String[] values) {
        this.values = values;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {

            LayoutInflater inflater = ((AppCompatActivity)context).getLayoutInflater();
            convertView = inflater.inflate(
                    R.layout.spinner_drop_view_text_item, null);
        }
        ((AppCompatTextView) convertView).setText(values[position]);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {

            LayoutInflater inflater = ((AppCompatActivity)context).getLayoutInflater();
            convertView = inflater.inflate(
                    R.layout.spinner_view_text_item, null);
        }
        ((AppCompatTextView) convertView.findViewById(R.id.text)).setText(values[position]);
        // Only a one-entry array gets the library_spinner_item colour. A single value built with
        // withEmptyString has length 2 and keeps the layout's colour.
        if (values.length == 1) {
            ((AppCompatTextView) convertView.findViewById(R.id.text)).setTextColor(
                    ContextCompat.getColor(App.getAppContext(), R.color.library_spinner_item));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
