/*
 * Record of ids, three boolean flags, a default string, and a multipleId typed Any?, so it can
 * hold any value or null.
 */
package app.config

data class UserParameter(
	val id: Int,
	val parameterType: Int,
	val alta: Boolean,
	val modification: Boolean,
	val mandatory: Boolean,
	val defaultValueString: String,
	val multipleId: Any?
)
