package app.data.response

import n8.c_2

data class LoansRecordsResponse(
    @c_2("formats")
    var formats: List<String>? = null,

    @c_2("renewal")
    var renewal: Boolean? = null,

    @c_2("author")
    var author: String? = null,

    @c_2("downloadUrl")
    var downloadUrl: String? = null,

    @c_2("displayedOnHistory")
    var displayedOnHistory: Boolean? = null,

    @c_2("title")
    var title: String? = null,

    @c_2("recordId")
    var recordId: String? = null,

    @c_2("cover")
    var cover: String? = null,

    @c_2("renewed")
    var renewed: Boolean? = null,

    @c_2("returnable")
    var returnable: Boolean? = null,

    @c_2("renewable")
    var renewable: Boolean? = null,

    @c_2("startTime")
    var startTime: Long? = null,

    @c_2("id")
    var id: Int = 0,

    @c_2("endTime")
    var endTime: Long? = null,

    @c_2("resourceType")
    var resourceType: String? = null,

    @c_2("specialFormat")
    var specialFormat: String? = null,

    @c_2("issueDate")
    var issueDate: String? = null,

    @c_2("originalImageUrl")
    var originalImageUrl: String? = null,

    @c_2("rssRhId")
    var rssRhId: String? = null,

    @c_2("cbFileType")
    var cbFileType: String? = null

){
    /**
     * Builds the name from formats, then resourceType, then cbFileType. Example: ["epub","pdf"],
     * "book", "cbz" gives "book__epub_pdf_cbz". The doubled underscore appears because the formats
     * part already starts with "_".
     */
    fun getFileName(): String {
        var fileName = ""
        // Each format is added with a leading "_", and empty formats are skipped; with null
        // formats and type "book", the result is "book_".
        formats?.let { formats ->
            for (format in formats) fileName += if (format.isEmpty()) "" else "_$format"
        }
        resourceType?.let { type ->
            fileName = "${type}_$fileName"
        }
        // A null or empty cbFileType adds no suffix.
        return if (cbFileType.isNullOrEmpty()) fileName else "${fileName}_$cbFileType"
    }
}
