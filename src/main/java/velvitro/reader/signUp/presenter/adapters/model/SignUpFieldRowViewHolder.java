/*
 * Binds one sign-up form row to a UserField, and bindField chooses which widgets show: a text
 * input, a password pair, a plain spinner, a searchable spinner, or a spinner with an identifier
 * input. The holder watches text on all three inputs and takes the spinner callbacks, validating
 * input as it changes or loses focus and keeping the chosen spinner name in selectedValue.
 * getFieldValue and hasValidationError read that state back, each by field type. Postal codes are
 * checked asynchronously through the presenter, which fills address rows in its store and sets
 * postalCodeVerified. setOptions and setSelectedIndex must come before bindField, and setTextValue
 * and setRequiredLabel after it, because bindField reads the options and clears selectedValue and
 * spinnerAdapter.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.cra.R;

import app.user.UserField;

import app.util2.Validators;
import util.AppUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.signup.adapters.ChoiceAdapter;
import app.signup.adapters.CountryAdapter;
import app.signup.adapters.OptionAdapter;
import app.signup.adapters.IdentificationTypeAdapter;

import app.datepicker.DatePickerDialog;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

import rx.SingleSubscriber;

import signup.adapter.SignUpFieldsAdapter;

import app.model5.AddressInfo;
import login2.SignUpPresenter;

import reminder.ReminderMode;
import validation.IdFormatter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import attach.AttachFileDialog;
import app.callback.BooleanListener;

/**
 * Acts as the text watcher for editField, editFieldValid and spinnerEditText, and as the listener
 * of both spinner widgets, so each callback has to branch on fieldType rather than on its source
 * view.
 */
public class SignUpFieldRowViewHolder extends RecyclerView.ViewHolder implements TextWatcher, TextInputLayoutWithSpinner.OnSpinnerListener, TextInputLayoutWithSearchSpinner.OnSearchSpinnerListener {

    @BindView(R.id.edit_input)
    EditText editField;
    @BindView(R.id.edit_input_valid)
    EditText editFieldValid;

    @BindView(R.id.text_input)
    TextInputLayout textInputField;
    @BindView(R.id.text_input_valid)
    TextInputLayout textInputFieldValid;

    @BindView(R.id.text_input_spinner)
    TextInputLayoutWithSpinner spinner;
    /**
     * Set only by bindField for an identifier field with more than one type; setRequiredLabel then
     * sends its label to this adapter instead of to the hint.
     */
    private IdentificationTypeAdapter spinnerAdapter;

    @BindView(R.id.edit_text_input_spinner)
    EditText spinnerEditText;

    @BindView(R.id.searchSpinner)
    TextInputLayoutWithSearchSpinner searchableSpinner;

    /**
     * Read from a boolean resource. When true, postal codes are verified remotely and the address
     * and option-list fields are disabled, so they are filled from the lookup.
     */
    @BindBool(R.bool.validateFieldSignUp)
    boolean validateFieldSignUp;

    /**
     * Receives false after each text change or remote selection, and the focus state on each focus
     * change. All calls are skipped while it is null.
     */
    private BooleanListener changeListener;
    /**
     * Set by the postal-code lookup callbacks and by afterTextChanged, and read by
     * hasValidationError, so a postal code counts as valid only after a lookup succeeds.
     */
    boolean postalCodeVerified = false;
    /**
     * Holds a copy of the caller's options. setOptions replaces the contents and never swaps the
     * list, so bindField reads whatever was last supplied.
     */
    private final List<AppConfig.ParamField.ParamValue> options = new ArrayList<>();
    private File attachedFile;
    /**
     * Holds the name chosen in a spinner, a value from the server, or the single identifier type.
     * It is cleared on every bind and in onCleared, and getFieldValue falls back to it when the
     * text input is empty.
     */
    private String selectedValue = null;
    private UserField fieldType;

    private final SignUpPresenter signUpController;
    /**
     * Passed to the searchable spinner as its initial selection. It has effect only if set before
     * bindField.
     */
    private int selectedIndex = 0;

