/*
 * Turns search requests into SearchApi calls. Each method issues one request, moves delivery to
 * the main thread, and passes the result to a subscriber that wraps the caller's listener. Filter
 * queries are built as field:"value" clauses, with several tags joined by OR. Facets are requested
 * only when the client reports recent searches.
 */
package app.search;

import app.util2.AppPreferences;
import util.AppUtils;

import app.search.network.SearchApi;

import app.search2.SearchFilterValue;

import request.SearchRequest;

import subscribers.FacetResultSubscriber;
import subscribers.FacetsSubscriber;
import subscribers.ItemResultSubscriber;
import subscribers.ListResultSubscriber;
import subscribers.ListsSubscriber;
import subscribers.RecordResultSubscriber;
import subscribers.SearchResultSubscriber;

import schedulers.MainScheduler;

import rx.Single;

import velvitro.reader.search.model.network.response.SearchFacet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchRepository {
    private final SearchApi searchClient;

    public SearchRepository() {
        searchClient = new SearchApi();
    }

    /**
     * A null filter gives an empty query. With no tags the clause uses the filter name; otherwise
     * each tag gets its own clause. For example, category genre with tags a and b gives genre:"a"
     * OR genre:"b".
     */
    private String buildQuery(String category, SearchFilterValue filter) {
        if (filter == null) return "";
        String query = "";
        if (filter.getTags()==null || filter.getTags().isEmpty())
            query = query.concat(category.concat(":").concat("\"").concat(filter.getName())).concat("\"");
        else for (String name : filter.getTags()) {
            query = query.concat(query.isEmpty() ? "" : " OR ").concat(category.concat(":").concat("\"").concat(name)).concat("\"");
        }
        return query;
    }

    public void fetchAllRecords(ItemListener itemListener) {
        // An empty filter asks the record search for everything.
        searchClient.searchByFilter("")
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ItemResultSubscriber(itemListener));
    }

    public void fetchAllLists(ItemListener itemListener) {
        // An empty term asks the experiences search for everything.
        searchClient.searchExperiences("")
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ItemResultSubscriber(itemListener));
    }

    public void searchRecords(String filter, SearchListener searchListener) {
        // Uses AppUtils.getTouchTargetDp() as the limit, offset 0 and relevance-descending sort;
        // the caller's filter goes in the tag argument, with an empty query.
        searchClient.searchByQuery(AppUtils.getTouchTargetDp(), 0, "relevance:desc", "", filter, "", true, false)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new SearchResultSubscriber(searchListener));
    }

    public void searchByField(String field, String query, RecordListener recordListener) {
        // The value is wrapped in quotes, so "title" and "cat" give title:"cat".
        searchClient.searchByFilter(field.concat(":").concat("\"" + query + "\""))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new RecordResultSubscriber(recordListener));
    }

    public void searchWithQuery(String field, SearchFilterValue filterValue, RecordListener recordListener) {
        searchClient.searchByWord(buildQuery(field, filterValue))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new RecordResultSubscriber(recordListener));
    }

    /**
     * The query comes from the facet key if one is set. Otherwise it is a stored search query with
     * searchText appended, or allfields_txt:searchText; for example, "cat" gives
     * allfields_txt:cat. With no request object, the query, the tag and exact matching are all
     * empty or off.
     */
    public void searchAdvanced(int offset, int limit, String sortBy, String term, String searchText, SearchRequest sf, boolean f, FacetListener listener) {
        String q = "";
        boolean fm = false;
        if (sf != null) {
            if (!sf.getFacetKey().isEmpty())
                q = buildQuery(sf.getFacetKey(), sf.getFacetValue());
            else if (sf.getSearchQuery() == null || sf.getSearchQuery().isEmpty()) {
                // With no stored query and an empty searchText, the query stays empty.
                if (!searchText.isEmpty())
                    q = "allfields_txt:".concat(searchText);
            } else q = sf.getSearchQuery().concat(searchText);
            fm = sf.isExactMatch();
        }
        searchClient.searchByQuery(limit, offset, sortBy, term, sf == null ? "" : sf.getSelectedTag(),
                q, f, fm).observeOn(MainScheduler.mainThread()).subscribe(new FacetResultSubscriber(listener));
    }

    public void fetchRecord(String id, RecordListener listener) {
        // The id is sent as the whole filter string.
        searchClient.searchByFilter(id)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new RecordResultSubscriber(listener));
    }

    public void fetchRecordDetails(String id, ListListener listener) {
        // Asks for the record with lists, facets and availability for the current patron, limited
        // to AppUtils.getTouchTargetDp() results from offset 0.
        Map<String, String> query = new HashMap<>();
        query.put("limit", String.valueOf(AppUtils.getTouchTargetDp()));
        query.put("offset", String.valueOf(0));
        query.put("recordIds", id);
        query.put("lists", String.valueOf(true));
        query.put("facets", "");
        query.put("faceted", String.valueOf(true));
        query.put("availability", String.valueOf(true));
        query.put("patronId", AppPreferences.getInstance().getUserId());
        searchClient.searchRecords(query)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ListResultSubscriber(listener));
    }

    public void fetchList(String id, ItemListener itemListener) {
        // The id is sent as a word search.
        searchClient.searchByWord(id)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ItemResultSubscriber(itemListener));
    }

    public void fetchFacets(FacetsResultListener facetsLoaderListener) {
        // When there are no recent searches, nothing is requested and the listener is never
        // called.
        if (searchClient.hasRecentSearches()) {
            observeFacets()
                    .doOnError(throwable -> reportFacetError(facetsLoaderListener, throwable))
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new FacetsSubscriber(facetsLoaderListener));
        }
    }

    public void fetchLists(String term, String type, ListsResultListener listener) {
        // Suggestions for the term and type are delivered as lists.
        searchClient.suggest(term, type)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ListsSubscriber(listener));
    }

    public List<SearchFacet> getRecentSearches() {
        // Returns an empty list when nothing is stored; otherwise a fixed-size list backed by the
        // stored array.
        SearchFacet[] prevSearches = AppPreferences.getInstance().getSearchFilterResponse();
        return prevSearches == null ? new ArrayList<>() : Arrays.asList(prevSearches);
    }

    private Single<List<SearchFacet>> observeFacets() {
        return searchClient.loadFilters();
    }

    private static void reportFacetError(FacetsResultListener facetsLoaderListener, Throwable throwable) {
        // Only the throwable's localized message reaches the listener.
        facetsLoaderListener.onError(throwable.getLocalizedMessage());
    }
}
