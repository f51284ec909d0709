/*
 * Display contract for a search screen: loading and keyboard control, messages, paging and
 * position, query with counts and totals, sort overlay, locale, and item detail.
 */
package app.search.view;

import app.reader.model.TextOverlay;

import java.util.Locale;

public interface SearchView {

    void clearResults();

    void hideKeyboard();

    void hideLoading();

    void refreshView();

    void setLocale(Locale locale);

    void showItemDetail(TtsCallbacks item);

    void showLoading();

    void showMessage(String message);

    void showPage(int page);

    void showPosition(int position);

    void showSearchQuery(String s, int count, int total);

    void showSortOrder(TextOverlay item);

    void showTotal(int count, int total);
}
