package app.onboarding.state

import app.model.Category
import app.model.FormOption

/**
 * responseChain is typed as List, so holders cannot add to it without casting.
 */
data class QuestionState(
    val question: Category,
    val responses: List<FormOption> = emptyList(),
    val currentResponseChainIndex: Int = 0,
    val responseChain: List<FormOption> = mutableListOf(),
    val finished: Boolean = false
)
