package app.favorites.data

import n8.c_2

/**
 * One favorite entry; only recordId, id and date are non-null, every other field may be missing.
 */
data class FavoriteResponse(
    @c_2("iconId") val iconId: String?,
    @c_2("date") val date: Long,
    @c_2("patronId") val patronId: String?,
    @c_2("author") val author: String?,
    @c_2("format") val format: String?,
    @c_2("available") val available: Boolean?,
    @c_2("availableForCheckout") val availableForCheckout: Boolean?,
    @c_2("physicalFormat") val physicalFormat: String?,
    @c_2("title") val title: String?,
    @c_2("learningExperience") val learningExperience: Boolean?,
    @c_2("specialFormat") val specialFormat: String?,
    @c_2("coverURL") val coverUrl: String?,
    @c_2("recordId") val recordId: String,
    @c_2("id") val id: Int
)
