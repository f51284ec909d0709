package app.model3;

import n8.c_2;

/**
 * One loan as returned in JSON; start and end times are held as longs while issueDate stays text.
 */
public class Loan {

    @c_2("id")
    private String id;

    @c_2("recordId")
    private String recordId;

    @c_2("downloadUrl")
    private String downloadUrl;

    @c_2("startTime")
    private long startTime;

    @c_2("endTime")
    private long endTime;

    @c_2("renewable")
    private boolean renewable;

    @c_2("returnable")
    private boolean returnable;

    @c_2("formats")
    private String[] formats;

    @c_2("issueDate")
    private String issueDate;

    @c_2("renewed")
    private boolean renewed;

    @c_2("resourceType")
    private String resourceType;

    @c_2("title")
    private String title;

    @c_2("author")
    private String author;

    @c_2("cover")
    private String cover;

    @c_2("specialFormat")
    private String specialFormat;

    @c_2("rssRhId")
    private String rssRhId;

    /**
     * Joins all formats with "_".
     */
    public String getFormatKey() {
        // The separator is chosen by checking whether anything has been written yet, so no leading
        // underscore appears.
        @SuppressWarnings("StringBufferReplaceableByString") StringBuilder formatKey = new StringBuilder();

        // Throws NullPointerException when formats is absent from the JSON; an empty array gives
        // an empty key.
        for (String element : formats) {
            // For formats ["a","b","c"] this builds "a_b_c"; a single entry yields just that
            // entry.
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
