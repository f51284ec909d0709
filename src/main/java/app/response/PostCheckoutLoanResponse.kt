/*
 * Carries the fields Gson reads from a checkout reply. Every field is nullable, so a key missing
 * from the JSON stays null. The format list can be collapsed into one underscore-joined string.
 */
package app.response

import com.google.gson.annotations.SerializedName

/**
 * Response from checkout process.
 */
data class PostCheckoutLoanResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("recordId")
    val recordId: String?,
    @SerializedName("downloadUrl")
    val downloadUrl: String?,
    @SerializedName("startTime")
    val startTime: Long?,
    @SerializedName("endTime")
    val endTime: Long?,
    @SerializedName("renewable")
    val renewable: Boolean?,
    @SerializedName("returnable")
    val returnable: Boolean?,
    @SerializedName("format")
    val format: List<String>?,
    @SerializedName("issueDate")
    val issueDate: String?,
    @SerializedName("renewed")
    val renewed: Boolean?,
    @SerializedName("resourceType")
    val resourceType: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("author")
    val author: String?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("specialFormat")
    val specialFormat: String?,
    @SerializedName("originalImageUrl")
    val originalImageUrl: String?,
) {
    /**
     * Builds the string by appending each format, with "_" before every entry except while the
     * result is still empty; for example, ["epub","pdf"] gives "epub_pdf".
     */
    fun joinFormats(): String {
        var result = ""
        // A null format list skips the loop, so the result is an empty string.
        format?.forEach { result += "${if (result.isEmpty()) "" else "_"}$it" }
        return result
    }
}
