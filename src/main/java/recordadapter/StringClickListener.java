/*
 * Single callback that hands one String value to its implementer.
 */
package recordadapter;

public interface StringClickListener {
    void onClick(String value);
}
