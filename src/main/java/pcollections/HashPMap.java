/*
 * Hash map whose entries are grouped by key hash code into buckets. Each bucket is a
 * PersistentList of MapEntry, and the buckets are held in a Question keyed by the hash. get walks
 * a single bucket comparing keys with equals. put takes the key's bucket, removes any entry with
 * that key, prepends the new entry and returns a new HashPMap built from buckets.plus. New maps
 * start from the shared EMPTY instance.
 */
package pcollections;

public final class HashPMap<K, V> {

    private final Question<PersistentList<MapEntry<K, V>>> buckets;
    /**
     * Counts entries across all buckets. put adjusts it by how much the changed bucket grew.
     */
    private final int size;
    private static final HashPMap<Object, Object> EMPTY = new HashPMap<Object, Object>(Question.empty(), 0);

    private HashPMap(final Question<PersistentList<MapEntry<K, V>>> buckets, int size) {
        this.buckets = buckets;
        this.size = size;
    }

    public V get(Object key) {
        // The key must not be null because its hashCode is called. Keys with different values but
        // the same hash share a bucket, so equals decides the match.
        PersistentList<MapEntry<K, V>> bucket = bucketAt(key.hashCode());
        while (bucket != null && bucket.size() > 0) {
            MapEntry<K, V> entry = bucket.value;
            if (entry.key.equals(key)) {
                return entry.value;
            } else {
                bucket = bucket.next;
            }
        }
        return null;
    }

    public HashPMap<K, V> put(K key, V value) {
        PersistentList<MapEntry<K, V>> bucket = bucketAt(key.hashCode());
        int bucketSize = bucket.size();
        // without then removes the first node equal to the entry at this index; MapEntry.equals
        // compares both key and value.
        int index = indexOfKey(bucket, key);
        if (index != -1) {
            bucket = bucket.without(index);
        }
        bucket = bucket.plus(new MapEntry<K, V>(key, value));
        // Example: replacing a key in a 2-entry bucket gives 2 - 2 + 2, so the size is unchanged;
        // a new key gives 2 - 2 + 3, so the size goes up by one.
        return new HashPMap<K, V>(buckets.plus(key.hashCode(), bucket), this.size - bucketSize + bucket.size());
    }

    private PersistentList<MapEntry<K, V>> bucketAt(int hashcode) {
        PersistentList<MapEntry<K, V>> bucket = buckets.get(hashcode);
        // A hash with no bucket gives the empty list, so put can call size and plus without a null
        // check.
        return bucket != null ? bucket : PersistentList.<MapEntry<K, V>> empty();
    }

    /**
     * The index is counted from the head, where put places the newest entries, and is -1 when no
     * key matches.
     */
    private static <K, V> int indexOfKey(PersistentList<MapEntry<K, V>> bucket, Object key) {
        int i = 0;
        while (true) {
            if (bucket == null || bucket.size() <= 0) {
                return -1;
            }
            if (bucket.value.key.equals(key)) {
                return i;
            } else {
                bucket = bucket.next;
                i++;
            }
        }
    }

    // Raised when a method declared as never returning null would return null.
    private static void reportNullReturn(int methodIndex) {
        Object[] args = new Object[2];
        args[0] = "kotlin/reflect/jvm/internal/pcollections/HashPMap";
        // Index 1 names "minus" in the message; every other index names "empty".
        if (methodIndex != 1) {
            args[1] = "empty";
        } else {
            args[1] = "minus";
        }
        String message = String.format("@NotNull method %s.%s must not return null", args);
        throw new IllegalStateException(message);
    }

    /**
     * Returns an empty persistent map.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> HashPMap<K, V> empty() {
        // A single shared instance serves every type pair because the empty map holds no keys or
        // values.
        HashPMap<K, V> empty = (HashPMap<K, V>) EMPTY;
        if (empty == null) {
            reportNullReturn(0);
        }
        return empty;
    }
}
