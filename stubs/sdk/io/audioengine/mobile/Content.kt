// Stand-in for the audio engine SDK's Content (io.audioengine.mobile; the SDK is not served): a title's metadata and chapters.
package io.audioengine.mobile

import com.squareup.moshi.JsonClass
import java.util.Date

// Read and written through the SDK's generated adapter (ContentJsonAdapter).
@JsonClass(generateAdapter = true)
data class Content(
    val id: String,
    val title: String? = null,
    val subTitle: String? = null,
    val chapters: List<Chapter> = emptyList(),
    val description: String? = null,
    val abridgement: String? = null,
    val authors: List<String> = emptyList(),
    val narrators: List<String> = emptyList(),
    val publisher: String? = null,
    val size: Long = 0L,
    val coverUrl: String? = null,
    val sampleUrl: String? = null,
    val runtime: String? = null,
    val copyright: String? = null,
    val series: List<String> = emptyList(),
    val gradeLevel: String? = null,
    val streetDate: Date? = null,
    val language: String? = null,
    val awards: List<String> = emptyList(),
    val timesBestsellerDate: Date? = null,
    val commonCore: Boolean = false,
    val chapterized: Boolean = false,
    val titleAcquisitionStatus: String? = null,
    val bisacCodes: List<String>? = null,
    val metadataSig: String? = null
) {
    fun id() = id

    class Builder {
        private var id: String = ""

        fun id(id: String) = apply { this.id = id }

        fun build() = Content(id)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
