/*
 * Passes the view and scroll flag to PageRenderer unchanged and adds no behaviour; only its type
 * sets it apart.
 */
package renderer;

import readerhost.Chapter;

/** A fixed-layout (pre-paginated) book: pages keep their own size; scrollable when the format says so. */
public class FixedLayoutRenderer extends PageRenderer {

    public FixedLayoutRenderer(Chapter view, boolean scrollable) {
        super(view, scrollable);
    }
}
