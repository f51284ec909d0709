package api.response

import n8.c_2

/**
 * Wire key "orden" maps to order; ids default to zero, not null, when absent.
 */
data class InfoButtonResponse(
    @c_2("id") val id: Int? = 0,
    @c_2("host_id") val hostId: Int? = 0,
    @c_2("orden") val order: Int? = 0,
    @c_2("textButton") val textButton: String = "",
    @c_2("textContent") val textContent: String? = null,
    @c_2("link") val link: String = ""
)
