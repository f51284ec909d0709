/*
 * Data class whose custom toString labels formQuestions as formQuestionDTOList; equality still
 * compares the mutable formQuestions list.
 */
package app.model

data class UserInterests(
    val id: Int,
    val clientCode: String,
    val name: String,
    val active: Boolean,
    val formQuestions: MutableList<Category>?
) {
    override fun toString(): String {
        return "UserInterests(id=$id, clientCode=$clientCode, name=$name, active=$active, formQuestionDTOList=$formQuestions)"
    }
}
