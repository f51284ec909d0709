/*
 * Turns a login type and a list of field names into the labels the login form shows. Field names
 * are upper-cased and matched against a table of string resources, and names with no resource are
 * shown as given. Secret fields are left out of the display list, and the last field supplies the
 * single label. A field name can also carry an external URL, which getExternalUrl cuts out.
 */
package velvitro.reader.logIn.model.models;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.base.view.App;

/**
 * Campos de usuario/contraseña para realizar el login
 */
public class LoginFields {

  public final String type;

  public final String value;

  private final String[] fieldNames;

  /**
   * Built lazily by getLabelResources on first use and reused after that.
   */
  private HashMap<String, Integer> labelResources;

  public LoginFields(String type, String value) {
    this.type = type;
    this.value = value;
    // The two-argument form always uses the fixed pair "id" and "password".
    this.fieldNames = new String[] {"id", "password"};
  }

  private HashMap<String, Integer> getLabelResources() {
    // Filled only once. The map holds resource ids, and App.getStringResource turns them into text
    // at lookup time.
    if (labelResources == null) {
      labelResources = new HashMap<>();
      labelResources.put("PIN", R.string.LOGIN_PIN);
      labelResources.put("EMAIL", R.string.LOGIN_EMAIL);
      labelResources.put("BARCODE", R.string.LOGIN_BARCODE);
      labelResources.put("USER_ID", R.string.LOGIN_USER_ID);
      labelResources.put("FULL_NAME", R.string.LOGIN_FULL_NAME);
      labelResources.put("PARTNER_NUMBER", R.string.LOGIN_PARTNER_NUMBER);
      labelResources.put("CARD_NUMBER", R.string.LOGIN_CARD_NUMBER);
      labelResources.put("LAST_NAME", R.string.LOGIN_LAST_NAME);
      labelResources.put("USER", R.string.LOGIN_USER);
      labelResources.put("USER_OR_BARCODE", R.string.LOGIN_USER_OR_BARCODE);
      labelResources.put("LAST_4_DIGITS_PHONE", R.string.LOGIN_LAST_4_DIGITS_PHONE);
      labelResources.put("DNI", R.string.LOGIN_DNI);
      labelResources.put("NIF", R.string.LOGIN_NIF);
      labelResources.put("NIE", R.string.LOGIN_NIE);
      labelResources.put("PASAPORTE", R.string.LOGIN_PASAPORTE);
      labelResources.put("TARJETA_RESIDENCIA", R.string.LOGIN_TARJETA_RESIDENCIA);
      labelResources.put("MATRICULA", R.string.LOGIN_MATRICULA);
      labelResources.put("ASOCIADO", R.string.LOGIN_ASOCIADO);
      labelResources.put("IBERIA", R.string.LOGIN_IBERIA);
      labelResources.put("SIN", R.string.LOGIN_SIN);
      labelResources.put("PASSWORD", R.string.LOGIN_PASSWORD);
      labelResources.put("AZTECA_SIGNATURE", R.string.LOGIN_AZTECA_SIGNATURE);
      labelResources.put("AZTECA", R.string.LOGIN_AZTECA);
      labelResources.put("IDENTITY_CARD", R.string.LOGIN_IDENTITY_CARD);
      labelResources.put("CITIZENSHIP_CARD", R.string.LOGIN_CITIZENSHIP);
      labelResources.put("LAST", R.string.LOGIN_LAST);
    }

    return labelResources;
  }

  public LoginFields(String type, String value, String[] fieldNames) {
    this.type = type;
    this.value = value;
    this.fieldNames = fieldNames;
  }

  public boolean hasExtraFields() {
    // Only more than two names counts as extra, so the default "id"/"password" pair never does.
    return fieldNames.length > 2;
  }

  private boolean isSecretField(String fieldName) {
    // Compares names exactly, so callers must pass upper-case names; getDisplayFields does.
    return fieldName.equals("PIN") ||
            fieldName.equals("AZTECA_SIGNATURE") ||
            fieldName.equals("PASSWORD") ||
            fieldName.equals("AZTECA") ||
            fieldName.equals("LAST");
  }

  /**
   * The label comes from the last field name, looked up in upper case; names with no resource
   * are returned raw, and with one field or none the label is "".
   */
  public String getLabel() {
    if (fieldNames.length > 1) {
      // Example: ["id","password"] looks up "PASSWORD" and returns its localized label, while
      // ["id","foo"] finds no resource and returns "foo".
      String fieldName = fieldNames[fieldNames.length - 1].toUpperCase();
      if (getLabelResources().containsKey(fieldName)) {
        return App.getStringResource(getLabelResources().get(fieldName));
      } else {
        return fieldNames[fieldNames.length - 1];
      }
    } else {
      return "";
    }
  }

  public String getExternalUrl() {
    for (String fieldName : fieldNames) {
      // Only the first name that contains EXTERNAL_URL is used.
      if (fieldName.contains("EXTERNAL_URL")) {
        // Takes the text from after the first "=" up to where "callback" starts. For example,
        // "EXTERNAL_URL=abc?callback" gives "abc?". If "callback" is absent or comes before "=",
        // substring throws StringIndexOutOfBoundsException.
        return fieldName.substring(fieldName.indexOf("=") + 1, fieldName.indexOf("callback"));
      }
    }
    // Returns "" when no name contains EXTERNAL_URL.
    return "";
  }

  /**
   * Campos de usuario/pieza clave sin considerar la contraseña
   *
   * @return campos de usuario/pieza clave sin considerar la contraseña
   */
  public String[] getDisplayFields() {
    if (fieldNames.length > 0) {
      List<String> displayFields = new ArrayList<>();

      for (String fieldName : fieldNames) {
        String upperName = fieldName.toUpperCase();
        // Example: ["id","password"] gives ["id"]. "PASSWORD" is a secret field and is skipped,
        // and "id" has no resource, so it is kept as given.
        if (!isSecretField(upperName)) {
          if (getLabelResources().containsKey(upperName)) {
            displayFields.add(App.getStringResource(getLabelResources().get(upperName)));
          } else {
            displayFields.add(fieldName);
          }
        }
      }

      // Kept names stay in the same order as fieldNames.
      return displayFields.toArray(new String[0]);
    } else {
      return new String[0];
    }
  }
}
