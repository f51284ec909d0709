/*
 * Holds two strings, a nullable list of Section values and a nullable multipleId.
 */
package app.config

data class RegisterOptions(
	val libraryString: String,
	val nameString: String,
	val fields: List<Section>?,
	val multipleId: Int?
)
