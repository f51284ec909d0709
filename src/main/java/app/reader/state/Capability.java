/*
 * Single-method check reporting whether something is supported; each implementor decides the
 * condition.
 */
package app.reader.state;

public interface Capability {
    boolean supports();
}
