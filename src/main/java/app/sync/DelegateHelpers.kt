/*
 * Both ignore thisRef and the property, invoking the supplier afresh on every read.
 */
package app.sync

import kotlin.reflect.KProperty

fun <T> ConditionalSupplier<T>.getValueFromCondition(
    thisRef: Any?,
    p: KProperty<*>
): T {
    return this()
}

fun <T> ValueSupplier<T>.getValueFromSupplier(
    thisRef: Any?,
    p: KProperty<*>
): T {
    return this()
}
