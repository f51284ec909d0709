/*
 * Visibility shortcuts; hide uses GONE, not INVISIBLE, so the layout collapses.
 */
package extensions

import android.view.View

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space. */
fun View.hide() {
    visibility = View.GONE
}
