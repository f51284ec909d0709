/*
 * Feeds a spinner a list of Locale values and shows each one's country name as given by
 * getDisplayCountry. setLocales swaps the list and notifies the spinner. Both view methods reuse a
 * recycled view when one is passed in, and otherwise inflate a layout through the context, which
 * must be an AppCompatActivity or the cast throws. The closed view finds its text child by id,
 * while the drop-down row is itself the text view.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velvitro.reader.base.view.App;

import androidx.core.content.ContextCompat;
public class LocaleSpinnerAdapter extends BaseAdapter {

    private final Context context;

    /**
     * Starts empty, so getCount returns 0 before setLocales runs. setLocales keeps the caller's
     * list itself rather than a copy.
     */
    private List<Locale> locales = new ArrayList<>();

    public LocaleSpinnerAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setLocales(List<Locale> locales) {
        this.locales = locales;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {

            convertView = ((AppCompatActivity)context).getLayoutInflater().inflate(
                    R.layout.spinner_drop_view_text_item, null);
        }

        // Null entries leave a reused view's old text unchanged.
        Locale locale = locales.get(position);
        if (locale != null) {
            AppCompatTextView text = (AppCompatTextView) convertView;
            text.setText(locale.getDisplayCountry());
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // An empty list or an out-of-range position gives null here, whereas the view methods let
        // locales.get throw.
        if(locales != null && !locales.isEmpty() && locales.size() > position){
            return locales.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change meaning after each setLocales call.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {
            convertView = ((AppCompatActivity)context).getLayoutInflater().inflate(
                    R.layout.spinner_view_text_item, null);
        }

        Locale locale = locales.get(position);
        // The single-line and one-line limits keep long country names from wrapping. Only a
        // one-locale list sets the library_spinner_item colour; no branch sets any other colour.
        if (locale != null) {
            ((AppCompatTextView) convertView.findViewById(R.id.text)).setText(locale.getDisplayCountry());
            ((AppCompatTextView) convertView.findViewById(R.id.text)).setMaxLines(1);
            ((AppCompatTextView) convertView.findViewById(R.id.text)).setSingleLine();
            ((AppCompatTextView) convertView.findViewById(R.id.text)).setMinLines(1);
            if (locales.size() == 1) {
                ((AppCompatTextView) convertView.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.library_spinner_item));
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return locales.size();
    }
}
