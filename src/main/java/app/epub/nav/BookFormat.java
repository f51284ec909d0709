/*
 * Lists the book formats EPUB, fixed layout and PDF as constants.
 */
package app.epub.nav;

public enum BookFormat {

    EPUB,

    FIXED_LAYOUT,


    PDF;

}
