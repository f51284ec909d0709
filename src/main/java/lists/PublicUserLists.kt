/*
 * Holds one page of a paged result: paging counters plus a nullable list of ClientLibraryItem
 * entries.
 */
package lists

data class PublicUserLists(
    val itemsPerPage: Int,
    val numPages: Int,
    val itemsTotal: Int,
    val page: Int,
    val items: List<ClientLibraryItem>?
) {

    override fun toString(): String {
        return "PublicList(itemsPerPage=$itemsPerPage, numPages=$numPages, itemsTotal=$itemsTotal, page=$page, items=$items)"
    }
}
