/*
 * Pairs a string resource id with format values and a nullable concatenation flag.
 */
package app.records.binding

class TypedValues(val stringResourceId: Int, val concatenated: Boolean?, vararg val values: Any) {
}
