/*
 * Array adapter for a drop-down list that paints the row at the selected position with one color
 * and every other row with a second. Both colors are resolved once in the constructor. The
 * selected position starts at 0, so the first row is highlighted until setSelectedPosition is
 * called.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import es.velvitro.cra.R;

import androidx.core.content.ContextCompat;
public class DropDownColorAdapter extends ArrayAdapter<String> {

    public DropDownColorAdapter(final Context context, final int textViewResourceId, final String[] objects) {
        super(context, textViewResourceId, objects);
        selectedColor = ContextCompat.getColor(context, R.color.color_12);
        defaultColor = ContextCompat.getColor(context, R.color.color_03);
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        final View view = super.getDropDownView(position, convertView, parent);
        view.setBackgroundColor(position == selectedPosition ? selectedColor : defaultColor);
        return view;
    }

    private final int selectedColor, defaultColor;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not refresh the list itself; the new highlight appears once rows are rebuilt through
     * getDropDownView.
     */
    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int selectedPosition;
}
