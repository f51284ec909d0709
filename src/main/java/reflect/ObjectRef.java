package reflect;

import java.io.Serializable;

/**
 * A <code>Ref</code> wrapping a mutable reference to an <code>Object</code> value.
 *
 * @property element the Wrapped <code>Object</code> reference.
 *
 */
public final class ObjectRef<T> implements Serializable {
    public T element;

    @Override public String toString() {
        // String.valueOf gives "null" for a null element instead of throwing.
        return String.valueOf(element);
    }
}
