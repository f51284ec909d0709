/*
 * Shows a title and a spinner whose list holds a default entry from a string resource at position
 * 0, followed by the caller's items. setSelectorItems must run before the selection methods,
 * because it creates items and adapter, which they read. The selection is tracked twice: in
 * selectedIndex and in the adapter's selected position, both counted in spinner rows where 0 is
 * the default entry. getSelectionItemIndex converts back to the caller's index by subtracting one.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.DropDownColorAdapter;

import org.apache.commons.lang3.ArrayUtils;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnItemSelected;

import es.velvitro.cra.R;

public class SelectorWithTitle extends ConstraintLayout {

    public interface SelectionListener {
        void onSelectionChanged(int selectedItem);
    }

    /**
     * Filled from the string resource by the binding, before setSelectorItems can put it first in
     * the list.
     */
    @BindString(R.string.REUSABLE_KEY_SELECT)
    String defaultItem;

    @BindView(R.id.selector_title)
    TextView selectorTitle;

    @BindView(R.id.selector)
    AppCompatSpinner selector;

    /**
     * The default entry followed by the caller's items; null until setSelectorItems runs.
     */
    private String[] items;
    private int selectedIndex;
    private DropDownColorAdapter adapter;

    /**
     * Passes the enabled state on to the spinner. The null check covers calls made before the
     * binding has set selector.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (selector != null) {
            selector.setEnabled(enabled);
        }
    }

    /**
     * The binding calls this on each spinner selection, with position as a spinner row, so 0 is
     * the default entry. Math.max turns any negative position into 0 for the adapter.
     */
    @OnItemSelected
    public void spinnerItemSelected(Spinner spinner, int position) {
        selectedIndex = position;

        adapter.setSelectedPosition(Math.max(position, 0));
    }

    /**
     * A spinner holds one item-selected listener, so this replaces the one the binding installed
     * to call spinnerItemSelected.
     */
    public void setListener(final SelectionListener listener) {
        selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reports the adapter's item id less one. Where the id equals the row, row 1 (the
                // first caller item) reports 0 and the default row reports -1.
                listener.onSelectionChanged((int) id - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Returns the chosen text, or null for the default row 0 or for -1. For example, items
     * {default, "A", "B"} with selectedIndex 2 gives "B".
     */
    public String getSelectionItem() {
        return (selectedIndex > 0) ? items[selectedIndex] : null;
    }

    /**
     * Reads the adapter's position, not selectedIndex, and subtracts one, so the default row gives
     * -1 and row 2 gives 1.
     */
    public int getSelectionItemIndex() {
        return adapter.getSelectedPosition() - 1;
    }

    public void setSelectionItemIndex(int index) {
        // The index is stored shifted by one past the default item; an index past the caller's
        // items is stored as -1. The adapter still receives index + 1.
        selectedIndex = (index + 1 < items.length ? index + 1 : -1);

        // A negative index maps to the default row 0; index 1 gives adapter position 2.
        adapter.setSelectedPosition((index < 0) ? 0 : index + 1);

        // Moves the spinner to the adapter's position so the shown row matches it.
        selector.setSelection(adapter.getSelectedPosition());
    }

    /**
     * Builds a new array with defaultItem first, so {"A","B"} becomes {default,"A","B"}, and a new
     * adapter over it. ArrayUtils.addAll copies, so later changes to the caller's array do not
     * reach the list.
     */
    public void setSelectorItems(String[] items) {
        this.items = ArrayUtils.addAll(new String[]{defaultItem}, items);

        adapter = new DropDownColorAdapter(getContext(), R.layout.spinner_view_text_item_with_padding, this.items);
        selector.setAdapter(adapter);
    }

    public void setTitle(String title) {

        // Guards against calls made before the binding has set selectorTitle.
        if (selectorTitle != null) {
            selectorTitle.setText(title);
        }
    }

    protected SelectorWithTitle() {
        super(null);
    }
}
