/*
 * Receives SuggestionManager's results. After each page, several more calls can follow, one per
 * map entry of every per-record check and count. Those answers arrive after onSearchResponse, in
 * no fixed order.
 */
package suggestion;

import app.reader.annotation.ReadingNote;

import velvitro.reader.search.model.network.response.SearchResponse;

/**
 * Results of SuggestionManager's calls, delivered to the suggest-purchase presenter.
 */
public interface SuggestionCallback {

    /** A page of the suggestion search arrived. */
    void onSearchResponse(SearchResponse searchResponse);

    /** How many patrons suggested the record whose product code is key (value as sent, e.g. "3.0"). */
    void onSuggestionCount(String key, String value);

    /** Whether the record with this ISBN was already requested (key as sent by the ISBN check). */
    void onCategoryExpandChanged(String isbn, Boolean requested);

    /** The patron's suggestion was added or removed. */
    void onSuggestionUpdated(ReadingNote suggestion);

    /**
     * Gets the raw throwable from a failed search, add or remove. Failures of the per-record check
     * and count requests are dropped and never reach it.
     */
    void onError(Throwable throwable);
}
