/*
 * Holds one catalog as Gson reads it from JSON, with each property bound to its JSON key by
 * SerializedName, including the top-ten title map, records and user lists.
 */
package catalog

import lists.ClientLibraryItem as UserList
import app.response.RecordSearchResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null, and the Any?
 * properties take whatever JSON shape arrives.
 */
data class CatalogResponse(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("topten") val topTen: String? = null,
    @SerializedName("hostId") val hostId: Int? = null,
    @SerializedName("orden") val order: Any? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("query") val query: Any? = null,
    @SerializedName("topTenTitles") val topTenTitles: HashMap<String, TopTenTitles>? = null,
    @SerializedName("registros") val registers: Any? = null,
    @SerializedName("records") var records: List<RecordSearchResponse>? = null,
    @SerializedName("userLists") val userLists: List<UserList>? = null
)
