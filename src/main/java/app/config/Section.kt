/*
 * Settings of one parameter; parentParameterType is typed Any?, so it accepts any value or null.
 */
package app.config

data class Section(
    val id: String,
    val parameterType: Int,
    val signup: Boolean,
    val modification: Boolean,
    val mandatory: Boolean,
    val defaultValue: String,
    val multipleId: Int,
    val valueMap: List<ValueMap>?,
    val parentParameterType: Any?,
    val childType: Int?
)
