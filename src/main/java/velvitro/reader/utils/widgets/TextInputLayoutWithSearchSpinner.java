/*
 * A form field whose text box shows a value picked from a spinner. It uses a searchable spinner or
 * a plain one depending on how many entries there are. Entries come from local label/value pairs
 * set by setItems, or from server parameter values set by setRemoteItems. Whenever the remote list
 * is non-empty, it takes precedence in every method that reads the entries and adds a blank first
 * row. Spinner callbacks reach onItemSelected, which maps the adapter position back to an entry,
 * writes its label into the text box and notifies the search listener for remote entries or the
 * login listener for local ones.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.StringPair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;

import velvitro.reader.main.model.network.response.AppConfig;

import androidx.core.content.ContextCompat;
public class TextInputLayoutWithSearchSpinner extends ConstraintLayout implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.text_input_auto_search)
    TextInputLayout textInputAuto;

    @BindView(R.id.text_input_edit_text_search)
    AppCompatEditText editInput;

    @BindView(R.id.text_input_edit_spinner_search)
    CustomSearchableSpinner textSpinnerSearch;

    @BindView(R.id.text_input_edit_spinner)
    AppCompatSpinner textSpinner;

    /**
     * Receives remote selections and every clear; local selections go to loginListener instead.
     */
    private TextInputLayoutWithSearchSpinner.OnSearchSpinnerListener listener;

    private final List<StringPair> items = new ArrayList<>();
    /**
     * Only setItems and setRemoteItems change this value. selectItem passes it, not the index the
     * user picked, as the listeners' position argument.
     */
    private int selectedIndex = 0;

    /**
     * Starts true so the first onItemSelected callback only clears the flag. It is never set back
     * to true, so later callbacks, including those after an adapter is replaced, are all handled.
     */
    private boolean ignoreNextSelection = true;

    private ArrayAdapter<String> adapter;

    private OnLoginItemSelectedListener loginListener;
    /**
     * Server entries. When this list is non-empty, setupSpinner, selectItem, setSelection and
     * getSize all use it instead of items.
     */
    private List<AppConfig.ParamField.ParamValue> remoteItems = new ArrayList<>();

    public TextInputLayoutWithSearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Only the second element of each pair is compared, position by position, after the sizes;
     * labels are ignored. Two lists that differ only in labels therefore count as the same, and
     * setItems keeps the old adapter.
     */
    private boolean sameItems(List<StringPair> items1, List<StringPair> items2) {
        boolean areItemsTheSame = true;
        if (items1.size() != items2.size()) {
            areItemsTheSame = false;
        } else {
            for (int i = 0; i < items1.size(); i++) {
                if (items1.get(i).getSecond() != items2.get(i).getSecond()) {
                    areItemsTheSame = false;
                    break;
                }
            }
        }
        return areItemsTheSame;
    }

    /**
     * Iniciar la vista
     *
     * @param context contexto
     */
    private void initView(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_textinputlayout_with_spinnner_search, this, true);
        // Binding must follow inflation so the fields and the focus listener attach to the
        // children just added.
        ButterKnife.bind(this);

        // Accessibility services skip the text box; the visible spinner carries the content
        // description instead.
        editInput.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void setupSpinner() {
        List<String> newItems = new ArrayList<>();
        // For remote data, adapter position 0 is a blank row, so adapter position p is remoteItems
        // index p - 1. For example, remote [A, B] gives the adapter ["", "A", "B"].
        if (remoteItems.size() > 0) {
            newItems.add("");
            for (AppConfig.ParamField.ParamValue pv : remoteItems) {
                newItems.add(pv.getLabel());
            }
        } else {
            for (final StringPair item : items) {
                newItems.add(item.getFirst());
            }
        }

        adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_row, newItems);

        // The count includes the blank remote row, and only strictly more entries than
        // MIN_ITEM_SEARCH use the searchable spinner. With a limit of 5, six entries get the
        // searchable one and five get the plain one.
        if (newItems.size() > App.getAppContext().getResources().getInteger(R.integer.MIN_ITEM_SEARCH)) {
            textSpinnerSearch.setVisibility(VISIBLE);
            textSpinnerSearch.setTitle(App.getStringResource(R.string.STRING_ITEM_ROW_SELECT));
            textSpinnerSearch.setPositiveButton(App.getStringResource(R.string.STRING_CLOSE_BUTTON));
            textSpinnerSearch.setOnItemSelectedListener(this);
            textSpinnerSearch.setAdapter(adapter);
            textSpinnerSearch.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_EXPAND_SELECTOR));
        } else {
            // The plain spinner is made visible only in this branch; the searchable branch leaves
            // its visibility as the layout or an earlier call set it.
            textSpinnerSearch.setVisibility(GONE);
            textSpinner.setVisibility(VISIBLE);
            textSpinner.setOnItemSelectedListener(this);
            textSpinner.setAdapter(adapter);
            textSpinner.setContentDescription(App.getStringResource(R.string.ACCESSIBILITY_EXPAND_SELECTOR));
        }
    }

    /**
     * The parameter is an index into the active list (remoteItems or items), not an adapter
     * position; callers remove the blank remote row before calling.
     */
    private void selectItem(final int selectedIndex) {
        if (remoteItems.size() > 0) {
            editInput.setText(remoteItems.get(selectedIndex) != null ? remoteItems.get(selectedIndex).getLabel() : "");
            // adapter.getItem(selectedIndex + 1) skips the blank row, so the label matches
            // remoteItems[selectedIndex]. Example: index 1 gives adapter item 2, which is B in
            // ["", "A", "B"].
            if (listener != null)
                listener.onRemoteItemSelected(adapter.getItem(selectedIndex + 1), this.selectedIndex, remoteItems.get(selectedIndex).getValue());

        } else {
            // Local lists have no blank row, so the index serves both the list and the adapter.
            // The login listener gets the pair's second element as fields.
            editInput.setText(items.get(selectedIndex) != null ? items.get(selectedIndex).getFirst() : "");
            if (loginListener != null) loginListener.onLoginItemSelected(adapter.getItem(selectedIndex), this.selectedIndex, items.get(selectedIndex).getSecond());
        }
    }

    /**
     * Only the search listener hears about a clear; the login listener is not called.
     */
    private void clearInput() {
        editInput.setText("");
        if (listener != null) {
            listener.onCleared();
        }
    }

    public void setItems(final List<StringPair> items, final int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // When the new list matches, the adapter is not rebuilt and nothing is re-selected; only
        // the stored index changes.
        if (sameItems(items, this.items)) {
            return;
        }

        this.items.clear();
        // The entries are copied into this view's own list, so later adds or removes on the
        // caller's list do not reach it.
        this.items.addAll(items);
        setupSpinner();
        // A changed non-empty list selects its first item and notifies the login listener.
        if (!this.items.isEmpty()) {
            selectItem(0);
        }
    }

    public void setRemoteItems(List<AppConfig.ParamField.ParamValue> items, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Unlike setItems, this keeps the caller's list itself, rebuilds the spinner on every call
        // and selects nothing.
        remoteItems = items;
        setupSpinner();
    }

    @OnFocusChange(R.id.text_input_edit_text_search)
    void onEditTextFocusChange(View v, boolean hasFocus) {
        // When the text box gains focus, focus moves to whichever spinner is visible, so the value
        // is always picked rather than typed.
        if (hasFocus) {//mostrar spinner
            if (textSpinnerSearch.getVisibility() == VISIBLE) {
                textSpinnerSearch.requestFocus();
            }
            if (textSpinner.getVisibility() == VISIBLE) {
                textSpinner.requestFocus();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (!ignoreNextSelection) {
            if (remoteItems.size() > 0) { //listener with custom fiels from server
                // Position 0 is the blank remote row, and picking it clears the input. For
                // example, position 2 calls selectItem(1), which is remoteItems[1].
                if (i != 0) {
                    selectItem(i - 1);// with first empty value in the spinner
                } else {
                    clearInput();
                }
            } else { //listener with default fields
                selectItem(i);
            }
        }
        ignoreNextSelection = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // When the spinner reports no selection, the text box is emptied and the search listener
        // gets onCleared.
        clearInput();
    }

    public void setError(CharSequence txtError) {
        textInputAuto.setError(txtError);
    }

    public void setListener(final TextInputLayoutWithSearchSpinner.OnSearchSpinnerListener listener) {
        this.listener = listener;
    }

    public void setListenerLogin(final OnLoginItemSelectedListener listener) {
        this.loginListener = listener;
    }

    public void setTextInputHint(final String hintText) {
        textInputAuto.setHint(hintText);
    }

    /**
     * Both spinners are switched together, whichever one is currently shown.
     */
    public void setActive(final boolean isActive) {
        textSpinner.setEnabled(isActive);
        textSpinnerSearch.setEnabled(isActive);
    }

    /**
     * The given text is shown masked with password dots in the default text color. Only the plain
     * spinner is disabled; the searchable one keeps its state.
     */
    public void setDefaultValue(String id) {
        this.editInput.setText(id);
        this.editInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.editInput.setTextColor(ContextCompat.getColor(editInput.getContext(), R.color.text_color_default));
        this.textSpinner.setEnabled(false);
    }

    /**
     * Labels are matched case-insensitively, and every match is applied, not just the first; if
     * nothing matches, nothing changes. Only the plain spinner is moved, shifted by one past the
     * blank row for remote lists, even when the searchable spinner is the one shown.
     */
    public void setSelection(String item) {
        if (remoteItems.size() > 0) {
            int count = 0;
            for (AppConfig.ParamField.ParamValue paramValue : remoteItems) {
                if (paramValue.getLabel().equalsIgnoreCase(item)) {
                    textSpinner.setSelection(count + 1);
                    selectItem(count);
                }
                count++;
            }
        } else {
            int count = 0;
            for (final StringPair pair : items) {
                if (pair.getFirst().equalsIgnoreCase(item)) {
                    textSpinner.setSelection(count);
                    selectItem(count);
                }
                count++;
            }
        }
    }

    public boolean hasSelection() {
        // Position 0 counts as no choice in both spinners. For remote lists that is the blank row;
        // for local lists it is the first entry.
        return textSpinnerSearch.getSelectedItemPosition() > 0 ||
                textSpinner.getSelectedItemPosition() > 0;
    }

    public String getError() {
        return (textInputAuto.getError() == null) ? null : textInputAuto.getError().toString();
    }

    /**
     * Only the remote list is counted; local items give 0.
     */
    public int getSize() {
        int size = 0;
        if (remoteItems.size() > 0) {
            size = remoteItems.size();
        }
        return size;
    }

    public interface OnSearchSpinnerListener {

        /**
         * Listener called when an item of the spinner was selected.
         *
         * @param text          label selected
         * @param position      index given together with the items
         * @param positionValue value of the selected item
         */
        void onRemoteItemSelected(final String text, final int position, final int positionValue);

        void onCleared();
    }

    public interface OnLoginItemSelectedListener {
        void onLoginItemSelected(final String label, final int value, final String fields);
    }
}
