package app.util

import kotlin.reflect.jvm.internal.impl.utils.SmartList
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Une ambas colecciones. Si [collection1] ya es un LinkedHashSet se modifica
 * y se devuelve; si no, se crea uno nuevo.
 */
fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // An empty collection returns collection1 as is, which may be null; otherwise a null
    // collection1 returns collection itself, not a copy.
    return if (collection.isEmpty()) {
        collection1
    } else if (collection1 == null) {
        collection
    } else (collection1 as? LinkedHashSet<T>)?.also { it.addAll(collection) } ?: LinkedHashSet(collection1).also { it.addAll(collection) }
}

/** Devuelve los scopes no nulos y distintos de [MemberScope.Empty]. */
fun filterNonNullScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    return SmartList<MemberScope>().apply {
        for (element in scopes) {
            // MemberScope.Empty is excluded by identity, so only that exact instance is dropped.
            if (element != null && element !== MemberScope.Empty.INSTANCE) {
                add(element)
            }
        }
    }
}
