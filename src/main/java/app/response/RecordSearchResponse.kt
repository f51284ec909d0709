package app.response

import n8.c_2
import resource.AttachedResource

/**
 * Every field not marked nullable is declared as present, including strings like subtitle and
 * series and the counters; only the fields from externalLink on, plus attachedResource,
 * associatedExperiences, narrators and themata, allow null. The Any lists, subjectsBisacCodes and
 * associatedExperiences, carry untyped elements that callers must inspect before use. Boolean
 * flags such as freeDownload and payPerCheckout have no null state here.
 */
data class RecordSearchResponse(
    @c_2("id")
    val id: String,
    @c_2("active")
    val active: Boolean,
    @c_2("title")
    val title: String,
    @c_2("subtitle")
    val subtitle: String,
    @c_2("author")
    val author: String,
    @c_2("coverImageUrl")
    val coverImageUrl: String,
    @c_2("originalImageUrl")
    val originalImageUrl: String,
    @c_2("description")
    val description: String,
    @c_2("formats")
    val formats: List<String>,
    @c_2("gradeLevel")
    val gradeLevel: String,
    @c_2("isbn")
    val isbn: String,
    @c_2("language")
    val language: String,
    @c_2("publicationDate")
    val publicationDate: String,
    @c_2("publisher")
    val publisher: String,
    @c_2("releaseDate")
    val releaseDate: String,
    @c_2("modificationDate")
    val modificationDate: String,
    @c_2("subject")
    val subject: String,
    @c_2("subjects")
    val subjects: List<String>,
    @c_2("subjectsBisacCodes")
    val subjectsBisacCodes: List<Any>,
    @c_2("type")
    val type: String,
    @c_2("fileFormat")
    val fileFormat: String,
    @c_2("resourceTypes")
    val resourceTypes: List<String>,
    @c_2("series")
    val series: String,
    @c_2("seriesPosition")
    val seriesPosition: String,
    @c_2("availableIssueDates")
    val availableIssueDates: List<String>,
    @c_2("freeDownload")
    val freeDownload: Boolean,
    @c_2("payPerCheckout")
    val payPerCheckout: Boolean,
    @c_2("attachedResource")
    val attachedResource: AttachedResource?,
    @c_2("totalCheckouts")
    val totalCheckouts: Int,
    @c_2("totalViews")
    val totalViews: Int,
    @c_2("hasPreview")
    val hasPreview: Boolean,
    @c_2("externalLink")
    val externalLink: String?,
    @c_2("physicalFormat")
    val physicalFormat: String?,
    @c_2("specialFormat")
    val specialFormat: String?,
    @c_2("fileSize")
    val fileSize: String?,
    @c_2("fileType")
    val fileType: String?,
    @c_2("learningExperienceId")
    val learningExperienceId: String?,
    @c_2("ppuLicenseComplete")
    val ppuLicenseComplete: Boolean,
    @c_2("iconId")
    val iconId: String?,
    @c_2("associatedExperiences")
    val associatedExperiences: List<Any>?,
    @c_2("narrators")
    val narrators: List<String>?,
    @c_2("themata")
    val themata: List<String>?
)
