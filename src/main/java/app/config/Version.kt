/*
 * Holds two non-null strings, and as a data class compares instances by both values.
 */
package app.config

data class Version(
	val versionString: String,
	val buildString: String
)
