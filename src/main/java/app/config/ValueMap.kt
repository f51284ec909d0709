/*
 * Groups a nullable list of Value entries under a nullable parentId.
 */
package app.config

data class ValueMap(
	val parentId: Int?,
	val values: List<Value>?
)
