/*
 * Passes the view and scroll flag to PageRenderer unchanged; only its type tells it apart from
 * FixedLayoutRenderer.
 */
package renderer;

import readerhost.Chapter;

/** A reflowable book: the text flows into pages (or one scrolled page) at the reader's settings. */
public class ReflowRenderer extends PageRenderer {

    public ReflowRenderer(Chapter view, boolean scrollable) {
        super(view, scrollable);
    }
}