    /**
     * Binds the annotated views and registers this holder on both spinners. Text watchers are
     * added later, in resetInputFields, on each bind.
     */
    public SignUpFieldRowViewHolder(View itemView, SignUpPresenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.signUpController = presenter;

        spinner.setListener(this);
        searchableSpinner.setListener(this);
    }

    /**
     * Enables the store before the lookup. Every outcome then passes through showAddressInfo,
     * which disables it again, so the two calls always pair up.
     */
    private void validatePostalCode(String s) {
        signUpController.getSignUpStore().notifyEnabled(true);
        signUpController.fetchAccount(s, new SingleSubscriber<AddressInfo>() {
            private void showPostalCodeError() {
                editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                textInputField.setError(textInputField.getHint());
            }

            private void showPostalCodeErrorAfterLoad() {
                editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                textInputField.setError(textInputField.getHint());
            }

            // A failed request clears the address rows, marks the code unverified, shows the field
            // error on the UI thread, and reports a generic error through the presenter.
            @Override
            public void onError(Throwable throwable) {
                showAddressInfo(new AddressInfo());
                postalCodeVerified = false;
                App.getCurrentActivity().runOnUiThread(this::showPostalCodeError);
                if (signUpController != null) {
                    signUpController.showGenericError();
                }
            }

            @Override
            public void onSuccess(AddressInfo addressInfo) {
                String result;
                if (addressInfo == null || addressInfo.getError() == null) {
                    result = "true";
                } else {
                    result = addressInfo.getError();
                }

                // Only a non-empty text that does not contain "false" leads to the error branch.
                // Any other text verifies the code.
                if (!result.isEmpty() && !result.contains("false")) {
                    // Passing an empty AddressInfo clears the address rows that an earlier
                    // successful lookup may have filled.
                    postalCodeVerified = false;
                    showAddressInfo(new AddressInfo());
                    App.getCurrentActivity().runOnUiThread(this::showPostalCodeErrorAfterLoad);
                } else {
                    // On success the returned address fills the dependent rows, and the keyboard
                    // is hidden.
                    postalCodeVerified = true;
                    AppUtils.hideKeyboard();
                    showAddressInfo(addressInfo);
                }
            }
        });
    }

    /**
     * Holders are reused, so every visibility, input type and masking set by a previous bindField
     * is restored here before the switch applies the new type.
     */
    private void resetInputFields() {
        textInputField.setVisibility(View.VISIBLE);
        editField.setVisibility(View.VISIBLE);
        editFieldValid.setVisibility(View.VISIBLE);
        textInputFieldValid.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinnerEditText.setVisibility(View.GONE);
        searchableSpinner.setVisibility(View.GONE);

        editField.setEnabled(true);
        editField.setInputType(InputType.TYPE_CLASS_TEXT);
        editFieldValid.setInputType(InputType.TYPE_CLASS_TEXT);
        editField.setTransformationMethod(null);
        editFieldValid.setTransformationMethod(null);
        // Any earlier registration is removed first, so a reused holder carries this watcher only
        // once on each field.
        editField.removeTextChangedListener(this);
        editFieldValid.removeTextChangedListener(this);
        spinnerEditText.removeTextChangedListener(this);
        editField.addTextChangedListener(this);
        editFieldValid.addTextChangedListener(this);
        spinnerEditText.addTextChangedListener(this);
    }

