/*
 * Gson model pairing a record id with its external link, both kept as received.
 */
package app.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordLink {

    @Expose
    @SerializedName("recordId")
    private String recordId;

    @Expose
    @SerializedName("externalLink")
    private String externalLink;

    public String getExternalLink() {
        return externalLink;
    }

    public String getRecordId() {
        return recordId;
    }
}
