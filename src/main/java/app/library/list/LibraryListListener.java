/*
 * Callbacks for a list item being removed, updated, opened or selected, each keyed by record id.
 */
package app.library.list;

public interface LibraryListListener {
    void onItemRemoved(String recordId);

    void onItemUpdated(String recordId);

    void onItemOpened(String recordId);

    void onItemSelected(String recordId, boolean checked);
}
