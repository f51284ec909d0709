package uimodel

import app.model.PurchaseStatus

/**
 * A purchase suggestion as a row of "my suggestions": when it was asked for and when the library
 * answered (0 = not yet).
 */
data class UiPurchaseSuggestion(
    val id: Int,
    val title: String,
    val author: String,
    val status: PurchaseStatus,
    val requestDate: Long,
    val responseDate: Long
)
