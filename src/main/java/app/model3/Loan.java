/*
 * Holds one loan as read by Gson: identifiers, download URL, start and end times, renew and return
 * flags, descriptive fields and the list of formats. All values are exposed through getters.
 * getFormatKey also combines the format list into one string that can serve as a key.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

public class Loan {

    @SerializedName("id")
    private String id;

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    /**
     * The boolean flags read as false when their keys are absent from the JSON.
     */
    @SerializedName("renewable")
    private boolean renewable;

    @SerializedName("returnable")
    private boolean returnable;

    /**
     * Must be present before getFormatKey is called, because the enhanced for loop throws
     * NullPointerException on a null array.
     */
    @SerializedName("formats")
    private String[] formats;

    @SerializedName("issueDate")
    private String issueDate;

    @SerializedName("renewed")
    private boolean renewed;

    @SerializedName("resourceType")
    private String resourceType;

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("cover")
    private String cover;

    @SerializedName("specialFormat")
    private String specialFormat;

    @SerializedName("rssRhId")
    private String rssRhId;

    /**
     * Joins all formats with "_".
     */
    public String getFormatKey() {
        // The builder's current content decides whether a separator is needed, so ["mp3", "epub"]
        // gives "mp3_epub" and an empty array gives "".
        @SuppressWarnings("StringBufferReplaceableByString") StringBuilder formatKey = new StringBuilder();

        // Because emptiness is tested on the text built so far, a leading empty element adds no
        // separator: ["", "a"] gives "a", not "_a".
        for (String element : formats) {
            formatKey.append(formatKey.toString().isEmpty() ? "" : "_").append(element);
        }

        return formatKey.toString();
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getRssRhId() {
        return rssRhId;
    }

    public String getSpecialFormat() {
        return specialFormat;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRenewable() {
        return renewable;
    }

    public boolean isRenewed() {
        return renewed;
    }

    public boolean isReturnable() {
        return returnable;
    }
}
