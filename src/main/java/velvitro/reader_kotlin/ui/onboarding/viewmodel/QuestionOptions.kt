/*
 * Adapts the questionnaire models Category and FormOption to the option vocabulary. It also builds
 * blank questions and synthetic options, each with zeroed numeric fields, no children and no
 * selection.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import app.model.Category
import app.model.FormOption

/**
 * The names QuestionViewModel reads on the questionnaire models: a question's options, an option's
 * children, its value (the uuid sent back as the answer) and its selected flag (FormOption.response).
 */
internal fun Question(id: Int): Category = Category(id, 0, "", "", "", emptyList(), false)

/** A synthetic option (the back entry): value is both its uuid and its label. */
internal fun QuestionOption(uid: Int, value: String): FormOption = FormOption(uid, 0, value, value, emptyList(), false)

internal val Category.options: List<FormOption> get() = formOptions

internal val FormOption.children: List<FormOption> get() = formOptions

internal val FormOption.value: String get() = uuid

internal var FormOption.selected: Boolean
    get() = response
    set(value) { response = value }

/**
 * Returns a copy with only response changed, so the original option keeps its flag. The selected
 * setter, by contrast, mutates the option in place.
 */
internal fun FormOption.copy(selected: Boolean): FormOption = copy(response = selected)