    /**
     * Writes the date in the locale's short format. showDatePicker parses that same format back,
     * so the two must stay in step.
     */
    private void setDateText(Calendar c) {
        editField.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(c.getTime()));
    }

    /**
     * Copies the lookup result into other rows of the store, addressed by the fixed positions
     * shown. An empty AddressInfo blanks them.
     */
    private void fillAddressFields(AddressInfo addressInfo) {
        SignUpFieldsAdapter adapter = signUpController.getSignUpStore();
        adapter.setFieldText(22, addressInfo.getDirection());
        adapter.setFieldText(24, addressInfo.getPopulation());
        adapter.setFieldText(25, addressInfo.getProvince());
        adapter.setFieldText(20, addressInfo.getTypeOfAddress());
    }

    /**
     * Disables every input and masks the text with password dots. The default is applied to the
     * plain spinner when it holds items, and otherwise to the searchable spinner.
     */
    private void lockFieldWithDefault(String defaultValue) {
        editField.setEnabled(false);
        editField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        spinner.setEnabled(false);
        spinnerEditText.setEnabled(false);
        searchableSpinner.setEnabled(false);

        if (spinner.getSize() > 0) {
            spinner.setDefaultValue(defaultValue);
        } else if (searchableSpinner.getSize() > 0) {
            searchableSpinner.setDefaultValue(defaultValue);
        }
    }

    /**
     * Hides the text inputs before loading the remote items at the given preselected index.
     */
    private void showSearchableOptions(List<AppConfig.ParamField.ParamValue> options, int selectedIndex) {
        showSearchableSpinnerOnly();
        searchableSpinner.setRemoteItems(options, selectedIndex);
    }

    private void showSpinnerOptions(SpinnerAdapter adapter) {
        showSpinnerOnly();
        spinner.setAdapter(adapter);
    }

    /**
     * Starts from the text already in the field. When it can't be parsed, for example when it is
     * empty, the ParseException leaves the date at now, so the picker opens on today.
     */
    private void showDatePicker() {
        Date date = new Date();
        try {
            date = DateFormat.getDateInstance(DateFormat.SHORT).parse(editField.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // The chosen date is written back through setDateText, which fires afterTextChanged like
        // any typed edit.
        DatePickerDialog picker = new DatePickerDialog(c, calendar -> setDateText(calendar));
        picker.show();
    }

    private void showSearchableSpinnerOnly() {
        textInputField.setVisibility(View.GONE);
        textInputFieldValid.setVisibility(View.GONE);
        editField.setVisibility(View.GONE);
        editFieldValid.setVisibility(View.GONE);
        searchableSpinner.setVisibility(View.VISIBLE);
    }

    private void showSpinnerOnly() {
        textInputField.setVisibility(View.GONE);
        textInputFieldValid.setVisibility(View.GONE);
        editField.setVisibility(View.GONE);
        editFieldValid.setVisibility(View.GONE);
        spinner.setVisibility(View.VISIBLE);
    }

    /**
     * The fill is posted to the UI thread because lookup callbacks may arrive on another thread.
     * The store is disabled straight away, without waiting for the fill.
     */
    private void showAddressInfo(AddressInfo info) {
        App.getCurrentActivity().runOnUiThread(() -> fillAddressFields(info));
        signUpController.getSignUpStore().notifyEnabled(false);
    }

    /**
     * Runs when the spinner selection is cleared. It drops the value, and a required row (hint
     * ending in "*") or an identifier row flags whichever spinner is visible.
     */
    @Override
    public void onCleared() {
        selectedValue = null;
        if (textInputField.getHint().toString().endsWith("*") || fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            if (this.spinner != null && spinner.getVisibility() == View.VISIBLE) {
                spinner.setError(textInputField.getHint());
            }
            if (this.searchableSpinner != null && searchableSpinner.getVisibility() == View.VISIBLE) {
                searchableSpinner.setError(textInputField.getHint());
            }
        }
    }

    /**
     * For the four reminder fields this gives the mode's text, or an empty string for NEVER. Every
     * other type gives the UserField key, and a row that has not been bound gives an empty string.
     */
    public String getDisplayValue() {
        if (fieldType == UserField.BIBLIOMETRO || fieldType == UserField.AEROPUERTO
                || fieldType == UserField.SANTIAGO || fieldType == UserField.MALLBARRIOINDEPENDENCIA) {
            return ReminderMode.fromValue(AppUtils.parseIntSafe(selectedValue)) != ReminderMode.NEVER
                    ? ReminderMode.fromValue(AppUtils.parseIntSafe(selectedValue)).toString()
                    : "";
        }
        return fieldType != null ? fieldType.getKey() : "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * s may come from any of the three watched inputs, so the password branch reads both password
     * fields directly. Empty text skips all validation, but the change listener is still told.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty()) {
            if (fieldType == UserField.CONTRASENNA) {
                if (Validators.isStrongPassword(editField.getText().toString())) {
                    editField.setError(null);
                    textInputField.setError(null);
                    textInputField.setEndIconTintList(AppCompatResources.getColorStateList(App.getCurrentActivity(), R.color.color_06));
                } else {
                    textInputField.setError(textInputField.getHint());
                    textInputField.setEndIconTintList(AppCompatResources.getColorStateList(App.getCurrentActivity(), R.color.color_101));
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT), null);
                }
                // The confirmation field is compared ignoring case. A mismatch is reported only
                // once the confirmation has text, so typing the first field alone doesn't flag the
                // second.
                if (editField.getText().toString().equalsIgnoreCase(editFieldValid.getText().toString())) {
                    textInputFieldValid.setError(null);
                    editFieldValid.setError(null);
                    textInputFieldValid.setEndIconTintList(AppCompatResources.getColorStateList(App.getCurrentActivity(), R.color.color_06));
                } else {
                    if (!editFieldValid.getText().toString().isEmpty()) {
                        editFieldValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH), null);
                        textInputFieldValid.setError(textInputFieldValid.getHint());
                        textInputFieldValid.setEndIconTintList(AppCompatResources.getColorStateList(App.getCurrentActivity(), R.color.color_101));
                    }
                }
            } else if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
                // The identifier is checked against the format for the chosen type, parsed from
                // selectedValue. Changing the type in the spinner therefore changes which texts
                // pass.
                if (!s.toString().isEmpty() && Validators.validate(s.toString(), IdFormatter.fromValue(AppUtils.parseIntSafe(selectedValue)))) {
                    editField.setError(null);
                    textInputField.setError(null);
                } else {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                }
            } else if (fieldType == UserField.CORREO_ELECTRONICO) {
                // Email is checked in two stages: format first, then the domain suffix against the
                // store's valid domains. Each stage has its own message.
                if (s.toString().isEmpty() || !Validators.isValidEmail(s.toString())) {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                } else if (!Validators.endsWithAnySuffix(s.toString(), signUpController.getSignUpStore().getValidDomains())) {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
                } else {
                    editField.setError(null);
                    textInputField.setError(null);
                }
            } else if (fieldType == UserField.CODIGO_POSTAL && validateFieldSignUp) {
                // Once a code has been verified, any edit that leaves eight characters drops the
                // verification and clears the address rows instead of querying again.
                if (postalCodeVerified && s.toString().length() == 8) {
                    postalCodeVerified = false;
                    showAddressInfo(new AddressInfo());
                } else if (Validators.isInvalidPostalCode(s.toString())) {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                } else {
                    textInputField.setError(null);
                    // Only text that passes the local check triggers a remote lookup. Each such
                    // keystroke starts its own request.
                    validatePostalCode(s.toString());
                }
            } else {
                // Any other type is checked only for being required, shown by a hint ending in
                // "*", which setRequiredLabel adds.
                if (textInputField.getHint() != null && textInputField.getHint().toString().endsWith("*")) {
                    if (s.toString().isEmpty()) {
                        textInputField.setError(textInputField.getHint());
                    } else {
                        textInputField.setError(null);
                    }
                }
            }
        }
        if (changeListener != null) {
            changeListener.onToggle(false);
        }
    }

    /**
     * Returns the value to submit for this row, by field type. Where text may be empty, the value
     * falls back to selectedValue, so a server value set through setTextValue is still sent.
     */
    public String getFieldValue() {
        if (fieldType == UserField.CONTRASENNA) {
            return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
        } else if (fieldType == UserField.FECHA_NACIMIENTO) {
            // The displayed short-format date is converted by AppUtils into the day-month-year
            // form used for submission.
            return AppUtils.formatDateDdMmYyyy(editField.getText().toString());
        } else if (fieldType == UserField.ATTACH_FILES) {
            return attachedFile == null ? null : attachedFile.getAbsolutePath();
        } else if (fieldType == UserField.PAIS || fieldType == UserField.PAIS_ORIGEN || fieldType == UserField.SEXO) {
            return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
        } else if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            String id = "";

            if (editField.getText() != null) {
                id = editField.getText().toString();
            }

            // Value is sent as "<type>#_#<identifier>"
            if (selectedValue != null) {
                return selectedValue.concat("#_#")
                        .concat(!spinnerEditText.getText().toString().isEmpty()
                                ? spinnerEditText.getText().toString()
                                : id
                        );
            } else {
                // With no type at all, the fixed prefix "7" is used. Text "X1" gives "7#_#X1".
                return "7#_#".concat(id);
            }
        } else {
            if (fieldType == UserField.BIBLIOMETRO || fieldType == UserField.AEROPUERTO
                    || fieldType == UserField.SANTIAGO || fieldType == UserField.MALLBARRIOINDEPENDENCIA) {
                // These fields submit "S" for any mode other than NEVER and an empty string
                // otherwise; the mode is parsed as in getDisplayValue, so no choice (-1) is NEVER.
                return ReminderMode.fromValue(AppUtils.parseIntSafe(selectedValue)) != ReminderMode.NEVER
                        ? "S"
                        : "";
            } else {
                return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
            }
        }
    }

    /**
     * Sets the selection and clears the spinner error. A non-zero id also tells the store, passing
     * the position one past this row's own.
     */
    @Override
    public void onRemoteItemSelected(String name, int id, int index) {
        selectedValue = name;
        searchableSpinner.setError(null);
        if (id != 0) {
            signUpController.getSignUpStore().onOptionSelected(index, id, getBindingAdapterPosition() + 1);
        }
        if (changeListener != null) {
            changeListener.onToggle(false);
        }
    }

    /**
     * True when the row should block submission. The checks mirror those in afterTextChanged, but
     * they are run on the current text so that untouched rows are caught too.
     */
    public boolean hasValidationError() {
        if (fieldType == UserField.CONTRASENNA) {
            // The password fails when either field shows an error, either is empty, or the two
            // differ ignoring case.
            return editField.getError() != null
                    || editFieldValid.getError() != null
                    || (editField.getText() != null && editField.getText().toString().isEmpty())
                    || (editFieldValid.getText() != null && editFieldValid.getText().toString().isEmpty())
                    || !editField.getText().toString().equalsIgnoreCase(editFieldValid.getText().toString());
        } else if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            // When the type spinner is shown, the identifier is read from spinnerEditText.
            // Otherwise it is read from editField, and both are validated against the selected
            // type's format.
            if (spinnerEditText.getVisibility() == View.VISIBLE) {
                return spinner.getError() != null || spinnerEditText.getError() != null
                        || (spinnerEditText.getText() != null && spinnerEditText.getText().toString().isEmpty())
                        || !Validators.validate(spinnerEditText.getText().toString(), IdFormatter.fromValue(AppUtils.parseIntSafe(selectedValue)));
            } else {
                String province = "";
                if (editField.getText() != null) {
                    province = editField.getText().toString();
                }
                return province.isEmpty() || !Validators.validate(province, IdFormatter.fromValue(AppUtils.parseIntSafe(selectedValue)));
            }
        } else if (fieldType == UserField.CORREO_ELECTRONICO) {
            return editField.getText().toString().isEmpty()
                    || !Validators.isValidEmail(editField.getText().toString())
                    || !Validators.endsWithAnySuffix(editField.getText().toString(), signUpController.getSignUpStore().getValidDomains());
        } else if (fieldType == UserField.CODIGO_POSTAL && validateFieldSignUp) {
            // The postal code must both pass the local check and have been verified by a lookup.
            return !postalCodeVerified || Validators.isInvalidPostalCode(editField.getText().toString());
        } else {
            // A required row shown as a spinner needs a non-empty selection, and a required text
            // row needs text. An optional row, and the types above that do not return, fall
            // through to the editField error check.
            if (textInputField.getHint().toString().endsWith("*")) {
                if (searchableSpinner.getVisibility() == View.VISIBLE || spinner.getVisibility() == View.VISIBLE) {
                    return selectedValue == null || selectedValue.isEmpty();
                } else {
                    return editField.getText() != null && editField.getText().toString().isEmpty();
                }
            }
        }
        return editField.getError() != null;
    }

    /**
     * For the identifier field, changing the type clears any typed identifier. Input is enabled
     * only for a non-zero id, so the placeholder entry keeps it locked.
     */
    @Override
    public void onSpinnerItemSelected(String name, int id) {
        if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            spinnerEditText.getText().clear();
            spinnerEditText.setEnabled(id != 0);
        }
        selectedValue = name;
        spinner.setError(null);
    }

    /**
     * selectedFile must not be null. Its name is shown in editField, which fires afterTextChanged,
     * while getFieldValue submits the absolute path.
     */
    public void setAttachedFile(File selectedFile) {
        attachedFile = selectedFile;
        setDisplayedFileName(selectedFile.getName());
    }

    /**
     * Both the field and the confirmation field get the label followed by the required-field text.
     */
    public void setAccessibilityLabel(String s) {
        AppUtils.setAccessibilityLabel(editField, s + " " + App.getStringResource(R.string.ACCESSIBILITY_REQUIRED_FIELD));
        AppUtils.setAccessibilityLabel(editFieldValid, s + " " + App.getStringResource(R.string.ACCESSIBILITY_REQUIRED_FIELD));
    }

    /**
     * Resets the row and then configures it for the given type. selectedValue and spinnerAdapter
     * are cleared first, so values set before this call are lost.
     */
    public void bindField(UserField type, String externalData) {
        fieldType = type;
        selectedValue = null;
        spinnerAdapter = null;
        resetInputFields();

        switch (type) {
            case SEXO_MINISTERIO_COLOMBIA:
            case SEXO:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                        null
                );
                showSpinnerOptions(new ChoiceAdapter(itemView.getContext()));
                break;
            case FECHA_NACIMIENTO:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_calendar_24),
                        null
                );
                // The birth date is typed only through the picker, so the cursor is hidden.
                // Accessibility focus moves to the layout, which carries a label that includes the
                // selector hint.
                editField.setCursorVisible(false);
                textInputField.setVisibility(View.VISIBLE);
                editField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                textInputField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                AppUtils.setAccessibilityLabel(textInputField,
                        App.getStringResource(R.string.SIGNUP_BIRTHDATE) + " " + App.getStringResource(R.string.ACCESSIBILITY_EXPAND_SELECTOR));
                break;
            case TIPO_DIRECCION:
            case DIRECCION:
                if (validateFieldSignUp) {
                    editField.setEnabled(false);
                }
                textInputField.setVisibility(View.VISIBLE);
                break;
            case CODIGO_POSTAL:
                textInputField.setVisibility(View.VISIBLE);
                if (App.getBooleanResource(R.bool.moveCPinRegister)) {
                    AppUtils.setAccessibilityLabel(editField,
                            editField.getContext().getString(R.string.ACCESIBILITY_SIGNUP_FIELDEXECUTER));
                }
                textInputField.setVisibility(View.VISIBLE);
                break;
            case CENTRO:
            case ROL:
            case POBLACION_MINISTERIO_COLOMBIA:
            case CENTRO_MINISTERIO_COLOMBIA:
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case REGION_DIBAM:
            case ESCOLARIDAD_DIBAM:
            case LABORAL_DIBAM:
            case NACIONALIDAD_DIBAM:
            case INSTITUCION_DIBAM:
            case POBLACION:
            case PROVINCIA:
            case DEPARTAMENTO:
            case CICLO_FORMATIVO:
            case CURSO:
            case GRUPO_DEL_CURSO:
            case AFILIADO:
            case CATEGORIA:
                // Option-list types show a searchable spinner only when setOptions supplied
                // values; with none, they fall back to a plain text input.
                if (options != null && options.size() > 0) {
                    editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                            null
                    );
                    showSearchableOptions(options, selectedIndex);
                } else {
                    textInputField.setVisibility(View.VISIBLE);
                }

                if (validateFieldSignUp) {
                    editField.setEnabled(false);
                }
                break;
            case PAIS_ORIGEN:
            case PAIS:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                        null
                );
                showSpinnerOptions(new CountryAdapter(itemView.getContext()));
                break;
            case CONTRASENNA:
                textInputField.setVisibility(View.VISIBLE);
                textInputFieldValid.setVisibility(View.VISIBLE);
                textInputField.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                textInputField.setEndIconTintList(AppCompatResources.getColorStateList(App.getCurrentActivity(), R.color.color_06));
                textInputFieldValid.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                textInputFieldValid.setEndIconTintList(AppCompatResources.getColorStateList(App.getCurrentActivity(), R.color.color_06));
                // Both fields are masked, and each gets a visibility toggle icon. The confirmation
                // hint has " *" appended so it reads as required.
                editField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editFieldValid.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editFieldValid.setTransformationMethod(PasswordTransformationMethod.getInstance());
                textInputFieldValid.setHint(
                        App.getStringResource(R.string.SIGNUP_PASS_VERIFICATION)
                                .concat(" *"));
                break;
            case ATTACH_FILES:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_attach_file),
                        null
                );
                break;
            case BIBLIOMETRO:
            case SANTIAGO:
            case AEROPUERTO:
            case MALLBARRIOINDEPENDENCIA:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                        null
                );
                showSpinnerOptions(new OptionAdapter(itemView.getContext()));
                break;
            case IDENTIFICADOR_EXTERNO:
                // externalData lists identifier types separated by ";". Two or more, such as
                // "1;2", give a type spinner. Exactly one, such as "3", becomes selectedValue, and
                // a plain text input is shown.
                String[] idType = externalData.split(";");
                spinnerAdapter = idType.length > 1 ? new IdentificationTypeAdapter(itemView.getContext(), externalData.split(";")) : null;
                if (spinnerAdapter == null) {
                    if (idType.length == 1) {
                        selectedValue = idType[0];
                    }
                    textInputField.setVisibility(View.VISIBLE);
                } else {
                    showSpinnerOptions(spinnerAdapter);
                    editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24),
                            null
                    );
                    // The identifier input stays disabled until a type is picked;
                    // onSpinnerItemSelected enables it.
                    spinnerEditText.setVisibility(View.VISIBLE);
                    spinnerEditText.setEnabled(false);
                }
                break;
            default:
                textInputField.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The contents are copied, so later changes to the caller's list do not reach this row.
     */
    public void setOptions(List<AppConfig.ParamField.ParamValue> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    /**
     * Empty or null labels are ignored. With a type spinner the label goes to the adapter;
     * otherwise the hint gets " *", which marks the row as required for the validation checks.
     */
    public void setRequiredLabel(String value) {
        if (value != null && !value.isEmpty()) {
            if (spinnerAdapter != null) {
                spinnerAdapter.setOtherText(value);
            } else {
                setFieldLabel(value.concat(" *"));
                setAccessibilityLabel(value);
            }
        }
    }

    /**
     * Taps open the date picker or the attach dialog for those types only. Other types ignore
     * clicks.
     */
    @OnClick({R.id.text_input, R.id.text_input_valid, R.id.edit_input, R.id.edit_input_valid})
    public void onClickEvent(View view) {
        if (fieldType == UserField.FECHA_NACIMIENTO) {
            showDatePicker();
        } else if (fieldType == UserField.ATTACH_FILES) {
            new AttachFileDialog(App.getCurrentActivity()).show();
        }
    }

    /**
     * Date and attachment rows open their dialogs on gaining focus. Other types validate on losing
     * focus, and every change is passed to the change listener.
     */
    @OnFocusChange({R.id.text_input, R.id.text_input_valid, R.id.edit_input, R.id.edit_input_valid, R.id.edit_text_input_spinner})
    public void onFocusChange(View view, boolean hasFocus) {
        if (fieldType == UserField.FECHA_NACIMIENTO) {
            if (hasFocus) {
                showDatePicker();
            }
        } else if (fieldType == UserField.ATTACH_FILES) {
            if (hasFocus) {
                new AttachFileDialog(App.getCurrentActivity()).show();
            }
        } else if (fieldType == UserField.CONTRASENNA) {
            if (!hasFocus) {
                switch (view.getId()) {
                    case R.id.edit_input:
                        if (Validators.isStrongPassword(editField.getText().toString())) {
                            textInputField.setError(null);
                        } else {
                            textInputField.setError(itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
                        }
                        break;
                    case R.id.edit_input_valid:
                        // The confirmation passes on blur only if the main password is strong and
                        // both match ignoring case.
                        if (Validators.isStrongPassword(editField.getText().toString()) &&
                                editField.getText().toString().equalsIgnoreCase(editFieldValid.getText().toString())) {
                            textInputFieldValid.setError(null);
                        } else {
                            textInputFieldValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
                        }
                }
            }
        } else if (fieldType == UserField.IDENTIFICADOR_EXTERNO) {
            if (!hasFocus) {
                if (!spinnerEditText.getText().toString().isEmpty() && Validators.validate(spinnerEditText.getText().toString(), IdFormatter.fromValue(AppUtils.parseIntSafe(selectedValue)))) {
                    spinnerEditText.setError(null);
                } else {
                    spinnerEditText.setError(textInputField.getHint());
                }
            }
        } else if (fieldType == UserField.CORREO_ELECTRONICO) {
            if (!hasFocus) {
                // On blur an empty email is not flagged; only non-empty text with a bad format or
                // domain is.
                if (!editField.getText().toString().isEmpty() && (!Validators.isValidEmail(editField.getText().toString())
                        || !Validators.endsWithAnySuffix(editField.getText().toString(), signUpController.getSignUpStore().getValidDomains()))) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        } else if (textInputField.getHint().toString().endsWith("*")) {
            if (!hasFocus) {
                if (editField.getText().toString().isEmpty()) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        }
        if (changeListener != null) {
            changeListener.onToggle(hasFocus);
        }
    }

    /**
     * Sets both text inputs. Only server values are stored in selectedValue, so they survive as
     * the submitted value if the text is cleared. Call after bindField, which resets
     * selectedValue.
     */
    public void setTextValue(String value, boolean isFromServer) {
        editField.setText(value);
        spinnerEditText.setText(value);
        if (isFromServer) {
            selectedValue = value;
        }

        // When the registerSpecial resource is set, every row given a value is locked with that
        // value as its default.
        if (App.getBooleanResource(R.bool.registerSpecial)) {
            lockFieldWithDefault(value);
        }
    }

    /**
     * Applies the label to every input variant, so it is correct whichever widget bindField shows.
     */
    public void setFieldLabel(String label) {
        textInputField.setHint(label);
        textInputFieldValid.setHint(label);
        spinner.setTextInputHint(label);
        searchableSpinner.setTextInputHint(label);
    }

    private void setDisplayedFileName(String name) {
        editField.setText(name);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Forwards the active state to the searchable spinner only.
     */
    public void setSpinnerActive(boolean active) {
        searchableSpinner.setActive(active);
    }
}
