/*
 * Holds library, name and integration strings plus a nullable list of field strings.
 */
package app.config

data class LoginOptions(
	val library: String,
	val name: String,
	val integration: String,
	val fields: List<String>?
	)
