package app.data.response

import n8.c_2

/**
 * Every field is nullable and defaults to null, so callers must handle absent values.
 */
data class RecordBookResponse(
    @c_2("id") val id: String? = null,
    @c_2("coverImageUrl") val coverImageUrl: String? = null,
    @c_2("fileSize") val fileSize: String? = null,
    @c_2("language") val language: String? = null,
    @c_2("isbn") val isbn: String? = null,
    @c_2("formats") val formats: List<String>? = null
)
