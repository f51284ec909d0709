package api.response

import n8.c_2

/**
 * Recursive: each level may nest another, ending where nextLevel is null.
 */
data class NextLevelResponse(
    @c_2("label") val labelString: String = "",
    @c_2("nextLevel") val nextLevel: NextLevelResponse? = null,
    @c_2("criteria") val criteria: List<String>? = null
)
