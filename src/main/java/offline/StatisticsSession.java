/*
 * Stores one user's reading totals in Room, copied field by field from a ReadingSummary. The
 * no-argument constructor lets Room build rows when reading. The summary constructor takes userId
 * from the signed-in user at that moment, so it must be called while that user is signed in.
 */
package offline;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;

import app.util2.AppPreferences;
import evlenix.ReadingSummary;

/**
 * The patron's reading totals as the statistics server last gave them (table StatisticsTotalReader,
 * one row per user).
 */
@Entity(tableName = "StatisticsTotalReader")
public class StatisticsSession {

    /**
     * One row per user: userId is the primary key and is never null.
     */
    @PrimaryKey
    @NonNull
    public String userId = "";
    public long ebookFirstDate;
    public long ebookLastDate;
    public long ebookTimeReading;
    public int ebookPagesRead;
    public int ebookReadingPercentage;
    public int totalEbooks;
    public long totalPages;
    public long totalTime;
    public String ebookTitle;
    /** The minutes read by hour, as a JSON array. */
    public String minutesReadByHourInLast30days;

    public StatisticsSession() {
    }

    /** The totals fetched for the user signed in now. */
    public StatisticsSession(ReadingSummary summary) {
        userId = AppPreferences.getInstance().getUserId();
        ebookFirstDate = summary.getEbookFirstDate();
        ebookLastDate = summary.getEbookLastDate();
        ebookTimeReading = summary.getEbookTimeReading();
        ebookPagesRead = summary.getEbookPagesRead();
        ebookReadingPercentage = summary.getEbookReadingPercentage();
        totalEbooks = summary.getTotalEbooks();
        totalPages = summary.getTotalPages();
        totalTime = summary.getTotalTime();
        ebookTitle = summary.getEbookTitle();
        // The minutes by hour are saved as Gson JSON text. A null list stays null rather than
        // becoming "null" or "[]".
        minutesReadByHourInLast30days = summary.getMinutesReadByHour() == null ? null : new Gson().toJson(summary.getMinutesReadByHour());
    }
}
