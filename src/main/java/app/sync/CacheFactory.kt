/*
 * Contract for making caches and suppliers: each method wraps its lambdas in a callable of
 * matching value type, and newSafeFunctionCache's result may yield null for a key. Storage and
 * thread safety rest with implementations.
 */
package app.sync

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues

interface CacheFactory {
    fun <K, V> newMapCache(): CacheWithNullableValues<K, V>
    fun <K, V> newMemoizer(): Memoizer<K, V>
    fun <T> newConditional(supplier: () -> T, default: T): ConditionalSupplier<T>
    fun <T> newLazyConditional(supplier: () -> T): ConditionalSupplier<T>
    fun <T> evaluate(supplier: () -> T): T
    fun <T> newConditionalWithHandlers(
        supplier: () -> T,
        onTrue: (Boolean) -> T,
        onChanged: (T) -> Unit
    ): ConditionalSupplier<T>
    fun <T> newValueSupplier(supplier: () -> T): ValueSupplier<T>
    fun <K, V> newFunctionCache(compute: (K) -> V): ReadFunction<K, V>
    fun <K, V> newSafeFunctionCache(compute: (K) -> V): ParamFunction<K, V?>
}
