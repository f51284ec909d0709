/*
 * Maps a nullable catalog response to a CatalogItem, and that item to CatalogUi. Missing numbers
 * become 0 and missing strings, maps and lists become empty, so toEvent reads fields without null
 * checks.
 */
package app.mapper2

import app.catalog.CatalogItem
import app.mapper.toUserList
import app.mapper.toHoldDetail
import app.mapper.toRecordDetailModel
import app.mapper.transformToRecordModelForSearching
import app.ui.model.CatalogUi
import catalog.CatalogResponse

fun CatalogResponse.toRequest(): CatalogItem {
    // Keeps each title key with only its text; a null text becomes an empty string.
    val title = this.topTenTitles?.entries?.associate { it.key to it.value.text.orEmpty() } ?: mapOf()
    val id = id ?: 0
    val topTen = topTen.orEmpty()
    val hostId = hostId ?: 0
    val name = name.orEmpty()
    val records = records?.map { it.transformToRecordModelForSearching() } ?: listOf()
    val userLists = userLists?.map { it.toUserList() } ?: listOf()
    return CatalogItem(id, topTen, hostId, name, HashMap(title), ArrayList(records), ArrayList(userLists))
}

fun CatalogItem.toEvent(): CatalogUi {
    val records = this.records.map { it.toRecordDetailModel() }
    val userList = this.userLists.map { it.toHoldDetail() }
    return CatalogUi(
        id, topTen, hostId, 0, name,
        this.topTenTitles,
        ArrayList(records),
        ArrayList(userList)
    )
}
