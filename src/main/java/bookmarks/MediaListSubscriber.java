/*
 * Receives a loaded list of books, stores each as a FavoriteItem in the local favorites table and
 * hands the converted list to a LibraryListCallback. Only the first successful result on a given
 * subscriber clears the table before inserting, so later results add rows to what is there. A null
 * list is ignored, and errors reach the callback as their localized message.
 */
package bookmarks;

import java.util.ArrayList;
import java.util.List;

import app.book.model.BookItem;
import app.calbeZa.LibraryListCallback;
import velvitro.reader.base.view.App;
import velvitro.reader.favorites.FavoriteDao;
import velvitro.reader.favorites.FavoriteItem;
import rx.SingleSubscriber;

public class MediaListSubscriber extends SingleSubscriber<List<BookItem>> {

    private final LibraryListCallback callback;
    private final FavoriteDao store;
    private boolean firstLoad;

    public MediaListSubscriber(LibraryListCallback callback) {
        this.callback = callback;
        this.store = App.getDatabase().favoriteDao();
        this.firstLoad = true;
    }

    @Override
    public void onSuccess(List<BookItem> bookItems) {
        if (bookItems != null) {
            // This local list shadows the store field, which is why the DAO is reached through
            // this.store below.
            List<FavoriteItem> store = new ArrayList<>();
            if (firstLoad) {
                this.store.deleteAll();
                firstLoad = false;
            }
            for (BookItem item : bookItems) {
                FavoriteItem favoriteItem = new FavoriteItem(item);
                this.store.insert(favoriteItem);
                store.add(favoriteItem);
            }
            callback.onLibraries(store);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        callback.onError(throwable.getLocalizedMessage());
    }
}
