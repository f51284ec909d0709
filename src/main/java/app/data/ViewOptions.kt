/*
 * Read-only option: Int ids, label, description, enabled and visible flags.
 */
package app.data

interface ViewOptions {
    val ids: List<Int>
    val label: String
    val description: String
    val enabled: Boolean
    val visible: Boolean
}
