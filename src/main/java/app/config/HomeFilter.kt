/*
 * Immutable data class holding a name, label, type and a nullable list of Group values.
 */
package app.config

data class HomeFilter(
	val name: String,
	val label: String,
	val firstLevel: List<Group>?,
	val type: String
)
