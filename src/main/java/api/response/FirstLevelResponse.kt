package api.response

import n8.c_2

/**
 * Both lists default to null, so callers must check before iterating.
 */
data class FirstLevelResponse(
    @c_2("label") val label: String? = "",
    @c_2("nextLevel") val nextLevel: List<NextLevelResponse>? = null,
    @c_2("criteria") val criteria: List<String>? = null
)
