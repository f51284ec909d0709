/*
 * Builds a flat TocEntry list from an XHTML navigation document with jsoup. It takes the first nav
 * element and makes one entry per li in document order, nested items included. Failures are
 * swallowed, leaving the list empty or partial.
 */
package app.epub.nav;

import java.io.InputStream;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TocNavParser {

    private ArrayList<TocEntry> entries;
    private final int firstIndex = 0;
    private final int increment = 1;

    public TocNavParser(final InputStream in) {
        parseNav(in);
    }

    private void parseNav(final InputStream in) {
        this.entries = new ArrayList<>();
        try {
            final Element input = Jsoup.parse(in, "UTF-8", "https://example.com");
            final Element nav = input.select("nav").first();
            if (nav != null) {
                final Elements ols = nav.select("li");
                int index = 0;
                for (final Element ol : ols) {
                    index += increment;
                    final TocEntry entry = new TocEntry();
                    // Ids count from 1, because index is raised before use; the third li gets id
                    // 3.
                    entry.setId(String.valueOf(index + firstIndex));
                    // text() includes nested items, so a parent title also contains its children's
                    // titles.
                    final String title = ol.text();
                    entry.setTitle(title);
                    final Elements links = ol.select("a");
                    // On Elements, attr returns the href of the first link that has one, or an
                    // empty string. '../' becomes 'xhtml/', so '../ch1.xhtml' gives
                    // 'xhtml/ch1.xhtml'.
                    final String href = links.attr("href").replace("../", "xhtml/");
                    entry.setHref(href);
                    entries.add(entry);
                    ol.text();
                }
            }
        } catch (final Exception ignored) {
        }
    }

    public ArrayList<TocEntry> getEntries() {
        return this.entries;
    }

}
