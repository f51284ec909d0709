/*
 * Single-method contract: implementers respond to a refresh request that takes no arguments and
 * returns nothing.
 */
package app.ui2;

public interface Refreshable {
    void refresh();
}
