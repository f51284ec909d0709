/*
 * Callback contract through which an item list reports clicks, long clicks and named actions on an
 * annotation, each with its position.
 */
package app.items.listener;

import android.view.View;

import app.annotation.Annotation;

public interface ItemActionListener {

    void onItemClick(View visibleItem, int position, Annotation item);

    void onItemLongClick(int position, Annotation item);

    void onItemAction(int position, Annotation item, String action);

}
