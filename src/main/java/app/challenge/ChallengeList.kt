package app.challenge

import com.google.gson.annotations.SerializedName
import dto.Challenge

/** One page of a patron's challenges, as the challenges list and history calls return it. */
data class ChallengeList(
    @SerializedName("collectionData") val collectionData: List<Challenge>? = null,
    @SerializedName("totalElements") val totalElements: Int = 0
)
