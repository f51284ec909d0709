/*
 * Catalog model holding its name, top-ten data, records and user lists; id is the only
 * reassignable property.
 */
package app.ui.model

import app.userlists.CatalogRecord
import lists.ClientLibraryItem as UserList

data class CatalogUi(
    var id: Int,
    val topTen: String,
    private val hostId: Int,
    private val dateIni: Int,
    val name: String,
    val topTenTitles: HashMap<String, String>,
    val records: List<CatalogRecord>,
    val userLists: List<UserList>
)
