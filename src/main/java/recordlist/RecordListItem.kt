/*
 * As a data class, equality covers title, cover and iconFormat; name is a getter over title and
 * adds no state.
 */
package recordlist

import format.IconFormat

/**
 * One cover row of a records carousel or grid: its title, cover url ("" = none) and format.
 * An author row shows its title as the author's name.
 */
data class RecordListItem(val title: String, val cover: String, val iconFormat: IconFormat) {
    val name: String
        get() = title
}
