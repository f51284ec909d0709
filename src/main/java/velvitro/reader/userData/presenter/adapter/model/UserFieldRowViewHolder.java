/*
 * Drives one row of the user data form. bindField resets the inputs, records the field type and
 * its numeric code, and then picks a date field, plain text field, option spinner, country spinner
 * or searchable spinner for that type. Text watchers, focus changes and spinner callbacks then
 * send each new value to the FieldListener, keyed by the field code, while getValue and
 * hasValidationError let the form read the row back. addOptions and setSelectedPosition must run
 * before bindField, and setHint before validation, because these branch on existing options and on
 * a hint ending in "*".
 */
package velvitro.reader.userData.presenter.adapter.model;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import listeners.FieldListener;

import app.callback.BooleanListener;

import es.velvitro.cra.R;

import util.AppUtils;
import app.util2.Validators;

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

import app.datepicker.DatePickerDialog;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.response.AppConfig.ParamField.ParamValue;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

import app.user.UserField;

import static app.user.UserField.*;

import reminder.ReminderMode;

import attach.AttachFileDialog;

import androidx.core.content.ContextCompat;
/**
 * Row of the user data form; shows a text input, a spinner or a searchable spinner
 * depending on the bound field type.
 */

public class UserFieldRowViewHolder extends RecyclerView.ViewHolder implements TextWatcher, TextInputLayoutWithSpinner.OnSpinnerListener, TextInputLayoutWithSearchSpinner.OnSearchSpinnerListener {

  @BindView(R.id.editField) EditText editField;
  /**
   * This is the second input beside editField. For CONTRASENNA the two inputs must hold the same
   * text, compared ignoring case.
   */
  @BindView(R.id.editFieldValid) EditText editFieldValid;
  @BindView(R.id.spinnerEdit) EditText spinnerEditText;
  @BindView(R.id.textInputField) TextInputLayout textInputField;
  @BindView(R.id.textInputFieldValid) TextInputLayout textInputFieldValid;
  @BindView(R.id.spinner) TextInputLayoutWithSpinner spinner;
  @BindView(R.id.searchableSpinner) TextInputLayoutWithSearchSpinner searchableSpinner;

  private final FieldListener listener;
  private CountryAdapter countryAdapter;
  private UserField fieldType;
  private int fieldTypeCode;
  /**
   * The list is filled only by addOptions and never cleared in this class, so options persist when
   * the holder is bound again. bindField uses the searchable spinner only when the list is
   * non-empty.
   */
  private final List<ParamValue> options = new ArrayList<>();
  private BooleanListener callback;
  /**
   * Holds the last value chosen in either spinner. onCleared resets it to null, and getValue falls
   * back to it when editField is empty.
   */
  private String selectedValue = null;
  private File attachedFile;
  /**
   * Initial selection index for the searchable spinner. It stays 0 unless setSelectedPosition is
   * called.
   */
  private int selectedPosition = 0;

  public UserFieldRowViewHolder(View itemView, FieldListener listener) {
    super(itemView);
    this.listener = listener;
    ButterKnife.bind(this, itemView);
  }


  /**
   * Returns the row to a plain, enabled single-line text state before bindField applies
   * type-specific changes, since a recycled holder may still show a previous field's spinner, icon
   * or password toggle. textInputField is not made visible here, because each branch of bindField
   * decides that. The holder registers itself as watcher on all three text inputs.
   */
  private void setupInputs() {
    textInputFieldValid.setVisibility(View.GONE);
    spinner.setVisibility(View.GONE);
    spinnerEditText.setVisibility(View.GONE);
    searchableSpinner.setVisibility(View.GONE);
    editField.setVisibility(View.VISIBLE);
    editFieldValid.setVisibility(View.VISIBLE);
    editField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    textInputField.setPasswordVisibilityToggleEnabled(false);
    textInputFieldValid.setPasswordVisibilityToggleEnabled(false);
    editField.setEnabled(true);
    editField.setInputType(InputType.TYPE_CLASS_TEXT);
    editFieldValid.setInputType(InputType.TYPE_CLASS_TEXT);
    editField.setTransformationMethod(null);
    editFieldValid.setTransformationMethod(null);
    editField.addTextChangedListener(this);
    editFieldValid.addTextChangedListener(this);
    spinnerEditText.addTextChangedListener(this);
  }

