/*
 * Drives a purchase-suggestion search screen. Text and facet choices become query strings that are
 * sent through SuggestionManager. Its responses come back through onSearchResponse and are posted
 * to the main thread, where they fill the result pager and rebuild the facet model. Adding or
 * removing a suggestion goes through the same manager, and its callbacks keep the view's
 * suggestion count in step. filterQuery and textQuery are shared state: onResultsCountChanged
 * rebuilds both, and the paging and raw-query searches reuse what is stored.
 */
package app.suggest;

import android.os.Handler;
import android.os.Looper;

import presenter.BasePresenter;

import search.filter.SearchFacetValuesAdapter;
import search.filter.SearchFacetsAdapter;
import search.filter.SearchFilterCallbacks;

import es.velvitro.cra.R;

import util.AppUtils;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.suggestPurchase.view.SuggestPurchaseCallback;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;

import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import app.search2.SearchResults;

import app.model2.Product;

import app.reader.annotation.ReadingNote;

import app.suggest.adapter.DigitalFormatItem;
import app.reader.annotation.ReadingNote;
import app.suggest.adapter.SuggestPurchaseSearchAdapter;

import app.di.ServiceLocator;

import app.analytics2.AnalyticsTracker;

import suggestion.SuggestionCallback;
import suggestion.SuggestionManager;

public class SuggestPurchasePresenter extends BasePresenter implements SuggestPurchaseActions, SearchFilterCallbacks.FacetsEventListener, SuggestionCallback {

    private final SuggestPurchaseCallback view;
    private final SuggestPurchaseSearchAdapter pager;
    private final SuggestionManager results;

    private SearchFacetsAdapter searchRequest;
    private DigitalFormatItem searchModel;

    private String filterQuery = "";
    private String textQuery = "";
    private String searchText = "";
    /**
     * Set through setListener; onOtherFacetSelected calls it with no null check, so setListener
     * must run before any such facet is chosen.
     */
    private SuggestPurchaseCallback.SuggestPurchaseConfirmListener listener;

    public SuggestPurchasePresenter(SuggestPurchaseCallback view) {
        this.results = new SuggestionManager();
        // Whenever the manager's suggestion list changes, the view's count is set to the list's
        // size.
        results.setOnSuggestionsChangedListener(list -> updateResultCount(view, list));
        this.view = view;
        this.pager = new SuggestPurchaseSearchAdapter(this, this);
    }

    @Override
    protected void onDetach() {

    }

    @Override
    protected void onMessage(String msg) {

    }

    /**
     * Appends the page to the pager. It creates the facet model once and keeps it until
     * setSearchText clears it, then reloads the facets from this response. Finally it refreshes
     * the view and sets its filter-loading flag to true.
     */
    private void showSearchResults(SearchResponse searchResponse) {
        SearchResults searchResults = new SearchResults(searchResponse);
        pager.addResults(searchResults);

        if (searchModel == null) {
            searchModel = new DigitalFormatItem(this);
        }
        searchModel.initQuery(searchText);
        searchModel.setFacets(searchResults.getFilters());
        searchRequest = searchModel.getFacetsSearchAdapter(true);

        searchRequest.notifyDataSetChanged();
        view.refreshResults();
        view.setFilterLoading(true);
    }


    @Override
    public void onSuggestAction(Product product, AddSuggestPurchaseButton.ButtonStatus status) {
        // ADD_SUGGEST and REQUEST_SUGGEST both add the product and differ only in the tracked
        // event; NOT_SUGGEST removes it.
        AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
        switch (status) {
            case ADD_SUGGEST:
                tracker.trackEvent("EVENT_SUGGEST_PURCHASE");
                results.addSuggestion(product, this);
                break;
            case REQUEST_SUGGEST:
                tracker.trackEvent("EVENT_SUGGEST_COPIES");
                results.addSuggestion(product, this);
                break;
            case NOT_SUGGEST:
                tracker.trackEvent("EVENT_CANCEL_SUGGESTION");
                results.removeSuggestion(product, this);
                break;
        }
    }

    /**
     * Rebuilds both query strings and searches again from page 0 after clearing the pager's
     * suggestions. Each selected facet adds a name:"value"; clause built from its first value
     * only. resultCount is not read.
     */
    @Override
    public void onResultsCountChanged(int resultCount) {
        view.setFilterLoading(false);
        filterQuery = "";
        pager.clearSuggestions();

        if (searchModel != null) {
            for (SearchFilter filter : searchModel.getSelectedFacets()) {
                filterQuery = filterQuery.concat(filter.getName().concat(":\"").concat(filter.getValueAt(0))).concat("\";");
            }
        }

        // Drops the trailing semicolon, so facets lang=es and type=ebook give
        // lang:"es";type:"ebook".
        if (!filterQuery.isEmpty()) {
            filterQuery = filterQuery.substring(0, filterQuery.length() - 1);
        }

        // An empty search text gives an empty clause rather than allfields_txt:"".
        textQuery = searchText.isEmpty() ? "" : "allfields_txt:".concat("\"").concat(searchText).concat("\"");

        results.search(0, AppUtils.getTouchTargetDp(), filterQuery, textQuery, this);
    }


