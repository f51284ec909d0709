/*
 * Holds one table-of-contents entry: its index (the nesting depth from NcxTocParser, left at 0 by
 * TocNavParser), title, link target and id string.
 */
package app.epub.nav;

public class TocEntry {

    private int index;
    private String title;
    private String href;
    private String id;

    public String getHref() {
        return href;
    }

    public int getIndex() {
        return this.index;
    }

    public String getTitle() {
        return this.title;
    }

    public void setHref(final String href) {
        this.href = href;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setId(final String id) {
        this.id = id;
    }

}
