package evlenix;

import n8.c_2;

/**
 * Reading statistics deserialized under the annotated names; every field defaults to zero or empty
 * except the hourly array.
 */
public class ReadingSummary {

    /**
     * Stays null unless the payload provides it, so callers must check before reading.
     */
    @c_2("minutesReadByHourInLast30days")
    private Integer[] minutesReadByHour = null;

    @c_2("ebookFirstDate")
    private long ebookFirstDate = 0;
    @c_2("ebookLastDate")
    private long ebookLastDate = 0;
    @c_2("ebookTimeReading")
    private long ebookTimeReading = 0;
    @c_2("ebookPagesRead")
    private int ebookPagesRead = 0;
    @c_2("ebookReadingPercentage")
    private int ebookReadingPercentage = 0;
    @c_2("totalEbooks")
    private int totalEbooks = 0;
    @c_2("totalPages")
    private long totalPages = 0;
    @c_2("totalTime")
    private long totalTime = 0;
    @c_2("ebookTitle")
    private String ebookTitle = "";
    @c_2("recordId")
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
