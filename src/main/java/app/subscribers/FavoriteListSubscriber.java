/*
 * Stores the first book of a successful result as a favorite through the app database's favorite
 * DAO, then marks the record view's favorite section updated. Errors show their localized message
 * in that section.
 */
package app.subscribers;

import java.util.List;

import app.book.model.BookItem;
import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import velvitro.reader.base.view.App;
import velvitro.reader.favorites.FavoriteDao;
import velvitro.reader.favorites.FavoriteItem;

import rx.SingleSubscriber;

public class FavoriteListSubscriber extends SingleSubscriber<List<BookItem>> {

    private final RecordView view;
    private final FavoriteDao favoritesStore;

    public FavoriteListSubscriber(RecordView view) {
        this.view = view;
        // The DAO is fetched once when the subscriber is built, not once per result.
        this.favoritesStore = App.getDatabase().favoriteDao();
    }

    @Override
    public void onSuccess(List<BookItem> bookItems) {
        // Only the first element is used; an empty or null list inserts nothing.
        if (bookItems != null && !bookItems.isEmpty()) {
            favoritesStore.insert(new FavoriteItem(bookItems.get(0)));
        }
        // The section is marked updated even when nothing was inserted.
        view.onSectionUpdated(RecordSection.FAVORITE);
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.FAVORITE);
    }
}
