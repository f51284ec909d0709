/*
 * Maps int keys to values without changing in place: plus copies the entries into a new HashMap.
 * For example, empty().plus(3, "a") holds 3, while empty() still holds nothing.
 */
package pcollections;

import java.util.HashMap;
import java.util.Map;

/**
 * Persistent map from int keys to values, the bucket table of HashPMap: plus returns a new map
 * and leaves this one unchanged.
 */
final class Question<V> {

    private static final Question<Object> EMPTY = new Question<Object>(new HashMap<Integer, Object>());

    private final Map<Integer, V> entries;

    private Question(Map<Integer, V> entries) {
        this.entries = entries;
    }

    @SuppressWarnings("unchecked")
    static <V> Question<V> empty() {
        // One empty instance serves every value type, since no call ever adds to it.
        return (Question<V>) EMPTY;
    }

    V get(int key) {
        // A key with no entry gives null.
        return entries.get(key);
    }

    Question<V> plus(int key, V value) {
        Map<Integer, V> copy = new HashMap<Integer, V>(entries);
        copy.put(key, value);
        return new Question<V>(copy);
    }
}
