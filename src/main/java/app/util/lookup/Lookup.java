/*
 * Declares a lookup that returns a string value for a string key.
 */
package app.util.lookup;

public interface Lookup {
    String lookup(String key);
}
