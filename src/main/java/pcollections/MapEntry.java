/*
 * Key-value pair stored in HashPMap buckets. Equality compares both key and value, with null equal
 * only to null.
 */
package pcollections;

import java.io.Serializable;

final class MapEntry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object x) {
        if (!(x instanceof MapEntry<?, ?>)) {
            return false;
        }
        MapEntry<?, ?> entry = (MapEntry<?, ?>) x;
        return ((key == null ? entry.key == null : key.equals(entry.key)) && (value == null ? entry.value == null : value.equals(entry.value)));
    }

    @Override
    public int hashCode() {
        // The two hashes are combined with XOR, with null counting as 0. Equal entries therefore
        // share a hash, and an entry with key and value swapped gets the same hash.
        int x = key == null ? 0 : key.hashCode();
        x ^= value == null ? 0 : value.hashCode();
        return x;
    }

    @Override
    public String toString() {
        return String.valueOf(key) + "=" + String.valueOf(value);
    }
}
