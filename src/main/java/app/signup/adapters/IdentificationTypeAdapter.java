/*
 * Backs an identification-type dropdown with IdFormatter entries. The entry for value 100 always
 * comes first, followed by either the numeric values passed in or every IdFormatter constant.
 * getItem gives the selected formatter's numeric value as text. The OTHER_IDENTIFICATION row shows
 * caller-supplied text, which setOtherText can change at any time.
 */
package app.signup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import validation.IdFormatter;

import androidx.core.content.ContextCompat;
import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;

public class IdentificationTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<IdFormatter> identificationTypes = new ArrayList<>();
    /**
     * Starts empty, so the OTHER_IDENTIFICATION row is blank until setOtherText is called.
     */
    private String otherText = "";

    public IdentificationTypeAdapter(Context context, String[] items) {
        this.context = context;
        // in case user doesn't select any option
        identificationTypes.add(IdFormatter.fromValue(100));
        if(items != null) {
            for (String item : items) {
                // Each string must parse as an int, or Integer.parseInt throws
                // NumberFormatException and the adapter is not built. The resulting order follows
                // the array.
                identificationTypes.add(IdFormatter.fromValue(Integer.parseInt(item)));
            }
        } else {
            // Without an array, every constant is added in declaration order after the leading
            // entry.
            for (int item = 0; item < IdFormatter.values().length; item++) {
                identificationTypes.add(IdFormatter.values()[item]);
            }
        }
    }

    @Override
    public int getCount() {
        return identificationTypes.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the formatter's own value, not the position, so row order does not affect what
        // the caller stores.
        return String.valueOf(identificationTypes.get(position).getValue());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.sign_up_item_row, null, false);
        }
        if(identificationTypes.get(position) == IdFormatter.OTHER_IDENTIFICATION){
            ((TextView) convertView).setText(otherText);
        } else {
            ((TextView) convertView).setText(identificationTypes.get(position).getLabel());
        }
        // Only dropdown rows get this background, and the color is read through the application
        // context, not the adapter's context.
        convertView.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.color_02));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.sign_up_item_row, null, false);
        }
        if(identificationTypes.get(position) == IdFormatter.OTHER_IDENTIFICATION){
            ((TextView) convertView).setText(otherText);
        } else {
            ((TextView) convertView).setText(identificationTypes.get(position).getLabel());
        }
        return convertView;
    }

    public void setOtherText(String otherText){
        this.otherText = otherText;
        // Needed so that views already on screen are rebuilt and pick up the new text.
        notifyDataSetChanged();
    }
}
