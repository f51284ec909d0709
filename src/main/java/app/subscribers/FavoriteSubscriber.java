/*
 * Wraps a received BookItem in a FavoriteItem and inserts it through the favorite DAO fetched at
 * construction, then marks the favorite section updated. Errors show their localized message in
 * that section.
 */
package app.subscribers;

import app.book.model.BookItem;
import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import velvitro.reader.base.view.App;
import velvitro.reader.favorites.FavoriteDao;
import velvitro.reader.favorites.FavoriteItem;

import rx.SingleSubscriber;

public class FavoriteSubscriber extends SingleSubscriber<BookItem> {
    private final RecordView view;
    private final FavoriteDao favoritesStore;

    public FavoriteSubscriber(RecordView view) {
        this.view = view;
        this.favoritesStore = App.getDatabase().favoriteDao();
    }

    @Override
    public void onSuccess(BookItem bookItem) {
        // A null book skips the insert, but the view is still told the section updated.
        if (bookItem != null) {
            favoritesStore.insert(new FavoriteItem(bookItem));
        }
        view.onSectionUpdated(RecordSection.FAVORITE);
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.FAVORITE);
    }
}
