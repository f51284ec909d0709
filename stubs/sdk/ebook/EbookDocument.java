// Stand-in for the EPUB library's book (packages ebook/ebookreader as the app imports them; the library is not served):
// the metadata and cover image of an EPUB file, as EbookReader reads them.
package ebook;

import java.util.ArrayList;
import java.util.List;

public class EbookDocument {

    /** A file of the EPUB (its bytes). */
    public static class Resource {
        private final byte[] data;

        public Resource(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }

    /** The Dublin Core metadata of the package: creators (authors) and types (categories). */
    public static class Metadata {
        private final List<String> authors = new ArrayList<>();
        private final List<String> categories = new ArrayList<>();

        public List<String> getAuthors() {
            return authors;
        }

        public List<String> getCategories() {
            return categories;
        }
    }

    private final Metadata metadata = new Metadata();
    private String subject = "";
    private Resource coverImage;

    public Metadata getMetadata() {
        return metadata;
    }

    /** The first dc:subject, "" when there is none. */
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject == null ? "" : subject;
    }

    /** The cover image, or null when the package names none. */
    public Resource getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Resource coverImage) {
        this.coverImage = coverImage;
    }
}
