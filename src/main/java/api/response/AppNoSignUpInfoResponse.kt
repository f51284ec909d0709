package api.response

import n8.c_2

/**
 * Both strings are nullable with an empty default, so callers must handle null as well as empty.
 */
data class AppNoSignUpInfoResponse(
    @c_2("message") val messageString: String? = "",
    @c_2("link") val linkString: String? = ""
)
