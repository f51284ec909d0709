/*
 * Callback contract with a boolean change notice and a plain success notice.
 */
package app.patron;

public interface PatronListener {

    void onChanged(boolean showBadge);

    void onSuccess();

}
