package app.response

import n8.c_2

/**
 * Property is named responses but is read from the "response" field.
 */
data class OnboardingResponseEntity(
    @c_2("questionId")
    val questionId: Int,
    @c_2("response")
    val responses: List<String>
)
