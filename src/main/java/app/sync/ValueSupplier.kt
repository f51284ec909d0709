/*
 * Named no-argument function type; calling it produces the value.
 */
package app.sync

interface ValueSupplier<out T> : () -> T
