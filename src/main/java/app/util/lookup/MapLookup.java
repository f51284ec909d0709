/*
 * Lookup backed by a map that returns the value's toString() for a key. It returns null when the
 * map is null, the key is absent, the key maps to null, or the map throws NullPointerException on
 * a null key.
 */
package app.util.lookup;

import java.util.Map;

final class MapLookup<V> implements Lookup {

    private final Map<String, V> map;

    private MapLookup(Map<String, V> map) {
        this.map = map;
    }

    @Override
    public String lookup(String key) {
        if (this.map == null) {
            return null;
        }
        V value;
        try {
            value = this.map.get(key);
            if (value == null) {
                return null;
            }
        } catch (NullPointerException unused) {
            return null;
        }
        return value.toString();
    }

    static <T> MapLookup<T> of(Map<String, T> map) {
        return new MapLookup<>(map);
    }

    @Override
    public String toString() {
        return MapLookup.class.getName() + " [map=" + this.map + "]";
    }
}
