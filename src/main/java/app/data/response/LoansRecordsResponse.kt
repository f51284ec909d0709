/*
 * Holds a loan record that Gson maps from JSON keys. Each field is nullable with a null default,
 * except id, which defaults to zero. getFileName builds a name from resourceType, formats and
 * cbFileType.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class LoansRecordsResponse(
    @SerializedName("formats")
    var formats: List<String>? = null,

    @SerializedName("renewal")
    var renewal: Boolean? = null,

    @SerializedName("author")
    var author: String? = null,

    @SerializedName("downloadUrl")
    var downloadUrl: String? = null,

    @SerializedName("displayedOnHistory")
    var displayedOnHistory: Boolean? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("recordId")
    var recordId: String? = null,

    @SerializedName("cover")
    var cover: String? = null,

    @SerializedName("renewed")
    var renewed: Boolean? = null,

    @SerializedName("returnable")
    var returnable: Boolean? = null,

    @SerializedName("renewable")
    var renewable: Boolean? = null,

    @SerializedName("startTime")
    var startTime: Long? = null,

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("endTime")
    var endTime: Long? = null,

    @SerializedName("resourceType")
    var resourceType: String? = null,

    @SerializedName("specialFormat")
    var specialFormat: String? = null,

    @SerializedName("issueDate")
    var issueDate: String? = null,

    @SerializedName("originalImageUrl")
    var originalImageUrl: String? = null,

    @SerializedName("rssRhId")
    var rssRhId: String? = null,

    @SerializedName("cbFileType")
    var cbFileType: String? = null

){
    /**
     * Appends each non-empty format after an underscore, then puts the type in front and
     * cbFileType at the end. For example, type "ebook", formats ["epub", ""] and cbFileType "cbz"
     * give "ebook__epub_cbz".
     */
    fun getFileName(): String {
        var fileName = ""
        formats?.let { formats ->
            for (format in formats) fileName += if (format.isEmpty()) "" else "_$format"
        }
        // The prefix adds its own underscore, so with no formats the name ends in one.
        resourceType?.let { type ->
            fileName = "${type}_$fileName"
        }
        // A null or empty cbFileType adds nothing, so when all three sources are absent the result
        // is an empty string.
        return if (cbFileType.isNullOrEmpty()) fileName else "${fileName}_$cbFileType"
    }
}
