/*
 * Single callback that passes two String values together to its implementer.
 */
package recordadapter;

public interface TextPairListener {
    void onPair(String value1, String value2);
}
