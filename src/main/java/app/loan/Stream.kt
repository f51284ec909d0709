/*
 * All fields are nullable with null defaults, so Stream() builds with no arguments.
 */
package app.loan

data class Stream(
    val inputEncoding: String? = null,
    val streamId: String? = null,
    val dependsOn: List<String>? = null,
    val size: Int? = null,
    val pctOverTotal: Double? = null,
    val mediaType: String? = null,
    val href: String? = null
)
