/*
 * Immutable suggestion record whose status is always a non-null PurchaseStatus value.
 */
package app.model

data class PurchaseSuggestion(

    val id: Int,
    val nInf: String,
    val title: String,
    val author: String,
    val creationDate: Long,
    val modificationDate: Long,
    val status: PurchaseStatus

)
