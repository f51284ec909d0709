package app.response

import n8.c_2

/**
 * Response from checkout process.
 */
data class PostCheckoutLoanResponse(
    @c_2("id")
    val id: String?,
    @c_2("recordId")
    val recordId: String?,
    @c_2("downloadUrl")
    val downloadUrl: String?,
    @c_2("startTime")
    val startTime: Long?,
    @c_2("endTime")
    val endTime: Long?,
    @c_2("renewable")
    val renewable: Boolean?,
    @c_2("returnable")
    val returnable: Boolean?,
    @c_2("format")
    val format: List<String>?,
    @c_2("issueDate")
    val issueDate: String?,
    @c_2("renewed")
    val renewed: Boolean?,
    @c_2("resourceType")
    val resourceType: String?,
    @c_2("title")
    val title: String?,
    @c_2("author")
    val author: String?,
    @c_2("cover")
    val cover: String?,
    @c_2("specialFormat")
    val specialFormat: String?,
    @c_2("originalImageUrl")
    val originalImageUrl: String?,
) {
    /**
     * Joins format entries with underscores, e.g. ["epub", "pdf"] gives "epub_pdf"; returns an
     * empty string when format is null or empty.
     */
    fun joinFormats(): String {
        var result = ""
        // The separator is added only once result is non-empty, so an empty first entry means no
        // underscore is placed before the second.
        format?.forEach { result += "${if (result.isEmpty()) "" else "_"}$it" }
        return result
    }
}
