/*
 * Fetches from the favourites service through Retrofit and turns each result into a list of
 * FavoriteItem.
 */
package app.favorites;

import java.util.ArrayList;
import java.util.List;

import app.book.model.BookItem;
import app.core.http.RetrofitClient;
import rx.Single;
import velvitro.reader.favorites.FavoriteItem;
import velvitro.reader.favorites.model.network.FavoritesServices;

/**
 * The patron's favourites at the library.
 */
public class FavoritesRepository {

    /**
     * The service is created from the RetrofitClient singleton's default Retrofit on every call
     * rather than kept in a field.
     */
    private FavoritesServices service() {
        return RetrofitClient.getInstance().createDefaultRetrofit().create(FavoritesServices.class);
    }

    /** The patron's favourites with this record id: empty when it is not a favourite. */
    public Single<List<FavoriteItem>> isFavorite2(String userId, String recordId) {
        // Each BookItem is wrapped in order, and an empty response gives an empty list.
        return service().isFavorite(userId, recordId).map(books -> {
            List<FavoriteItem> items = new ArrayList<>();
            for (BookItem book : books) {
                items.add(new FavoriteItem(book));
            }
            return items;
        });
    }
}
