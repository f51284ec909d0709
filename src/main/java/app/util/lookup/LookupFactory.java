/*
 * Singleton factory that wraps a map in a Lookup, which returns each value as a string.
 */
package app.util.lookup;

import java.util.Map;

public final class LookupFactory {
    public static final LookupFactory INSTANCE = new LookupFactory();

    private LookupFactory() {
    }

    public <V> Lookup forMap(Map<String, V> valueMap) {
        return MapLookup.of(valueMap);
    }
}