    @Override
    public void onSuggestionCount(String key, String value) {
        // The count arrives as a decimal string, so "3.0" parses to 3. If the key is already one
        // of the stored suggestions, one is subtracted and 3 becomes 2. A zero count stays 0.
        int position = (int) Double.parseDouble(value);
        if (position > 0 && results.findSuggestion(key) != null) {
            position = position - 1;
        }
        pager.setRatingCount(key, position);
    }

    @Override
    public void onSuggestionUpdated(ReadingNote quickNote) {
        view.updateSuggestCount(results.getSuggestions().size());
        pager.rebindByBookId(quickNote.getNInf());
    }

    @Override
    public void onError(Throwable throwable) {
        pager.hideLoading();
        // Falls back to the generic error string when the throwable has no localized message.
        view.showMessage(throwable.getLocalizedMessage() == null ? App.getStringResource(R.string.REUSABLE_KEY_GENERIC_ERROR) : throwable.getLocalizedMessage());
    }

    /**
     * A new text discards the facet model and its adapter, so the next response rebuilds them. The
     * search then reruns from page 0, and with no model filterQuery comes out empty.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        this.searchModel = null;
        this.searchRequest = null;
        onResultsCountChanged(0);
    }

    public void onSearchTextChanged(String textQuery) {

        // An empty text reruns the stored textQuery and filterQuery instead of clearing them.
        if (textQuery.isEmpty()) {
            results.search(0, AppUtils.getTouchTargetDp(), filterQuery, this.textQuery, this);
        } else {
            setSearchText(textQuery);
        }

        view.updateSuggestCount(results.getSuggestions().size());
    }

    public void applyFilters(String textQuery, SearchFilterValue filter) {
        // Selected tags replace textQuery with subject clauses. Without tags, a non-empty text
        // becomes an allfields_txt clause; if both are empty, the previous textQuery is searched
        // again.
        if (filter != null && !filter.getTags().isEmpty()) {
            String subjectQuery = "";
            for (String subject : filter.getTags()) {
                // Each subject becomes a clause joined to the previous one with " AND ". For
                // example, subjects A and B give subject:"A" AND subject:"B".
                subjectQuery = subjectQuery.concat(subjectQuery.isEmpty() ? "" : " AND ").concat("subject:").concat("\"").concat(subject).concat("\"");
            }
            this.textQuery = subjectQuery;
        } else if (!textQuery.isEmpty()) {
            this.textQuery = "allfields_txt:\"".concat(textQuery).concat("\"");
        }

        results.search(0, AppUtils.getTouchTargetDp(), filterQuery, this.textQuery, this);
    }


    @Override
    public void onThemeFacetSelected(String category, SearchFacetValuesAdapter result, int pos) {
    }

    @Override
    public void onOtherFacetSelected(String category, SearchFacetValuesAdapter result, int pos) {
        listener.onConfirm(category, result);
    }

    @Override
    public void onCategoryExpandChanged(String subject, Boolean show) {
        // Result of the ISBN check: whether the record was already requested
        pager.setRequested(subject, show);
    }

    /**
     * Unlike the other searches, this shows the pager's loading row and uses the caller's page and
     * size with the stored queries.
     */
    public void loadPage(int pageSize, int page) {
        pager.showLoading();
        view.setFilterLoading(false);
        results.search(page, pageSize, filterQuery, this.textQuery, this);
    }

    @Override
    public void refreshSuggestion(Product product, boolean isSuggested) {
        view.onSuggestionSelected(product);
    }

    @Override
    public List<ReadingNote> getSuggestions() {
        return results.getSuggestions();
    }

    @Override
    public void onSearchResponse(SearchResponse searchResponse) {
        // Posting to the main looper keeps pager and view updates on the UI thread, whichever
        // thread delivers the response.
        new Handler(Looper.getMainLooper()).post(() -> showSearchResults(searchResponse));
    }

    private static void updateResultCount(SuggestPurchaseCallback view, List list) {
        view.updateSuggestCount(list.size());
    }

    public void setListener(SuggestPurchaseCallback.SuggestPurchaseConfirmListener listener) {
        this.listener = listener;
    }

    public void refreshView() {
        view.onBackRequested();
    }

    /**
     * Needs a search response to have created the model first; before that searchModel is null.
     */
    public SearchFacetsAdapter getSearchRequest() {
        return searchModel.getFacetsSearchAdapter(true);
    }

    public SuggestPurchaseSearchAdapter getPager() {
        return pager;
    }

    public DigitalFormatItem getSearchModel() {
        return searchModel;
    }

    /**
     * Searches the raw query with the current filterQuery at page 0 and leaves the stored
     * textQuery unchanged.
     */
    public void searchByQuery(String query) {
        results.searchByQuery(0, AppUtils.getTouchTargetDp(), filterQuery, query, this);
    }
}
