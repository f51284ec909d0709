/*
 * Describes one record returned by a search, as Gson fills it from JSON. Each property is bound by
 * @SerializedName to a key with the same name, so renaming a Kotlin property leaves the JSON key
 * unchanged. The attached resource type is taken from app.review.RecordItem rather than declared
 * here. SearchResultResponse holds a list of these records.
 */
package app.response

import com.google.gson.annotations.SerializedName
import app.review.RecordItem.AttachedResource

/**
 * Gson sets fields by reflection and does not enforce Kotlin nullability. A key missing from the
 * JSON therefore leaves a non-null String or List property holding null, and an Int or Boolean
 * property at 0 or false. Properties typed List<Any> receive Gson's generic values, such as
 * strings, Double numbers or maps. The properties typed nullable, such as attachedResource,
 * externalLink or narrators, are the ones where absence is declared.
 */
data class RecordSearchResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("author")
    val author: String,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String,
    @SerializedName("originalImageUrl")
    val originalImageUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("formats")
    val formats: List<String>,
    @SerializedName("gradeLevel")
    val gradeLevel: String,
    @SerializedName("isbn")
    val isbn: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("publicationDate")
    val publicationDate: String,
    @SerializedName("publisher")
    val publisher: String,
    @SerializedName("releaseDate")
    val releaseDate: String,
    @SerializedName("modificationDate")
    val modificationDate: String,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("subjects")
    val subjects: List<String>,
    @SerializedName("subjectsBisacCodes")
    val subjectsBisacCodes: List<Any>,
    @SerializedName("type")
    val type: String,
    @SerializedName("fileFormat")
    val fileFormat: String,
    @SerializedName("resourceTypes")
    val resourceTypes: List<String>,
    @SerializedName("series")
    val series: String,
    @SerializedName("seriesPosition")
    val seriesPosition: String,
    @SerializedName("availableIssueDates")
    val availableIssueDates: List<String>,
    @SerializedName("freeDownload")
    val freeDownload: Boolean,
    @SerializedName("payPerCheckout")
    val payPerCheckout: Boolean,
    @SerializedName("attachedResource")
    val attachedResource: AttachedResource?,
    @SerializedName("totalCheckouts")
    val totalCheckouts: Int,
    @SerializedName("totalViews")
    val totalViews: Int,
    @SerializedName("hasPreview")
    val hasPreview: Boolean,
    @SerializedName("externalLink")
    val externalLink: String?,
    @SerializedName("physicalFormat")
    val physicalFormat: String?,
    @SerializedName("specialFormat")
    val specialFormat: String?,
    @SerializedName("fileSize")
    val fileSize: String?,
    @SerializedName("fileType")
    val fileType: String?,
    @SerializedName("learningExperienceId")
    val learningExperienceId: String?,
    @SerializedName("ppuLicenseComplete")
    val ppuLicenseComplete: Boolean,
    @SerializedName("iconId")
    val iconId: String?,
    @SerializedName("associatedExperiences")
    val associatedExperiences: List<Any>?,
    @SerializedName("narrators")
    val narrators: List<String>?,
    @SerializedName("themata")
    val themata: List<String>?
)
