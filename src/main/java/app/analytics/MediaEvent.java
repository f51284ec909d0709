/*
 * A reader payload event that also carries the chapter taken from the statistics entry, alongside
 * the dates and ids set by ReaderEventPayload.
 */
package app.analytics;

import statsentity.StatisticsEntry;
import com.google.gson.annotations.SerializedName;

public class MediaEvent extends ReaderEventPayload {

    @SerializedName("chapter")
    private String chapter;

    public MediaEvent(StatisticsEntry entry){
        super(entry);
        chapter = entry.getChapter();
    }

}
