/*
 * Single-method callback; implementers rebuild their screen when reload is invoked.
 */
package app.patron;

/**
 * Told to reload its screen when a patron sync changes the app language.
 */
public interface ReloadListener {

    void reload();

}
