/*
 * Pairs a type string with its menuOrder list; neither may be null.
 */
package app.config

data class CustomerTypeData(
    val type: String,
    val menuOrder: List<String>
)
