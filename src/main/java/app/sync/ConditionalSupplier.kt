/*
 * A value-producing function that can also report whether its condition holds.
 */
package app.sync

interface ConditionalSupplier<out T>: () -> T {
    fun isSatisfied(): Boolean
}
