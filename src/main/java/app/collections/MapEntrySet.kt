/*
 * Base for entry-set views of a map. contains and remove are final and route to hasEntry and
 * removeMatchingEntry, which subclasses supply.
 */
package app.collections

import kotlin.collections.AbstractMutableSet

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: E): Boolean {
        return hasEntry(element)
    }

    abstract fun hasEntry(element: Map.Entry<K, V>): Boolean

    final override fun remove(element: E): Boolean {
        return removeMatchingEntry(element)
    }

    /**
     * Accepts an entry with any key and value types, so the argument need not be typed as E.
     */
    abstract fun removeMatchingEntry(entry: Map.Entry<*, *>): Boolean
}
