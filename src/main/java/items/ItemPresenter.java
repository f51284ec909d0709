/*
 * Resolves a navigation item by index and hands it back to the chapter. The adapter is built from
 * the chapter presenter's items on first use and rebuilt whenever getItems is called.
 */
package items;

import app.navigation2.NavigationAdapter;
import readerhost.Chapter;
import navigation.NavigationItem;

public class ItemPresenter {

    private final Chapter chapter;
    private NavigationAdapter adapter;

    public ItemPresenter(Chapter chapter) {
        this.chapter = chapter;
    }

    public void showItem(int itemIndex) {

        if(adapter == null) {
            adapter = getItems();
        }

        NavigationItem item = adapter.getItem(itemIndex);
        chapter.onNavigationItemSelected(item);
    }

    public NavigationAdapter getItems() {
        adapter = new NavigationAdapter(chapter.getPresenter().getNavigationItems());
        return adapter;
    }
}
