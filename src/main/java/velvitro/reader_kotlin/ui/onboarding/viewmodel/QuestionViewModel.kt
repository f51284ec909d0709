/*
 * Walks a question's option tree one level at a time. init rebuilds, from a saved answer, the path
 * of branch options down to the answered leaf and opens that level. itemClick moves down into a
 * branch, goes back up through the synthetic back entry, or selects a leaf. The visible level
 * (responses) and the path (responseChain) live in one StateFlow, but the chain list is shared
 * between successive states and changed in place, and selected flags on the question tree's
 * options are set directly.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.model.Category as Question
import app.model.FormOption as QuestionOption
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import app.onboarding4.OnboardingResponse
import app.onboarding.state.QuestionState

class QuestionViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    /**
     * Placeholder state until init supplies the real question and its levels.
     */
    private val _state = MutableStateFlow(
        QuestionState(
            question = Question(0)
        )
    )

    val state: StateFlow<QuestionState> = _state.asStateFlow()

    // Keeps an option on the chain only if it, or one of its descendants, was answered.
    private fun analyzeNode(
        acc: MutableList<QuestionOption>,
        current: QuestionOption,
        response: OnboardingResponse
    ) {
        // Pushed before recursing so the chain reads root first; an answered leaf is marked
        // selected but popped, and a branch stays only when one of its children ended up selected.
        // Example: A with children A1 and A2 and the answer "A2" leaves acc as [A], with A2 and A
        // flagged.
        acc.add(current)
        if (current.children.isEmpty() && response.response.contains(current.value)) {
            current.selected = true
            acc.removeLast()
        } else if (current.children.isNotEmpty() || response.response.contains(current.value)) {

            // Stops at the first selected child, so each subtree contributes a single path.
            for (child in current.children) {
                analyzeNode(acc, child, response)
                if (child.selected) {
                    break
                }
            }

            if (current.children.any {
                    return@any it.selected
                }) {
                current.selected = true
            } else {
                acc.removeLast()
            }
        } else {
            acc.removeLast()
        }
    }

    /**
     * A null response yields an empty chain; a single-choice question stops after the first
     * top-level option that got selected, while a multiple-choice one keeps scanning and may
     * append several paths.
     */
    private fun populateChain(
        response: OnboardingResponse?,
        question: Question
    ): MutableList<QuestionOption> {
        val responses: MutableList<QuestionOption> = mutableListOf()
        response?.let {
            response ->
            for (item in question.options) {
                analyzeNode(responses, item, response)
                if (item.selected && !question.multiple) {
                    break
                }
            }
        }

        return responses
    }

    fun init(question: Question, response: OnboardingResponse?) {
        val responseChain = populateChain(response = response, question = question)

        // Branch options on the chain lose the flag analyzeNode gave them; answered leaves keep
        // theirs.
        responseChain.forEach {
            if (it.children.isNotEmpty()) {
                it.selected = false
            }
        }

        val responses = mutableListOf<QuestionOption>()

        // A non-empty chain opens the level under its deepest branch, with the back entry last; in
        // the example above that is A1, A2 (A2 selected) and back.
        if (responseChain.isNotEmpty()) {
            responses.addAll(responseChain.last().children)
            responses.add(
                QuestionOption(
                    uid = -1,
                    value = BACK_CODE
                )
            )
        } else {
            responses.addAll(question.options)
        }
        _state.update {
            QuestionState(
                question = question,
                responses = responses,
                responseChain = responseChain
            )
        }
    }

    fun itemClick(response: QuestionOption) {

        if (response.value == BACK_CODE) {
            // The back entry is listed only beside a non-empty chain, so there is an entry to
            // drop; the list is the current state's own and is changed in place.
            state.value.responseChain.removeLast()

            var responses = mutableListOf<QuestionOption>()

            if (state.value.responseChain.isNotEmpty()) {
                responses = state.value.responseChain.last().children.toMutableList()
                responses.add(
                    QuestionOption(
                        uid = -1,
                        value = BACK_CODE
                    )
                )
            } else {
                responses.addAll(state.value.question.options)
            }

            // The emitted change comes from the new responses and index, since the chain reference
            // stays the same.
            _state.update {
                it.copy(
                    responses = responses,
                    currentResponseChainIndex = state.value.currentResponseChainIndex - 1,
                    responseChain = state.value.responseChain
                )
            }

        } else {
            // A branch pushes itself onto the chain and shows its own children, again with the
            // back entry appended.
            if (response.children.isNotEmpty()) {
                state.value.responseChain.add(response)
                val responses = response.children.toMutableList()
                responses.add(
                    QuestionOption(
                        uid = -1,
                        value = BACK_CODE
                    )
                )
                _state.update {
                    it.copy(
                        responses = responses,
                        currentResponseChainIndex = state.value.currentResponseChainIndex + 1,
                        responseChain = state.value.responseChain
                    )
                }
            } else {
                // Because the back entry is appended last, this position also indexes the same
                // option in the tree's level list used after the update.
                val position = state.value.responses.indexOf(response)

                val cloneResponses = state.value.responses.toMutableList()

                if (!state.value.question.multiple) {
                    // Single choice swaps in copies with every flag cleared and marks a copy of the
                    // clicked one.
                    cloneResponses.forEachIndexed { index, option ->
                        cloneResponses[index] = option.copy(selected = false)
                    }

                    cloneResponses[position] = cloneResponses[position].copy(selected = true)
                } else {
                    // Multiple choice swaps in a copy with the flag flipped; the tree's option
                    // takes it after the update below, so the level keeps it when opened again.
                    cloneResponses[position] = cloneResponses[position].copy(
                        selected = !cloneResponses[position].selected
                    )
                }

                _state.update {
                    it.copy(
                        responses = cloneResponses.toList(),
                        finished = true
                    )
                }
                // Only after the update: a change before it could leave old and new states equal.
                if (state.value.question.multiple) (state.value.responseChain.lastOrNull()?.children
                    ?: state.value.question.options)[position].selected = cloneResponses[position].selected

            }
        }
    }

    companion object {
        /**
         * Value that marks the synthetic back entry (uid -1); itemClick recognizes it by value
         * alone.
         */
        const val BACK_CODE = "<-"
    }
}
