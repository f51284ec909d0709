/*
 * A labelled group whose nextLevel and criteria lists may both be null.
 */
package app.config

data class Group(
    val label: String,
    val nextLevel: List<NextLevel>?,
    val criteria: List<String>?
)
