/*
 * Every value arrives as a string, tagged with the int param type that tells the implementer which
 * field changed.
 */
package listeners;

import melsanor.UserFieldAdapter;

/**
 * The patron data form's listener: a field's new value (by param type), a mandatory field left
 * empty, and the form adapter that keeps option choices and the valid email domains.
 */
public interface FieldListener {

    void onFieldValueChanged(String value, int fieldType);

    void onMandatoryFieldCleared();

    UserFieldAdapter getPresenter();
}
