/*
 * Gson model of a record's availability: copy counts, hold-queue figures, an estimated wait, issue
 * dates and formats, each read from the JSON key of the same name. Nothing here computes or checks
 * these values. Counts are exactly what the server sent, and a missing numeric key stays 0.
 */
package app.review;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AvailabilityInfo {
    @SerializedName("recordId")
    private String recordId;

    @SerializedName("checkoutId")
    private String checkoutId;

    @SerializedName("totalCopies")
    private int totalCopies;

    @SerializedName("availableCopies")
    private int availableCopies;

    @SerializedName("holdsQueueSize")
    private int holdsQueueSize;

    @SerializedName("notifiedHolds")
    private int notifiedHolds;

    @SerializedName("totalCopiesBC")
    private int totalCopiesBc;

    @SerializedName("availableCopiesBC")
    private int availableCopiesBc;

    @SerializedName("estimatedWait")
    private int estimatedWait;

    /**
     * Starts as an empty list, so a payload without this key gives an empty list rather than null.
     * Gson runs the implicit no-arg constructor, so this initializer applies. An explicit JSON
     * null still replaces it with null.
     */
    @SerializedName("availableIssueDates")
    private List<String> availableIssueDates = new ArrayList<>();

    @SerializedName("availableToCheckout")
    private boolean availableToCheckout;

    @SerializedName("formats")
    private List<String> formats = new ArrayList<>();

    public int getAvailableCopiesCount() {
        // Reads the field filled from the availableCopies key.
        return availableCopies;
    }

    public List<String> getAvailableIssueDates() {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return availableIssueDates;
    }

    public int getEstimatedWait() {
        return estimatedWait;
    }

    public List<String> getFormats() {
        return formats;
    }

    public int getHoldsQueueSize() {
        return holdsQueueSize;
    }

    public int getNotifiedHolds() {
        return notifiedHolds;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getTotalCopies() {
        return totalCopies;
    }

    public boolean isAvailableToCheckout() {
        return availableToCheckout;
    }

}
