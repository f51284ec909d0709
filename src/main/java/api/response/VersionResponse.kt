package api.response

import n8.c_2

/**
 * Version and build arrive as strings; both default to empty when missing.
 */
data class VersionResponse(
    @c_2("version") val versionString: String = "",
    @c_2("build") val buildString: String = ""
)
