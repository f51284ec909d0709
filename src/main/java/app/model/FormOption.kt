package app.model

/**
 * An answer option of a questionnaire question; options can nest further options. response
 * tells whether the patron picked it.
 */
data class FormOption(
    val id: Int,
    val order: Int,
    val uuid: String,
    val text: String,
    val formOptions: List<FormOption>,
    var response: Boolean
) : java.io.Serializable