  /**
   * The field shows the locale's short date. The listener gets year-month-day, with the zero-based
   * Calendar month shifted to one-based and no zero padding: 5 March 2001 has month 2 and is sent
   * as "2001-3-5".
   */
  private void onDatePicked(Calendar datePickerInstance) {
    editField.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(datePickerInstance.getTime()));
    listener.onFieldValueChanged(
        String.valueOf(datePickerInstance.get(Calendar.YEAR)).concat("-")
            .concat(String.valueOf(datePickerInstance.get(Calendar.MONTH) + 1).concat("-")
                .concat(String.valueOf(datePickerInstance.get(Calendar.DAY_OF_MONTH)))),
        fieldTypeCode
    );
  }

  /**
   * The searchable spinner gets the option list and the initial index, then the bound value as its
   * selection.
   */
  private void showSearchableSpinner(List<ParamValue> adapter, int selected, String searchable) {
    searchableSpinner.setListener(this);
    showSearchableSpinnerLayout();
    searchableSpinner.setRemoteItems(adapter, selected);
    searchableSpinner.setSelection(searchable);
  }

  private void showSpinner(SpinnerAdapter adapter, int selected) {
    spinner.setListener(this);
    showSpinnerLayout();
    spinner.setAdapter(adapter);
    spinner.setSelection(selected);
  }

  /**
   * Only hides the text inputs and shows the searchable spinner. The plain spinner keeps the GONE
   * state set by setupInputs.
   */
  private void showSearchableSpinnerLayout() {
    textInputField.setVisibility(View.GONE);
    textInputFieldValid.setVisibility(View.GONE);
    editField.setVisibility(View.GONE);
    editFieldValid.setVisibility(View.GONE);
    searchableSpinner.setVisibility(View.VISIBLE);
  }

  private void showSpinnerLayout() {
    textInputField.setVisibility(View.GONE);
    textInputFieldValid.setVisibility(View.GONE);
    editField.setVisibility(View.GONE);
    editFieldValid.setVisibility(View.GONE);
    spinner.setVisibility(View.VISIBLE);
  }

  /**
   * Empty text is never reported, so clearing a text field leaves the listener holding its
   * previous value.
   */
  private void notifyEditedValue() {
    if (!editField.getText().toString().isEmpty() && listener != null) {
      listener.onFieldValueChanged(editField.getText().toString(), fieldTypeCode);
    }
  }

  /**
   * For the date, country and sex fields the typed text wins, and the last spinner selection is
   * the fallback. For ATTACH_FILES the path of attachedFile is returned, or null when none is set.
   */
  public String getValue() {
    if (fieldType == FECHA_NACIMIENTO || (((fieldType == PAIS || fieldType == PAIS_ORIGEN) || (fieldType == SEXO)))) {
      return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
    } else if (fieldType == ATTACH_FILES) {
      return attachedFile == null ? null : attachedFile.getAbsolutePath();
    } else if (fieldType == IDENTIFICADOR_EXTERNO) {
      // Sent as "<type>#_#<value>"; type 7 is used when no type was selected.
      String editTextValue = editField.getText() != null ? editField.getText().toString() : "";
      // When a type is selected, the value part prefers spinnerEditText and falls back to
      // editField. For example, selection "3" with spinnerEditText "X12" gives "3#_#X12".
      if (selectedValue != null) {
        return selectedValue.concat("#_#")
            .concat(!spinnerEditText.getText().toString().isEmpty() ? spinnerEditText.getText().toString() : editTextValue);
      }
      return "7#_#".concat(editTextValue);
    } else if (fieldType == BIBLIOMETRO || fieldType == AEROPUERTO || fieldType == SANTIAGO || fieldType == MALLBARRIOINDEPENDENCIA) {
      // Throws if the selection is not numeric; the result is empty when nothing was selected, "S"
      // for any mode other than NEVER and empty otherwise.
      if (selectedValue == null || selectedValue.isEmpty()) return "";
      return ReminderMode.fromValue(Integer.parseInt(selectedValue)) != ReminderMode.NEVER ? "S" : "";
    } else {
      // Any other field returns the typed text, or the spinner selection when the text is empty,
      // which may be null.
      return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
    }
  }

  /**
   * Branches are tested in order, so the password and external-identifier rules apply whatever the
   * hint says, and the email check runs only for an email field whose hint lacks "*". For
   * CONTRASENNA the row fails when either input has an error, when either is empty, or when the
   * two differ ignoring case; "Abc" and "aBC" pass.
   */
  public boolean hasValidationError() {
    if (fieldType == CONTRASENNA) {
      return editField.getError() != null ||
              editFieldValid.getError() != null ||
              (editField.getText() != null && editField.getText().toString().isEmpty()) ||
              (editFieldValid.getText() != null && editFieldValid.getText().toString().isEmpty()) ||
              !editField.getText().toString().equalsIgnoreCase(editFieldValid.getText().toString());
    } else if (fieldType == IDENTIFICADOR_EXTERNO) {
      // When spinnerEditText is shown, the row fails on a spinner error or on empty spinner text.
      // Otherwise only an empty editField fails.
      if (spinnerEditText.getVisibility() == View.VISIBLE) {
        return spinner.getError() != null || (spinnerEditText.getText() != null && spinnerEditText.getText().toString().isEmpty());
      } else {
        return (editField.getText() != null && editField.getText().toString().isEmpty());
      }
    } else if (textInputField.getHint().toString().endsWith("*")) {
      // Required rows fail when empty: spinner rows check the stored selection, and text rows
      // check editField.
      if (searchableSpinner.getVisibility() == View.VISIBLE || spinner.getVisibility() == View.VISIBLE) {
        // A null selection or an empty string counts as an error here.
        return (selectedValue == null || selectedValue.isEmpty());
      } else {
        return (editField.getText() != null && editField.getText().toString().isEmpty());
      }
    } else if (fieldType == CORREO_ELECTRONICO) {
        // This sets or clears only the layout's error. The result still comes from editField's own
        // error, which afterTextChanged sets.
        if (!editField.getText().toString().isEmpty() && (!Validators.isValidEmail(editField.getText().toString()) || !Validators.endsWithAnySuffix(editField.getText().toString(), listener.getPresenter().getValidDomains()))) {
          textInputField.setError(textInputField.getHint());
        } else textInputField.setError(null);
    }
    return editField.getError() != null;
  }

  /**
   * Resets the selection. For a required or external-identifier row, it also puts the hint as
   * error text on whichever spinner is visible.
   */
  @Override public void onCleared() {
    selectedValue = null;
    if (textInputField.getHint().toString().endsWith("*") || fieldType == IDENTIFICADOR_EXTERNO) {
      if (spinner != null && spinner.getVisibility() == View.VISIBLE) {
        spinner.setError(textInputField.getHint());
      }
      if (searchableSpinner != null && searchableSpinner.getVisibility() == View.VISIBLE) {
        searchableSpinner.setError(textInputField.getHint());
      }
    }
  }

  @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  /**
   * editField, editFieldValid and spinnerEditText share this handler, so the text checked can come
   * from any of them. Non-empty email text is checked first for format and then against the
   * presenter's valid domains, and each failure has its own message. Non-empty text in a required
   * row clears its error.
   */
  @Override public void afterTextChanged(Editable editable) {
    if (!editable.toString().isEmpty()) {
      if (fieldType == CORREO_ELECTRONICO) {
        if (editable.toString().isEmpty() || !Validators.isValidEmail(editable.toString())) {
          textInputField.setError(textInputField.getHint());
          editField.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
        } else {
          if (!Validators.endsWithAnySuffix(editable.toString(), listener.getPresenter().getValidDomains())) {
            textInputField.setError(textInputField.getHint());
            editField.setError(itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
          } else {
            editField.setError(null);
            textInputField.setError(null);
          }
        }
      } else if (textInputField.getHint() != null && textInputField.getHint().toString().endsWith("*")) {
        if (editable.toString().isEmpty()) {
          textInputField.setError(textInputField.getHint());
        } else {
          textInputField.setError(null);
        }
      }
    } else {
      // The text has just become empty. For a password row, the end icon is shown again on the
      // first empty input, checking editField before editFieldValid.
      if (fieldType == CONTRASENNA) {
        if (editField.getText().toString().isEmpty()) {
          textInputField.setEndIconVisible(true);
        } else if (editFieldValid.getText().toString().isEmpty()) {
          textInputFieldValid.setEndIconVisible(true);
        }
      }
    }
    // Every text change reports false to the callback, while onFocusChange reports the focus
    // state.
    if (callback != null) callback.onToggle(false);
  }

  /**
   * The value is stored and sent for any position. selectOption is called only for a non-zero
   * position and receives the option index, that position and the adapter position of the next
   * row, so a selection in row 4 passes 5.
   */
  @Override public void onRemoteItemSelected(String valueSelected, int selectedPosition, int index) {
    selectedValue = valueSelected;
    searchableSpinner.setError(null);
    if (listener != null) {
      listener.onFieldValueChanged(valueSelected, fieldTypeCode);
      if (selectedPosition != 0) {
        listener.getPresenter().selectOption(index, selectedPosition, getAdapterPosition() + 1);
      }
    }
  }

  /**
   * selectedValue keeps the spinner's value. For country fields with an adapter, the listener
   * instead receives countryAdapter's code for the selected position.
   */
  @Override public void onSpinnerItemSelected(String valueSelected, int selectedPosition) {
    selectedValue = valueSelected;
    spinner.setError(null);
    if (countryAdapter != null && (fieldTypeCode == PAIS.getNumVal() || fieldTypeCode == PAIS_ORIGEN.getNumVal())) {
      valueSelected = countryAdapter.getCountryCode(selectedPosition);
    }
    if (listener != null) {
      listener.onFieldValueChanged(valueSelected, fieldTypeCode);
    }
  }

  /**
   * A null value is bound as an empty string. setupInputs runs before the switch, so every type
   * starts from the same reset state and only adds its own changes.
   */
  public void bindField(UserField fieldType, String value) {
    this.fieldType = fieldType;
    value = value == null ? "" : value;

    setupInputs();
    fieldTypeCode = fieldType.getNumVal();

    switch (fieldType) {
      case BIBLIOMETRO:
      case AEROPUERTO:
      case MALLBARRIOINDEPENDENCIA:
      case SANTIAGO:
        editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
        showSpinner(new OptionAdapter(itemView.getContext()), AppUtils.parseDigits(value));
        break;
      case SEXO:
      case SEXO_MINISTERIO_COLOMBIA:
        editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
        // The position is one more than the parsed stored value, so a stored 0 selects position 1.
        showSpinner(new ChoiceAdapter(itemView.getContext()), AppUtils.parseDigits(value) + 1);
        break;
      case FECHA_NACIMIENTO:
        editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_calendar_24), null);
        // The cursor is hidden because the date is chosen in the picker that onFocusChange opens,
        // not typed.
        editField.setCursorVisible(false);
        textInputField.setVisibility(View.VISIBLE);
        if (!value.isEmpty()) {
          editField.setText(AppUtils.formatDateString(value));
        }
        break;
      case PAIS_ORIGEN:
      case PAIS:
        editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
        countryAdapter = new CountryAdapter(itemView.getContext());
        showSpinner(countryAdapter, countryAdapter.findCountryPosition(value));
        break;
      case ATTACH_FILES:
        editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_attach_file), null);
        break;
      case ROL:
      case POBLACION:
      case POBLACION_MINISTERIO_COLOMBIA:
      case CENTRO:
      case CENTRO_MINISTERIO_COLOMBIA:
      case PROVINCIA:
      case REGION_DIBAM:
      case PROVINCIA_MINISTERIO_COLOMBIA:
      case DEPARTAMENTO:
      case CICLO_FORMATIVO:
      case CURSO:
      case GRUPO_DEL_CURSO:
        // The searchable spinner is used only if addOptions supplied values before this call.
        // Otherwise the value is shown as editable text.
        if (options != null && options.size() > 0) {
          editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
          showSearchableSpinner(options, selectedPosition, value);
        } else {
          textInputField.setVisibility(View.VISIBLE);
          editField.setText(value);
        }
        break;
      case OBSERVACIONES:
        textInputField.setVisibility(View.VISIBLE);
        // The layout height is set to MATCH_PARENT, and editField shows at most four lines.
        textInputField.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        textInputField.requestLayout();
        editField.setText(value);
        editFieldValid.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editField.setMaxLines(4);
        editField.requestLayout();
        break;
      default:
        textInputField.setVisibility(View.VISIBLE);
        editField.setText(value);
        break;
    }
  }

  /**
   * All four inputs get the same hint. A trailing "*" marks the row as required in validation, in
   * onCleared and in the text and focus handlers.
   */
  public void setHint(String hint) {
    textInputField.setHint(hint);
    textInputFieldValid.setHint(hint);
    spinner.setTextInputHint(hint);
    searchableSpinner.setTextInputHint(hint);
  }

  /**
   * Focus events fire only when focus moves, so a tap on an already focused date or attachment
   * field replays the focus-gained path to reopen its dialog.
   */
  @OnClick(R.id.editField) public void onClickEvent(View view) {
    if (fieldType == UserField.FECHA_NACIMIENTO || fieldType == ATTACH_FILES) {
      if (view.hasFocus()) onFocusChange(view, true);
    }
  }

  @OnFocusChange(R.id.editField)
  public void onFocusChange(View v, boolean hasFocus) {
    // The picker starts from the displayed date parsed in the short locale format. Empty or
    // unparseable text prints the stack trace and falls back to the current date.
    if (fieldType == UserField.FECHA_NACIMIENTO) {
      if (hasFocus) {
        Date bornDate = new Date();
        try {
          bornDate = DateFormat.getDateInstance(DateFormat.SHORT).parse(editField.getText().toString());
        } catch (ParseException e) {
          e.printStackTrace();
        }
        Calendar datePickerInstance = Calendar.getInstance();
        datePickerInstance.setTime(bornDate);
        new DatePickerDialog(datePickerInstance, this::onDatePicked).show();
      }
    } else if (fieldType == UserField.ATTACH_FILES) {
      // The attachment dialog opens on App.getCurrentActivity().
      if (hasFocus) new AttachFileDialog(App.getCurrentActivity()).show();
    } else if (fieldType == UserField.CORREO_ELECTRONICO) {
      // Email is validated only when focus is lost, and only a valid non-empty address is sent to
      // the listener.
      if (!hasFocus) {
        if (!editField.getText().toString().isEmpty() && (!Validators.isValidEmail(editField.getText().toString()) || !Validators.endsWithAnySuffix(editField.getText().toString(), listener.getPresenter().getValidDomains()))) {
          textInputField.setError(textInputField.getHint());
        } else { textInputField.setError(null); notifyEditedValue(); } } } else {
      // A required text row sets its error when focus leaves an empty field, and otherwise sends
      // its text. A non-required row sends non-empty text on every focus change, gained or lost.
      // After that, the callback receives the focus state for every field type.
      if (textInputField.getHint().toString().endsWith("*")) {
        if (!hasFocus) {
          if (editField.getText().toString().isEmpty()) {
            textInputField.setError(textInputField.getHint()); } else { textInputField.setError(null); notifyEditedValue(); } } } else { notifyEditedValue(); } } if (callback != null) callback.onToggle(hasFocus);
  }

  public void clearFocus() {
    editField.clearFocus();
  }

  /**
   * Only the searchable-spinner branch of bindField reads this, so it must be set before
   * bindField.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  /**
   * Appends to the existing list rather than replacing it.
   */
  public void addOptions(List<ParamValue> options) {
    this.options.addAll(options);
  }

  public void setCallback(BooleanListener callback) {
    this.callback = callback;
  }

}
