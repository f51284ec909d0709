package app.listeners;

import android.view.View;

/**
 * Forwards click events to a callback,
 * passing along a fixed index and the clicked view.
 */
public final class ItemClickListener implements View.OnClickListener {

    /**
     * Callback interface for handling item click events.
     */
    public interface ClickCallback {

        /**
         * Called when the item at the specified index is clicked.
         *
         * @param index the index passed to the listener
         * @param view  the view that was clicked
         */
        void onItemClick(int index, View view);
    }

    final ClickCallback callback;
    /**
     * Fixed at construction, so a reused view must get a new listener when its position changes.
     */
    final int position;

    /**
     * Creates an {@code ItemClickListener} with the given callback and position.
     *
     * @param callback the callback to notify on click
     * @param position the index passed to the callback
     */
    public ItemClickListener(ClickCallback callback, int position) {
        // The callback is stored as given; a null callback fails only when a click arrives, not
        // here.
        this.callback = callback;
        this.position = position;
    }

    /**
     * Forwards the click event to the registered callback,
     * passing the item position and the clicked view.
     *
     * @param v the view that was clicked
     */
    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
