/*
 * Builds one text field per patron key at run time and fills it from the stored patron data, read
 * as a JSON tree. On save it posts only the keys whose text was edited. The tree in stored is both
 * the source of the shown values and the baseline for finding changes, and a successful post
 * replaces it with the server's answer. When tutors are enabled, a presenter around a tutor
 * adapter handles the tutor rows, and save posts them first in a request of their own.
 */
package velvitro.reader.userData.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.patron2.PatronsResponse;
import app.reader4.BaseFragment;
import app.settings.network.PatronsConfigProvider;
import app.user.UserField;
import app.util2.AppPreferences;

import listeners.TutorActionListener;

import melsanor.TutorsFieldAdapter;

import es.velvitro.cra.R;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velvitro.reader.userData.presenter.UserDataPresenter;

/**
 * Edit-profile screen: shows the patron's stored data fields and posts the changed ones to the
 * patron's config endpoint; libraries with tutors also edit the tutor e-mails here.
 */
public class UserDataViewFragment extends BaseFragment implements TutorActionListener {

  /** Patron keys (as sent to the server) with the form field that labels them. */
  private static final Object[][] FIELDS = {
      {"name", UserField.NOMBRE}, {"email", UserField.CORREO_ELECTRONICO}, {"phone", UserField.TELEFONO},
      {"fax", UserField.FAX}, {"address", UserField.DIRECCION}, {"zipCode", UserField.CODIGO_POSTAL},
      {"city", UserField.POBLACION}, {"state", UserField.PROVINCIA}, {"country", UserField.PAIS},
      {"birthDate", UserField.FECHA_NACIMIENTO}, {"company", UserField.EMPRESA}, {"position", UserField.PUESTO},
      {"observations", UserField.OBSERVACIONES}};

  /**
   * Keyed by patron key in FIELDS order; the LinkedHashMap keeps that order when changes are
   * collected.
   */
  private final Map<String, EditText> inputs = new LinkedHashMap<>();
  private JsonObject stored;
  /**
   * Stays null when the library has no tutors, which save and getPresenter both depend on.
   */
  private UserDataPresenter presenter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_user_data, container, false);
    setTitleAndShow(getString(R.string.USER_EDIT_DATA));

    PatronsResponse patron = AppPreferences.getInstance().getPatronsResponse();
    // With nothing stored, an empty PatronsResponse is serialized instead, so stored is set to a
    // JSON object either way.
    stored = new Gson().toJsonTree(patron == null ? new PatronsResponse() : patron).getAsJsonObject();
    LinearLayout fields = view.findViewById(R.id.user_data_fields);
    for (Object[] field : FIELDS) {
      String key = (String) field[0];
      TextInputLayout layout = new TextInputLayout(inflater.getContext());
      TextInputEditText input = new TextInputEditText(layout.getContext());
      layout.addView(input);
      // The hint is looked up by the UserField's number, so the label follows UserField rather
      // than the server key.
      layout.setHint(UserField.getLabel(((UserField) field[1]).getNumVal()));
      input.setText(valueOf(key));
      fields.addView(layout);
      inputs.put(key, input);
    }
    if (AppPreferences.getInstance().getConfigurationResponse().isTutors()) {
      TutorsFieldAdapter tutors = new TutorsFieldAdapter(this);
      presenter = new UserDataPresenter(tutors);
      RecyclerView tutorList = view.findViewById(R.id.user_data_tutors);
      tutorList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
      tutorList.setAdapter(tutors);
      tutorList.setVisibility(View.VISIBLE);
    }
    view.findViewById(R.id.user_data_save).setOnClickListener(v -> save());
    return view;
  }

  @Override
  public UserDataPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onTutorsChanged() {
    // The adapter has already refreshed its rows; the list is read when saving.
  }

  private String valueOf(String key) {
    JsonElement value = stored.get(key);
    // A missing or JSON-null key shows as empty text. Any other value is read as a string, so a
    // stored number 28001 shows as "28001".
    return value == null || value.isJsonNull() ? "" : value.getAsString();
  }

  /** Sends only the fields whose text differs from the stored patron data, then the tutors. */
  private void save() {
    // Tutors are posted before the field changes and separately from them, so they are sent even
    // when no field changed.
    if (presenter != null) saveTutors();
    JsonObject changes = new JsonObject();
    for (Map.Entry<String, EditText> entry : inputs.entrySet()) {
      // Text is trimmed before the comparison, so " Ana " against a stored "Ana" counts as
      // unchanged.
      String text = entry.getValue().getText().toString().trim();
      if (!text.equals(valueOf(entry.getKey()))) changes.addProperty(entry.getKey(), text);
    }
    // When nothing was edited, no request is sent and no dialog is shown.
    if (changes.size() == 0) return;
    new PatronsConfigProvider().createPatronsConfigService()
        .postPatronsInfoJsonObject(AppPreferences.getInstance().getUserId(), changes)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleSubscriber<PatronsResponse>() {
          @Override
          public void onSuccess(PatronsResponse response) {
            // Kept in preferences, so the next opening of this screen starts from the server's
            // answer.
            AppPreferences.getInstance().setPatronsResponse(response);
            // The new baseline is the server's answer, so a second save right after sends only
            // edits made since.
            stored = new Gson().toJsonTree(response).getAsJsonObject();
            showDialog(R.string.MENU_POPUP_INFORMATION_LABEL, R.string.USER_DATA_SUCCESS_MESSAGE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss());
          }

          @Override
          public void onError(Throwable error) {
            // On failure, the stored patron data and the baseline are left as they were.
            showMessageResource(R.string.REUSABLE_KEY_GENERIC_ERROR);
          }
        });
  }

  private void saveTutors() {
    // Row edits are not tracked one by one, so the shown tutors are always sent.
    presenter.saveTutors()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(tutors -> showDialog(R.string.MENU_POPUP_INFORMATION_LABEL, R.string.USER_DATA_SUCCESS_MESSAGE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss()),
            error -> showMessageResource(R.string.REUSABLE_KEY_GENERIC_ERROR));
  }
}
