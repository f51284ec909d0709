/*
 * Serializable pair of a question id and its list of answer strings.
 */
package app.onboarding4

import java.io.Serializable

data class OnboardingResponse(var questionId: Int, var response: List<String>) : Serializable
