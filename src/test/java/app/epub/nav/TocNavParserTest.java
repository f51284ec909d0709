/*
 * Feeds HTML strings to TocNavParser as UTF-8 byte streams and checks the entries it returns.
 */
package app.epub.nav;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;

public class TocNavParserTest {

    private static List<TocEntry> parse(String html) {
        return new TocNavParser(new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8))).getEntries();
    }

    @Test
    public void readsNestedItemsInDocumentOrderWithHrefsUnderXhtml() {
        List<TocEntry> entries = parse("<html><body><nav><ol>"
                + "<li><a href=\"../ch1.xhtml\">One</a><ol><li><a href=\"../ch1.xhtml#s1\">One.1</a></li></ol></li>"
                + "<li><a href=\"ch2.xhtml\">Two</a></li></ol></nav>"
                + "<nav><ol><li><a href=\"x.xhtml\">Landmark</a></li></ol></nav></body></html>");
        // Only the first nav is read, so the second nav's Landmark adds no fourth entry.
        assertEquals(3, entries.size());
        // A parent's title includes the text of its nested item, giving "One One.1".
        assertEquals("One One.1", entries.get(0).getTitle());
        // A leading ../ becomes xhtml/, while ch2.xhtml, which has no such prefix, stays as it is.
        assertEquals("xhtml/ch1.xhtml", entries.get(0).getHref());
        assertEquals("One.1", entries.get(1).getTitle());
        assertEquals("xhtml/ch1.xhtml#s1", entries.get(1).getHref());
        assertEquals("ch2.xhtml", entries.get(2).getHref());
    }

    @Test
    public void documentWithoutNavGivesNoEntries() {
        // A document with no nav element gives an empty list rather than an error.
        assertEquals(0, parse("<html><body><p>no toc</p></body></html>").size());
    }
}
