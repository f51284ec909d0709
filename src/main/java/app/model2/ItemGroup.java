/*
 * Pairs a title with a list of BookSummary items, both fixed in the constructor; getItems returns
 * the list reference as passed in.
 */
package app.model2;

import java.util.List;

import app.review.BookSummary;

public class ItemGroup {
    private List<BookSummary> items;
    private String title;

    public ItemGroup(List<BookSummary> items, String title) {
        this.title = title;
        this.items = items;
    }

    public List<BookSummary> getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }
}
