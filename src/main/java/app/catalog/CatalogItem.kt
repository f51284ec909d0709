package app.catalog

import app.loan.RecordBook
import lists.ClientLibraryItem

/**
 * One catalogue carousel/collection (CatalogResponse): its top-ten titles by key, its records and
 * the user lists it shows.
 */
data class CatalogItem(
    val id: Int,
    val topTen: String,
    val hostId: Int,
    val name: String,
    val topTenTitles: HashMap<String, String>,
    val records: ArrayList<RecordBook>,
    val userLists: ArrayList<ClientLibraryItem>
)
