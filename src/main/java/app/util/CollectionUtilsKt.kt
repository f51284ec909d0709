package app.util

import collections.ScopeSet
import scope.Scope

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

/** Devuelve los scopes no nulos y distintos de [Scope.NONE]. */
fun filterNonNullScopes(scopes: Iterable<Scope?>): ScopeSet<Scope> {
    return ScopeSet<Scope>().apply {
        for (element in scopes) {
            // Scope.NONE is excluded by identity, so only that exact instance is dropped.
            if (element != null && element !== Scope.NONE) {
                add(element)
            }
        }
    }
}
