package quanerel

import com.google.gson.annotations.SerializedName
import io.audioengine.mobile.Content

/** An audiobook as the audiobook engine describes it (GET /v4/audiobooks/{id}). */
data class QuaneRelResourcesResponse(
    @SerializedName("audiobook") val audiobook: Content? = null
)
