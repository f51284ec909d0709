/*
 * Holds reading statistics deserialized by Gson, mapped from JSON keys through @SerializedName and
 * exposed only through getters. The class has a no-argument constructor, so Gson runs the field
 * initializers first. Any key missing from the JSON therefore leaves its field at 0 or an empty
 * string.
 */
package evlenix;

import com.google.gson.annotations.SerializedName;

public class ReadingSummary {

    /**
     * Stays null when the JSON omits the key, so callers of getMinutesReadByHour must handle null.
     * Its elements are boxed Integers and may themselves be null.
     */
    @SerializedName("minutesReadByHourInLast30days")
    private Integer[] minutesReadByHour = null;

    @SerializedName("ebookFirstDate")
    private long ebookFirstDate = 0;
    @SerializedName("ebookLastDate")
    private long ebookLastDate = 0;
    @SerializedName("ebookTimeReading")
    private long ebookTimeReading = 0;
    @SerializedName("ebookPagesRead")
    private int ebookPagesRead = 0;
    @SerializedName("ebookReadingPercentage")
    private int ebookReadingPercentage = 0;
    @SerializedName("totalEbooks")
    private int totalEbooks = 0;
    @SerializedName("totalPages")
    private long totalPages = 0;
    @SerializedName("totalTime")
    private long totalTime = 0;
    @SerializedName("ebookTitle")
    private String ebookTitle = "";
    @SerializedName("recordId")
    private String recordId = "";

    // Constructor por defecto
    public ReadingSummary() {
    }

    public Integer[] getMinutesReadByHour() {
        return minutesReadByHour;
    }

    public long getEbookFirstDate() {
        return ebookFirstDate;
    }

    public long getEbookLastDate() {
        return ebookLastDate;
    }

    public long getEbookTimeReading() {
        return ebookTimeReading;
    }

    public int getEbookPagesRead() {
        return ebookPagesRead;
    }

    public int getEbookReadingPercentage() {
        return ebookReadingPercentage;
    }

    public int getTotalEbooks() {
        return totalEbooks;
    }

    public long getTotalPages() {
        return totalPages;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getEbookTitle() {
        return ebookTitle;
    }

    public String getRecordId() {
        return recordId;
    }

}
