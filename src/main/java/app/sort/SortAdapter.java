/*
 * Turns an array of sort labels into list rows, each a radio button that is checked only when its
 * position equals selectedSort. setSelection must be called with a listener before any row is
 * clicked, because a click runs selectSort, which records the position, redraws the list and then
 * notifies that listener. Each row also gets a down arrow, an up arrow or no arrow, chosen by its
 * position.
 */
package app.sort;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.cra.R;

public class SortAdapter extends ArrayAdapter<CharSequence> {

    private SortListener listener;

    /**
     * Index of the checked row; it stays 0 until setSelection or a click changes it.
     */
    private int selectedSort = 0;

    public interface SortListener {
        void onSortSelected(int position);
    }

    public SortAdapter(Context context, int textViewResourceId, CharSequence[] objects) {
        super(context, textViewResourceId, objects);
    }

    /**
     * notifyDataSetChanged redraws the rows so only the new position shows as checked; listener is
     * the one stored by setSelection.
     */
    private void selectSort(int position, View view) {
        selectedSort = position;
        notifyDataSetChanged();
        listener.onSortSelected(position);
    }

    /**
     * Does not call notifyDataSetChanged, so rows already drawn keep their old check mark until
     * the next redraw.
     */
    public void setSelection(int position, SortListener listener) {
        this.listener = listener;
        selectedSort = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            // The context is cast to Activity here, so the adapter must be built with an Activity
            // context.
            final LayoutInflater layoutInflater = (((Activity) getContext()).getLayoutInflater());
            convertView = layoutInflater.inflate(R.layout.custom_dialog_sort, null, false);

            ConstraintLayout mainContainer = (ConstraintLayout) convertView.findViewById(R.id.constraintLayout);
        }

        // Views are looked up on every call because a recycled convertView arrives already
        // inflated and skips the block above.
        final RadioButton chapterText = (RadioButton) convertView.findViewById(R.id.text1);
        final ConstraintLayout mainContainer = (ConstraintLayout) convertView.findViewById(R.id.constraintLayout);

        chapterText.setText(getItem(position));
        chapterText.setChecked(position == selectedSort);
        // Positions 1/3 sort descending, 2/4 ascending; any other position shows no arrow
        switch (position) {
            case 1:
            case 3:
                chapterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.i_arrow_downward_24, 0);
                break;
            case 2:
            case 4:
                chapterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.i_arrow_upward_24, 0);
                break;
            default:
                chapterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }

        // A new click listener is set on each call so a recycled row reports its current position
        // rather than the one it was first drawn for.
        mainContainer.setOnClickListener(v -> selectSort(position, v));

        return convertView;
    }


    @Override
    public int getCount() {
        return super.getCount();
    }

}
