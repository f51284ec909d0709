// Stand-in for the EPUB library's reader (packages ebook/ebookreader as the app imports them; the library is not served):
// reads an EPUB (zip) stream: META-INF/container.xml names the package (OPF) file, whose metadata gives the creators,
// subjects and types, and whose cover (meta name="cover" or the item with properties="cover-image") gives the cover bytes.
package ebookreader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ebook.EbookDocument;

public class EbookReader {

    public EbookDocument read(InputStream in) throws IOException {
        final Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            final byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n;
                while ((n = zip.read(buffer)) > 0) out.write(buffer, 0, n);
                files.put(entry.getName(), out.toByteArray());
            }
        }
        final EbookDocument book = new EbookDocument();
        try {
            final Document container = parse(files.get("META-INF/container.xml"));
            final String opfPath = ((Element) container.getElementsByTagNameNS("*", "rootfile").item(0)).getAttribute("full-path");
            final String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            final Document opf = parse(files.get(opfPath));
            for (String creator : texts(opf, "creator")) book.getMetadata().getAuthors().add(creator);
            for (String type : texts(opf, "type")) book.getMetadata().getCategories().add(type);
            if (!texts(opf, "subject").isEmpty()) book.setSubject(texts(opf, "subject").get(0));
            String coverId = null;
            final NodeList metas = opf.getElementsByTagNameNS("*", "meta");
            for (int i = 0; i < metas.getLength(); i++) {
                final Element meta = (Element) metas.item(i);
                if ("cover".equals(meta.getAttribute("name"))) coverId = meta.getAttribute("content");
            }
            final NodeList items = opf.getElementsByTagNameNS("*", "item");
            for (int i = 0; i < items.getLength(); i++) {
                final Element item = (Element) items.item(i);
                if (item.getAttribute("id").equals(coverId) || item.getAttribute("properties").contains("cover-image")) {
                    final byte[] data = files.get(base + item.getAttribute("href"));
                    if (data != null) book.setCoverImage(new EbookDocument.Resource(data));
                    break;
                }
            }
        } catch (Exception e) {
            throw new IOException("not an EPUB package", e);
        }
        return book;
    }

    private static Document parse(byte[] xml) throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static java.util.List<String> texts(Document doc, String dcName) {
        final java.util.List<String> out = new java.util.ArrayList<>();
        final NodeList nodes = doc.getElementsByTagNameNS("http://purl.org/dc/elements/1.1/", dcName);
        for (int i = 0; i < nodes.getLength(); i++) out.add(nodes.item(i).getTextContent().trim());
        return out;
    }
}
