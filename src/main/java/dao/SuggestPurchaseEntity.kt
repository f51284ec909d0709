package dao

/**
 * One row of table SuggestPurchaseUser: a purchase the patron suggested to the library and its status.
 */
data class SuggestPurchaseEntity(
    val id: Int,
    val nInf: String? = null,
    val title: String? = null,
    val author: String? = null,
    val creationDate: Long = 0,
    val modificationDate: Long = 0,
    val status: String? = null
)
