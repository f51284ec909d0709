/*
 * Holds one navigation entry of a book, either built empty and filled with setters or read from a
 * spine item JSON object. Every string field starts as an empty string, so the getters return ""
 * rather than null unless a setter was given null.
 */
package navigation;

import org.json.JSONObject;

/**
 * One entry of a book's table of contents / spine: its id (spine idref), title, location (CFI or
 * PDF page) and the content url the reader opens for it.
 */
public class NavigationItem {

    private String id = "";
    private String title = "";
    private String location = "";
    private String contentUrl = "";
    /** Nesting depth in the table of contents (the list indents by it); spine items and PDF pages are top level. */
    private int level = 0;

    public NavigationItem() {
    }

    /**
     * A spine item as the reader page sends it (providerSpineItems): idref, href, cfi and title;
     * a missing key is read as an empty string.
     */
    public NavigationItem(JSONObject item) {
        // The keys map as idref to id, cfi to location and href to contentUrl; level stays 0.
        this.id = item.optString("idref");
        this.title = item.optString("title");
        this.location = item.optString("cfi");
        this.contentUrl = item.optString("href");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Nothing in this class changes level, so it keeps its initial 0.
     */
    public int getLevel() {
        return level;
    }
}
