/*
 * Pairs a nullable integer value with a nullable label, so either may be absent.
 */
package app.config

data class Value(
	val value: Int?,
	val label: String?
)
