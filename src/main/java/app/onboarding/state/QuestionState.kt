package app.onboarding.state

import app.model.Category
import app.model.FormOption

/**
 * responseChain is a MutableList: the question screen pushes and pops the chain of open parents in place.
 */
data class QuestionState(
    val question: Category,
    val responses: List<FormOption> = emptyList(),
    val currentResponseChainIndex: Int = 0,
    val responseChain: MutableList<FormOption> = mutableListOf(),
    val finished: Boolean = false
)
