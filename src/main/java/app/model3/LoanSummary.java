/*
 * Holds a reduced loan record as read by Gson. Only the start time, the end time and the renewable
 * flag can be read; the other fields are filled from JSON but have no accessors.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoanSummary {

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

    @SerializedName("renewable")
    private boolean renewable;

    @SerializedName("renewed")
    private boolean renewed;

    /**
     * Read from JSON with the other fields but not reachable through any method here.
     */
    @SerializedName("session")
    private boolean session;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isRenewable() {
        return renewable;
    }

}
