/*
 * Backs a country dropdown with the locale list from CountryLocales, loaded once per adapter. Each
 * row shows the locale's display country. findCountryPosition maps an ISO code back to a row, and
 * getCountryCode maps a row to its two-letter country code.
 */
package app.signup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.signup.util.CountryLocales;

import es.velvitro.cra.R;

import java.util.List;
import java.util.Locale;

public class CountryAdapter extends BaseAdapter {

    private final Context context;
    private final List<Locale> countries = CountryLocales.getLocales();
    private final String placeholder;

    public CountryAdapter(Context context) {
        this.placeholder = "";
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reports an empty list when CountryLocales returned null; the other methods index the
        // list without this check.
        return countries != null ? countries.size() : 0;
    }

    @Override
    public String getItem(int position) {
        // getDisplayCountry names the country in the device's default display language, so the
        // same row reads differently across locales.
        return countries.get(position) != null ? countries.get(position).getDisplayCountry() : "";
    }

    /**
     * Returns the index of the first locale whose code matches, ignoring case. A three-character
     * code such as "ESP" is compared with getISO3Country, and any other length, such as "es", with
     * getCountry. An empty code or no match returns 0, which is the same as the first row. isoCode
     * must not be null, because length() is called first.
     */
    public int findCountryPosition(String isoCode){
        List<Locale> list = countries;
        boolean isIso3Country = isoCode.length() == 3;
        if(!isoCode.isEmpty()){
            for(int index = 0; index < list.size(); index++){
                Locale current = list.get(index);
                if(isoCode.equalsIgnoreCase(isIso3Country ?
                        current.getISO3Country() : current.getCountry())){
                    return index;
                }
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.sign_up_item_row,
                null,
                false);
        // A null entry shows as a blank row instead of failing.
        if(countries.get(position) != null){
            ((TextView)convertView).setText(countries.get(position).getDisplayCountry());
        } else {
            ((TextView)convertView).setText("");
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.sign_up_item_row,
                null,
                false);
        if(countries.get(position) != null){
            ((TextView)convertView).setText(countries.get(position).getDisplayCountry());
        } else {
            ((TextView)convertView).setText("");
        }
        return convertView;
    }

    /**
     * Unlike getItem, this has no null check on the entry, and it always returns the two-letter
     * code, even when the position came from a three-letter lookup.
     */
    public String getCountryCode(int position){
        return countries.get(position).getCountry();
    }
}
