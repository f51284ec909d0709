package app.records.binding

/**
 * Holds any number of values of any type, with an optional flag.
 */
class TypedValues(val code: Int, val flag: Boolean?, vararg val value: Any) {
}
