/*
 * A form field whose text box shows the label chosen in a single spinner. setAdapter takes an
 * external SpinnerAdapter and copies its entries as strings into items, which selectItem reads.
 * The spinner is enabled only when it has more than one entry. User picks arrive through the
 * listener installed in initView: position 0 clears the input, and any other position writes the
 * label and calls OnSpinnerListener. The first callback is skipped.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;

import androidx.core.content.ContextCompat;
public class TextInputLayoutWithSpinner extends ConstraintLayout {
    @BindView(R.id.text_input_auto)
    TextInputLayout textInputAuto;

    @BindView(R.id.text_input_edit_text)
    AppCompatEditText editInput;

    @BindView(R.id.text_input_edit_spinner)
    AppCompatSpinner textSpinner;

    /**
     * Set by setAdapter. While it is null, updateAdapter builds an ArrayAdapter over items
     * instead.
     */
    private SpinnerAdapter externalAdapter = null;

    private TextInputLayoutWithSpinner.OnSpinnerListener listener;

    private List<String> items = new ArrayList<>();

    /**
     * Cleared by the first onItemSelected callback and never set again, so only that first report
     * is skipped.
     */
    private boolean ignoreNextSelection = true;

    /**
     * Built only when there is no external adapter; selectItem then reads labels from it.
     */
    private ArrayAdapter<String> adapter;

    public TextInputLayoutWithSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Iniciar la vista
     *
     * @param context contexto
     */
    private void initView(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_textinputlayout_with_spinnner, this, true);
        ButterKnife.bind(this);
        textSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!ignoreNextSelection) {
                    // Position 0 is treated as no value, so picking the first entry calls
                    // onCleared instead of onSpinnerItemSelected.
                    if (position != 0) {
                        selectItem(position);
                    } else {
                        clearInput();
                    }
                }
                ignoreNextSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                clearInput();
            }
        });
        editInput.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void updateAdapter() {
        if (externalAdapter != null) {
            textSpinner.setAdapter(externalAdapter);
            // A single entry leaves the spinner disabled; two or more enable it. The same rule
            // applies in both branches.
            textSpinner.setEnabled(externalAdapter.getCount() > 1);
        } else {
            adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_row, items);
            textSpinner.setAdapter(adapter);
            textSpinner.setEnabled(adapter.getCount() > 1);
        }
    }

    private void clearInput() {
        editInput.setText("");
        if (listener != null) {
            listener.onCleared();
        }
    }

    public void selectItem(final int selectedIndex) {
        // With an empty list the text becomes empty; otherwise the index must lie inside items, or
        // get throws.
        editInput.setText((items.size() != 0 && items.get(selectedIndex) != null) ? items.get(selectedIndex) : "");
        if (listener != null) {
            // The label sent to the listener comes from the adapter in use; an external adapter's
            // item is cast to String.
            listener.onSpinnerItemSelected((externalAdapter == null) ? adapter.getItem(selectedIndex)
                    : (String) externalAdapter.getItem(selectedIndex), selectedIndex);
        }
    }

    public void setAdapter(SpinnerAdapter adapter) {
        externalAdapter = adapter;
        items = new ArrayList<>();
        // Every item is cast to String, so the external adapter must return strings. items is
        // replaced with a new list, not cleared, so selectItem sees only these labels.
        for (int i = 0; i < externalAdapter.getCount(); i++) {
            items.add((String) externalAdapter.getItem(i));
        }
        updateAdapter();
    }

    public void setDefaultValue(String id) {
        editInput.setText(id);
        // The text is masked with password dots. The spinner stays disabled until updateAdapter
        // runs again, which re-enables it when there is more than one entry.
        editInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editInput.setTextColor(ContextCompat.getColor(editInput.getContext(), R.color.text_color_default));
        textSpinner.setEnabled(false);
    }

    public void setError(CharSequence txtError) {
        textInputAuto.setError(txtError);
    }

    public void setListener(final TextInputLayoutWithSpinner.OnSpinnerListener listener) {
        this.listener = listener;
    }

    public void setTextInputHint(final String hintText) {
        textInputAuto.setHint(hintText);
        // Each "*" in the hint becomes the required-field accessibility string in the spinner's
        // description, while the visible hint keeps the asterisk.
        textSpinner.setContentDescription(hintText.replace("*",
                App.getStringResource(R.string.ACCESSIBILITY_REQUIRED_FIELD)));
    }

    public void setSelection(int position) {
        // The spinner move is posted to run after the current UI message, while selectItem updates
        // the text and calls the listener right away.
        textSpinner.post(() -> setSpinnerSelection(position));
        selectItem(position);
    }

    private void setSpinnerSelection(int position) {
        textSpinner.setSelection(position);
    }

    public String getError() {
        return (textInputAuto.getError() == null) ? null : textInputAuto.getError().toString();
    }

    public int getSize() {
        int size = 0;
        // Only an external adapter is counted, so this returns 0 until setAdapter is called.
        if (externalAdapter != null) {
            size = externalAdapter.getCount();
        }
        return size;
    }

    @OnFocusChange(R.id.text_input_edit_text)
    void onEditTextFocusChange(View v, boolean hasFocus) {
        // When the text box gains focus, focus moves to the spinner, so the value is picked rather
        // than typed.
        if (hasFocus) {//mostrar spinner
            textSpinner.requestFocus();
        }
    }

    public interface OnSpinnerListener {
        /**
         * Listener called when the spinner was selected.
         *
         * @param text          label selected
         * @param position      selected position
         */
        void onSpinnerItemSelected(final String text, final int position);

        /**
         * Listener called when is cleared.
         */
        void onCleared();
    }
}
