package app.sync

import ub.j_2

/**
 * Shaped like a property-delegate getter; thisRef and p are ignored, and each call invokes the
 * supplier again.
 */
fun <T> ConditionalSupplier<T>.getValueFromCondition(
    thisRef: Any?,
    p: j_2<*>
): T {
    return this()
}

fun <T> ValueSupplier<T>.getValueFromSupplier(
    thisRef: Any?,
    p: j_2<*>
): T {
    return this()
}
