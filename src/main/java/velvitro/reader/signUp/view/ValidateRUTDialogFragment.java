/*
 * Collects a RUT in a dialog shared through one static instance: the caller sets the presenter and
 * library position, then shows it. When the view is created, the confirm button starts disabled
 * and a text watcher rechecks the input with Validators.isValidRut on every change. The watcher
 * enables the button and clears the error only for valid text. Confirm passes the text and library
 * position to the presenter's login, cancel calls onLoadFailed, and in both cases the field is
 * emptied and the dialog dismissed.
 */
package velvitro.reader.signUp.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import es.velvitro.cra.R;

import app.util2.Validators;

import login2.SignUpPresenter;

/**
 * Dialog that appears when signing up through a library that requires RUT validation.
 * Asks for the ID before completing the signup process.
 */
public class ValidateRUTDialogFragment extends DialogFragment {
    /**
     * Start index of the latest edit, recorded before each change so afterTextChanged can tell
     * where the text changed.
     */
    private int lastCursorPosition = 0;
    @BindView(R.id.btn_valid)
    AppCompatButton btnValid;
    @BindView(R.id.editText_rut)
    AppCompatEditText editText;
    @BindView(R.id.title)
    AppCompatTextView title;
    /**
     * Shared by every getInstance call; it is created on first use and never cleared here.
     */
    private static ValidateRUTDialogFragment instance;
    private SignUpPresenter callback;
    private int libraryPosition;
    private View rootView;
    private Unbinder unbinder;

    private void setValidButtonEnabled(boolean w) {
        btnValid.setEnabled(w);
        // The disabled state is also shown by fading the button to 38 percent opacity.
        btnValid.setAlpha(w ? 1f : 0.38f);
    }

    public static ValidateRUTDialogFragment getInstance() {
        if (instance == null) instance = new ValidateRUTDialogFragment();
        return instance;
    }

    /**
     * Must be called before each show, because onDestroyView clears the presenter and
     * onClickListener then only dismisses.
     */
    public void setValidationTarget(SignUpPresenter p, int libraryPosition) {
        callback = p;
        this.libraryPosition = libraryPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_validate_rut_view, container);
        unbinder = ButterKnife.bind(this, rootView);
        // Confirm starts disabled until the watcher sees a valid RUT.
        setValidButtonEnabled(false);
        setupTextWatcher();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Destroying the view unbinds the views and drops the presenter reference.
        rootView = null;
        // The presenter holds the sign-up screen; the next show sets it again.
        callback = null;
    }

    @OnClick({R.id.btn_valid, R.id.btn_cancel})
    public void onClickListener(View view) {
        // With no presenter set, a click only closes the dialog.
        if (callback == null) {
            dismiss();
            return;
        }
        // Only the confirm button with text present calls login; cancel, or missing text, reports
        // the load as failed.
        if (view.getId() == R.id.btn_valid && editText.getText() != null) {
            callback.login(editText.getText().toString(), libraryPosition);
        } else {
            callback.onLoadFailed();
        }
        // Emptied so the shared instance starts blank the next time it is shown.
        editText.setText("");
        dismiss();
    }

    /**
     * Checks in real time if the text written is a valid ID. If the text resembles a valid ID,
     * enable the button to try to register.
     */
    private void setupTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { lastCursorPosition = start; }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Adds the dash when an eighth character is typed at index 7: "1234567" plus "8"
                // gives start 7 and length 8, so the text becomes "12345678-". The append
                // re-enters the watcher with start 8 and length 9, so no second dash is added, and
                // deleting that dash (start 8, length 8) does not restore it.
                if (editable.length() == 8 && lastCursorPosition == 7) {
                    editable.append("-");
                }

                // Validity is checked after any dash is added, so the button state matches the
                // final text.
                if (Validators.isValidRut(editable.toString())) {
                    setValidButtonEnabled(true);
                    editText.setError(null);
                } else {
                    setValidButtonEnabled(false);
                    editText.setError(getString(R.string.LOGIN_RUT_FORMAT));
                }
            }
        });
    }
}
