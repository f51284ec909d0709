package app.model

/**
 * The loan a checkout request made, as the server answers it (PostCheckoutLoanResponse).
 */
data class BookDetail(
    val id: String = "",
    val recordId: String = "",
    val downloadUrl: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val renewable: Boolean = false,
    val returnable: Boolean = false,
    val formats: List<String> = emptyList(),
    val title: String = "",
    val author: String = "",
    val cover: String = ""
)
