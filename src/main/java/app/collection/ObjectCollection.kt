/*
 * Abstract base type for mutable collections holding elements of any type.
 */
package app.collection

abstract class ObjectCollection: MutableCollection<Any>
