package mapper

import app.model.PurchaseSuggestion
import uimodel.UiPurchaseSuggestion

/**
 * A suggestion as its list row: asked on its creation date, answered on its last change.
 */
fun PurchaseSuggestion.toUiPurchaseSuggestion(): UiPurchaseSuggestion =
    UiPurchaseSuggestion(id, title, author, status, creationDate, modificationDate)
