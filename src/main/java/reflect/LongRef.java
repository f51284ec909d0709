package reflect;

import java.io.Serializable;

/**
 * A <code>Ref</code> wrapping a mutable reference to a <code>long</code> value.
 *
 *
 * @property element the Wrapped <code>long</code> value.
 *
 */
public final class LongRef implements Serializable {
    /**
     * Public and non-final, so everyone holding the same LongRef sees each other's writes.
     */
    public long element;

    @Override public String toString() {
        return String.valueOf(element);
    }
}
