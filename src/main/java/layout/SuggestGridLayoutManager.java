/*
 * Vertical scrolling is gated by a flag that starts true and changes only through
 * setScrollEnabled.
 */
package layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the suggest-purchase results; vertical scrolling can be switched off while an overlay
 * covers the list.
 */
public class SuggestGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public SuggestGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: a false flag blocks vertical scrolling even when the content overflows,
        // while a true one leaves the answer to the grid's own orientation check.
        return scrollEnabled && super.canScrollVertically();
    }
}
