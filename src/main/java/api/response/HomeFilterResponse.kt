package api.response

import n8.c_2

/**
 * Empty strings stand in for absent name, label or type; firstLevel stays null when missing.
 */
data class HomeFilterResponse(
    @c_2("name") val name: String = "",
    @c_2("label") val label: String = "",
    @c_2("firstLevel") val firstLevel: List<FirstLevelResponse>? = null,
    @c_2("type") val type: String = ""
)
