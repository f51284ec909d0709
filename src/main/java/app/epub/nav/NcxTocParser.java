/*
 * Parses an NCX table of contents into a flat list of TocEntry objects, using SAX with android.sax
 * element listeners. Listeners for a navPoint, its label text and its content element are bound
 * one nesting level at a time. Each navPoint start appends an entry tagged with the current depth,
 * and the text and content events then fill in the most recently appended entry. The first time
 * parsing reaches a new depth, listeners for the next nested navPoint level are bound, so deeper
 * levels get handlers as they appear. Parse errors are swallowed, which keeps whatever entries
 * were collected before the failure.
 */
package app.epub.nav;

import android.sax.Element;
import android.sax.RootElement;

import util.AppUtils;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class NcxTocParser {

    final static String NAVMAP = "navMap";
    final static String NAVPOINT = "navPoint";
    final static String NAVLABEL = "navLabel";
    final static String TEXT = "text";
    final static String NS = "http://www.daisy.org/z3986/2005/ncx/";
    /**
     * Nesting depth of the navPoint currently open: 0 outside any navPoint, raised on each start
     * and lowered on each end.
     */
    private int depth = 0;
    /**
     * Next depth that still needs its nested navPoint listeners bound; the top level is bound up
     * front, so this starts at 1.
     */
    private int targetDepth = 1;
    private ArrayList<TocEntry> entries;

    public NcxTocParser(InputStream in) {
        parse(in);
    }

    private void bindNavPoint(Element navPoint) {
        Element navLabel = navPoint.getChild(NS, NAVLABEL);
        Element navText = navLabel.getChild(NS, TEXT);
        Element navContent = navPoint.getChild(NS, "content");
        navPoint.setStartElementListener((Attributes attributes) -> onNavPointStart(navPoint, attributes));
        navText.setEndTextElementListener(this::onNavText);
        navContent.setStartElementListener(this::onContentSrc);
        navPoint.setEndElementListener(this::onNavPointEnd);
    }

    private ContentHandler createContentHandler() {
        final RootElement rootElement = new RootElement(NS, "ncx");
        Element navMap = rootElement.getChild(NS, NAVMAP);
        Element navPoint = navMap.getChild(NS, NAVPOINT);
        bindNavPoint(navPoint);
        return rootElement.getContentHandler();
    }

    /**
     * The entry index is the depth before incrementing, so top-level points get 0 and their
     * children get 1. For example, the first top-level point raises depth to 1, which equals
     * targetDepth, so its nested navPoint is bound and targetDepth becomes 2. A second top-level
     * point reaches depth 1 again and binds nothing.
     */
    private void onNavPointStart(Element element, Attributes attributes) {
        TocEntry entry = new TocEntry();
        entry.setIndex(depth);
        entry.setId(attributes.getValue("playOrder"));
        entries.add(entry);

        ++depth;
        if (targetDepth == depth) {
            Element child = element.getChild(NS, NAVPOINT);
            bindNavPoint(child);
            targetDepth = targetDepth + 1;
        }
    }

    private void parse(InputStream in) {
        entries = new ArrayList<>();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader xmlReader = factory.newSAXParser().getXMLReader();
            // external entities resolve to empty content
            xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            xmlReader.setContentHandler(createContentHandler());
            // The whole stream is read into a string first, and the parser then reads it through a
            // character reader.
            String streamToString = AppUtils.readStream(in);
            InputSource source = new InputSource();
            source.setCharacterStream(new StringReader(streamToString));
            xmlReader.parse(source);
        } catch (Exception e) {
        }
    }

    /**
     * Text and content events fire after their navPoint start, so the last entry is the one being
     * filled; a point with no label keeps a null title.
     */
    private TocEntry currentEntry() {
        return entries.get(entries.size() - 1);
    }

    private void onNavText(String str) {
        currentEntry().setTitle(str);
    }

    private void onContentSrc(Attributes attributes) {
        currentEntry().setHref(attributes.getValue("src"));
    }

    private void onNavPointEnd() {
        --depth;
    }

    public ArrayList<TocEntry> getEntries() {
        return entries;
    }
}
