/*
 * Adds no behaviour to LinearLayoutManager: both constructors pass their arguments straight to the
 * matching superclass constructors, so orientation and reverse order work as the library defines
 * them.
 */
package layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical (or given-orientation) list layout the app's lists use.
 */
public class BookshelfLayoutManager extends LinearLayoutManager {

    public BookshelfLayoutManager(Context context) {
        super(context);
    }

    public BookshelfLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
