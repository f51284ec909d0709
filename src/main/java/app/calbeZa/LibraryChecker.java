/*
 * Answers whether a given record is in the current user's favourites. It asks FavoritesRepository
 * for that user's list, scans the result for a matching record id, and reports true, false or the
 * error text to a LibraryCheckListener. The user id is read from AppPreferences on every call.
 */
package app.calbeZa;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.favorites.FavoriteDao;
import velvitro.reader.favorites.FavoriteItem;

import app.favorites.FavoritesRepository;
import app.util2.AppPreferences;

import subscribers.ResponseSubscriber;
import schedulers.MainScheduler;

public class LibraryChecker {

    private final FavoriteDao repository;

    private final FavoritesRepository libraryService;

    public LibraryChecker() {
        this.libraryService = new FavoritesRepository();
        this.repository = App.getDatabase().favoriteDao();
    }

    /**
     * The result arrives asynchronously: the anonymous LibraryListCallback is wrapped in a
     * ResponseSubscriber and gets the items or the error after observeOn has moved delivery to the
     * main thread.
     */
    public void checkLibrary(final String recordId, LibraryCheckListener listener) {
        libraryService.isFavorite2(AppPreferences.getInstance().getUserId(),recordId)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ResponseSubscriber<>(new LibraryListCallback() {
                    @Override
                    public void onLibraries(List<FavoriteItem> items) {
                        // reports whether the record is among the returned items
                        for (FavoriteItem item : items){
                            // Stops at the first match. An empty list, or one with no matching
                            // record id, falls through to false.
                            if(item.getRecordId().equals(recordId)){
                                listener.onResult(true);
                                return;
                            }
                        }
                        listener.onResult(false);
                    }

                    @Override
                    public void onError(String message) {
                        listener.onError(message);
                    }
                }));
    }

    /**
     * Gets onResult from the item scan, or onError with the message passed to the callback's
     * onError.
     */
    public interface LibraryCheckListener {

        void onResult(boolean isLibraryItem);

        void onError(String message);

    }

}
