/*
 * Pairs a title TextView with an EditText, both filled in by ButterKnife binding, so callers can
 * set the input type, read the typed text and set new text. setValue does not write at once: it
 * posts the write through the title view, so the text changes on a later pass of the UI thread.
 */
package velvitro.reader.userData.view.widgets;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import es.velvitro.cra.R;

public class EditTextWithTitle extends LinearLayout {

    @BindView(R.id.editTextTitle)
    TextView editTextTitle;

    @BindView(R.id.editTextValue)
    EditText editTextValue;

    /**
     * The flags become the input type. Only an exact match with the password variation also
     * installs the masking transformation, so a value that combines it with other flags takes no
     * branch.
     */
    public void setTypeView(int typeView) {
        editTextValue.setInputType(typeView);
        if (typeView == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            editTextValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void setTextValue(String text) {
        editTextValue.setText(text);
    }

    /**
     * Reads the live text; an empty field gives an empty string.
     */
    public String getValue(){
        return editTextValue.getText().toString();
    }

    /**
     * text is captured by the posted Runnable, so getValue called straight after this can still
     * return the old text until the task runs.
     */
    public void setValue(final String text) {
        editTextTitle.post(new Runnable() {
            @Override
            public void run() {
                setTextValue(text);
            }
        });
    }

    protected EditTextWithTitle() {
        super(null);
    }
}
