/*
 * Callbacks a suggestion list uses to act on a product's button state, refresh one product and
 * read the current suggestion notes.
 */
package app.suggest;

import app.model2.Product;

import java.util.List;

import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;

import app.reader.annotation.ReadingNote;

public interface SuggestPurchaseActions
{
    void onSuggestAction(Product product, AddSuggestPurchaseButton.ButtonStatus buttonStatus);

    void refreshSuggestion(Product product, boolean add);

    List<ReadingNote> getSuggestions();
}
