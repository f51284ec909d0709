package app.items.listener;

import android.view.View;

import app.annotation.Annotation2;

/**
 * Click, long-click and named-action callbacks for list items; position is the item's index in the
 * list.
 */
public interface ItemActionListener {

    void onItemClick(View visibleItem, int position, Annotation2 item);

    void onItemLongClick(int position, Annotation2 item);

    void onItemAction(int position, Annotation2 item, String action);

}
