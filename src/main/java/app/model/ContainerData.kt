package app.model

import com.google.gson.annotations.SerializedName

/** What a container record (an RSS feed, a collection) holds: its type and how many items. */
data class ContainerData(
    @SerializedName("containerType") val type: String? = null,
    @SerializedName("totalItems") val totalItems: Int = 0
)
