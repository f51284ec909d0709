/*
 * Contract mapping a key to a value, with method supplying it.
 */
package app.sync

interface Memoizer<K, V> {
    fun getOrCompute(key: K, method: () -> V): V
}
