/*
 * Holds the license data in mutable fields. Every field starts as an empty string and is read and
 * written only through its getter and setter, with no checks, so a null passed to a setter is
 * stored as null.
 */
package app.loan;

/**
 * The QuaneRel (audio engine) license of an audiobook loan: the content and license to fetch,
 * the session that plays it, and the url/token its chunks are downloaded with.
 */
public class QuaneRelMedia {
    /**
     * AudiobookItem.id returns this value. A license whose id was never set therefore gives an
     * empty audio id, the same result as having no license at all.
     */
    private String id = "";
    private String url = "";
    private String token = "";
    private String contentId = "";
    private String licenseId = "";
    private String sessionId = "";
    private String fulfillmentId = "";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getLicenseId() { return licenseId; }
    public void setLicenseId(String licenseId) { this.licenseId = licenseId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getFulfillmentId() { return fulfillmentId; }
    public void setFulfillmentId(String fulfillmentId) { this.fulfillmentId = fulfillmentId; }
}
