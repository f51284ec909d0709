/*
 * An event built from a StatisticsEntry that adds an eventSource fixed to "Android_APP", plus open
 * and close times formatted as UTC timestamp strings from the entry's epoch milliseconds.
 */
package app.analytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import statsentity.StatisticsEntry;
import com.google.gson.annotations.SerializedName;

public class ReaderEventPayload extends BaseEvent {

    @SerializedName("eventSource")
    private String eventSource;
    @SerializedName("dateOpen")
    private String dateOpen;
    @SerializedName("dateClose")
    private String dateClose;

    {
        eventSource = "Android_APP";
    }

    public void setDateClose(String dateClose) {
        this.dateClose = dateClose;
    }

    public void setDateOpen(String dateOpen) {
        this.dateOpen = dateOpen;
    }

    public ReaderEventPayload(StatisticsEntry entry){
        super(entry);
        // The pattern gives ISO-8601 with milliseconds and a literal Z, so an epoch value of 0
        // formats as 1970-01-01T00:00:00.000Z; Locale.US keeps the digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));

        setId("");// sent with an empty id
        setDateOpen(sdf.format(new Date(entry.getDateOpen())));
        setDateClose(sdf.format(new Date(entry.getDateClose())));
        setCheckoutId(entry.getCheckoutId());
    }
}
