/*
 * Two callbacks, each handing one String value to the implementer.
 */
package recordadapter;

public interface ItemActionListener {
    void onFirstAction(String value);

    void onSecondAction(String value);
}
