/*
 * Holds one parsed onboarding answer: a question id and the response strings given for it.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class OnboardingResponseEntity(
    @SerializedName("questionId")
    val questionId: Int,
    @SerializedName("response")
    val responses: List<String>
)
