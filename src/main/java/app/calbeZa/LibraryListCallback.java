/*
 * Callback that receives either a list of favourite items or an error message, as used by
 * LibraryChecker.
 */
package app.calbeZa;

import java.util.List;

import velvitro.reader.favorites.FavoriteItem;

public interface LibraryListCallback {

    void onLibraries(List<FavoriteItem> items);

    void onError(String message);

}
