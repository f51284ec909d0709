/*
 * Keeps an in-memory copy of the signed-in patron's purchase suggestions and runs the record
 * searches they are made from. The constructor starts loading the list, and replaceSuggestions
 * fills it when the answer arrives. Each successful add or remove then edits that list, and
 * notifyChanged hands the same list to the registered listener. A search page goes to the callback
 * first. Then one check request and one count request fire for each record, and their map entries
 * reach the callback as string pairs. Every request uses the user id that AppPreferences holds at
 * call time.
 */
package suggestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.http.RetrofitClient;
import app.model2.Product;
import app.reader.annotation.ReadingNote;
import app.search2.SearchResults;
import app.util2.AppPreferences;

import retrofit2.Response;

import rx.functions.Action1;

import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.suggestPurchase.model.network.SuggestionService;

/**
 * The patron's purchase suggestions (loaded once, then kept in step with each add and remove) and
 * the paged record search that suggestions are made from.
 */
public class SuggestionManager {

    /**
     * Field initializers run before the constructor body, so the service exists by the time the
     * initial load is sent.
     */
    private final SuggestionService service =
            RetrofitClient.getInstance().createDefaultRetrofit().create(SuggestionService.class);
    /**
     * Owned and changed only here. getSuggestions and the listener receive this same list, not a
     * copy, so they see later changes.
     */
    private final List<ReadingNote> suggestions = new ArrayList<>();
    /**
     * Null until set, and notifyChanged skips the call while it is null. A change made before
     * registration, such as a quick initial load, is not replayed to a listener set later.
     */
    private Action1<List<ReadingNote>> onSuggestionsChanged;

    public SuggestionManager() {
        // A failed initial load is ignored: the list stays empty and the listener is never called.
        service.requestSuggestionUser(AppPreferences.getInstance().getUserId())
                .subscribe(this::replaceSuggestions, error -> { });
    }

    public void setOnSuggestionsChangedListener(Action1<List<ReadingNote>> listener) {
        this.onSuggestionsChanged = listener;
    }

    public List<ReadingNote> getSuggestions() {
        return suggestions;
    }

    /** The suggestion whose product code equals key, ignoring case; null when there is none. */
    public ReadingNote findSuggestion(String key) {
        for (ReadingNote suggestion : suggestions) {
            // Notes with a null product code are skipped, and a null key matches nothing. Case is
            // ignored, so the key "ABC" finds a note with "abc".
            if (suggestion.getNInf() != null && suggestion.getNInf().equalsIgnoreCase(key)) {
                return suggestion;
            }
        }
        return null;
    }

    public void addSuggestion(Product product, SuggestionCallback callback) {
        // The local list grows only after the server answers, and it receives the note the server
        // returned, not the one that was sent. On failure the list is unchanged and onError gets
        // the throwable.
        service.requestAddSuggest(AppPreferences.getInstance().getUserId(), new ReadingNote(product))
                .subscribe(added -> {
                    suggestions.add(added);
                    // The listener is told before the callback, so a screen that reads
                    // getSuggestions inside onSuggestionUpdated already sees the new entry.
                    notifyChanged();
                    callback.onSuggestionUpdated(added);
                }, callback::onError);
    }

    public void removeSuggestion(Product product, SuggestionCallback callback) {
        ReadingNote suggestion = findSuggestion(product.getProductCode());
        // With no local note for this product code, nothing is sent and the callback is never
        // called, so the caller gets no answer at all.
        if (suggestion == null) return;
        service.deleteAddSuggest(AppPreferences.getInstance().getUserId(), String.valueOf(suggestion.getId()))
                .subscribe(removed -> {
                    // Removes the note found before the request, the first element equal to it.
                    // The server's reply is not used for this.
                    suggestions.remove(suggestion);
                    notifyChanged();
                    callback.onSuggestionUpdated(suggestion);
                }, callback::onError);
    }

    /** Searches records with the facet and text queries; page is counted in pages of pageSize. */
    public void search(int page, int pageSize, String filterQuery, String textQuery, SuggestionCallback callback) {
        // The first argument is an item offset, not a page number. Page 0 starts at 0, and page 2
        // with pageSize 20 asks for items from offset 40.
        service.requestSuggestionList(page * pageSize, pageSize, filterQuery, textQuery)
                .subscribe(response -> onResults(response, callback), callback::onError);
    }

    /** Searches the records of the collection given by query. */
    public void searchByQuery(int page, int pageSize, String filterQuery, String query, SuggestionCallback callback) {
        // Uses the same offset rule as search: page 1 with pageSize 25 starts at item 25.
        service.requestSuggestionListCheckout(page * pageSize, pageSize, filterQuery, query)
                .subscribe(response -> onResults(response, callback), callback::onError);
    }

    /**
     * Hands the page over, then asks for each record whether its ISBN was already requested and
     * how many patrons suggested it.
     */
    private void onResults(SearchResponse response, SuggestionCallback callback) {
        // The page is delivered before any per-record request starts. Every later check or count
        // answer therefore refers to a record the callback already holds.
        callback.onSearchResponse(response);
        // Two requests go out for each record, so a page of 20 records fires 40 requests. They are
        // answered independently, and their failures are dropped.
        for (Product product : new SearchResults(response).getDocuments()) {
            // Boolean.valueOf gives true only for the text "true" in any case. Any other value,
            // such as "1.0" or "null", gives false.
            service.requestSuggestionCheck(product.getName())
                    .subscribe(check -> forEachEntry(check, (key, value) ->
                            callback.onCategoryExpandChanged(key, Boolean.valueOf(value))), error -> { });
            // Each entry reaches onSuggestionCount with its key and value unchanged apart from
            // being turned into text.
            service.requestSuggestionRecord(product.getProductCode())
                    .subscribe(counts -> forEachEntry(counts, callback::onSuggestionCount), error -> { });
        }
    }

    /** Gson reads the map's numbers as doubles, so a count arrives as e.g. "3.0". */
    private static void forEachEntry(Response<HashMap> response, rx.functions.Action2<String, String> action) {
        // A response without a body, as Retrofit gives for an unsuccessful HTTP status, leads to
        // no callback calls at all.
        if (response.body() == null) return;
        for (Object entry : response.body().entrySet()) {
            // The raw HashMap forces an untyped view of each entry. String.valueOf turns a null
            // key or value into the text "null" rather than failing.
            Map.Entry<?, ?> pair = (Map.Entry<?, ?>) entry;
            action.call(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
        }
    }

    private void replaceSuggestions(List<ReadingNote> loaded) {
        // Clearing first makes a reload replace the list rather than append to it. A null answer
        // leaves the list empty, and the listener is notified either way.
        suggestions.clear();
        if (loaded != null) suggestions.addAll(loaded);
        notifyChanged();
    }

    private void notifyChanged() {
        // Hands over the live list itself, so the listener must not keep it expecting it to stay
        // unchanged.
        if (onSuggestionsChanged != null) onSuggestionsChanged.call(suggestions);
    }
}
