/*
 * Callback contract that hands one boolean toggle value to its implementer.
 */
package app.callback;

public interface BooleanListener {
    public void onToggle(final boolean value);
}
