package app.model

/**
 * One question of the interests questionnaire, with its answer options.
 */
data class Category(
    val id: Int,
    val order: Int,
    val type: String,
    val title: String,
    val description: String,
    val formOptions: List<FormOption>,
    val multiple: Boolean
) : java.io.Serializable {
    /** A question with no options to pick cannot require an answer: the patron may go on without one. */
    val isOptional: Boolean get() = formOptions.isEmpty()

    /** "RADIOBUTTON" questions list their choices vertically; every other type wraps them as chips. */
    fun isFlowLayout(): Boolean = type != "RADIOBUTTON"
}
