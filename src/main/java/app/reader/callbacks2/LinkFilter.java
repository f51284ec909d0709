/*
 * Declares a single-method test that accepts or rejects a string id.
 */
package app.reader.callbacks2;

public interface LinkFilter {

    boolean accepts(String id);
}
